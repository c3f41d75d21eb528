/*
 * Runs suspend blocks immediately on the caller's thread instead of through a dispatcher.
 * startCoroutineUndispatched applies the completion's thread context around the first run and
 * forwards a direct result or exception to the completion. awaitUndispatched instead turns the
 * first run's outcome into the scope coroutine's completing state and returns the value, or
 * COROUTINE_SUSPENDED when the caller has to wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Debug probes may wrap completion here; every result goes to this wrapped continuation.
    val probeCompletion = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        // Thread context elements of the completion apply only to this synchronous first run and
        // are restored in finally, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Resume to the completion with the exception
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // A block that suspended resumes the completion itself later, so only a direct return is
    // forwarded here.
    if (result !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> awaitUndispatched(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A throw in the first run becomes a CompletedExceptionally state, so it takes the same
    // completion path as a normal result.
    val state: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return when {
        state === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            // Either completes the scope coroutine or reports that children are still running, in
            // which case the caller suspends and gets the result when they finish.
            val newState = coroutine.makeCompletingOnce(state)
            when (newState) {
                COMPLETING_WAITING_CHILDREN -> {
                    COROUTINE_SUSPENDED
                }

                is CompletedExceptionally -> {
                    // The coroutine completed with a failure, possibly a child's, so it is
                    // rethrown in the caller.
                    throw newState.cause
                }

                else -> {
                    // Removes the internal wrapper used for incomplete-state values, leaving the
                    // plain result.
                    newState.unboxState()
                }
            }
        }
    }
}
