/*
 * A lifecycle-bound coroutine scope that can run a stored block before each launched block and
 * uses the outcome to decide error reporting. launch runs onStart, then the stored block while
 * enabled, then the caller's block, and passes completion to finally. When the stored block
 * finishes without an Exception, launched is set; together with cancelOnFinish, this makes catch
 * skip the global error handler. Cancelling also cancels the network requests grouped under this
 * scope.
 */
package app.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import com.drake.net.NetConfig
import com.drake.net.Net
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

open class NetCoroutineScope(
    owner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : AndroidScope(owner, lifeEvent, dispatcher) {

    var enabled = true
    var active = true
    var launched = false
    var cancelOnFinish = false
    var block: (suspend CoroutineScope.() -> Unit)? = null

    val blockCallable get() = block != null && launched

    val isHandlingStrategy get() = blockCallable && cancelOnFinish

    override fun cancel(cause: CancellationException?) {
        // Requests in the scope's group are cancelled before the coroutines themselves.
        Net.cancelGroup(scopeGroup)
        super.cancel(cause)
    }

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        launch(EmptyCoroutineContext) {
            onStart()

            if (this@NetCoroutineScope.block != null && enabled) {
                // Runs the stored block first and records whether it finished without an exception
                supervisorScope {
                    var accomplished = true
                    // Any Exception from the stored block is caught here, so the caller's block
                    // still runs afterwards.
                    try {
                        this@NetCoroutineScope.block?.invoke(this)
                    } catch (err: Exception) {
                        accomplished = false
                    }
                    this@NetCoroutineScope.launched = accomplished
                    // In this class toggle clears enabled, so later launches on this scope skip
                    // the stored block.
                    toggle(blockCallable)
                }
            }

            block()
        }.invokeOnCompletion {
            finally(it)
        }
        return this
    }

    open fun onStart() {
    }

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }

    override fun catch(e: Throwable) {
        catch?.invoke(this, e) ?: kotlin.run {
            // Only errors outside that state are reported, and only when no catch callback is set.
            if (!isHandlingStrategy) {
                handleError(e)
            }
        }
    }

    open fun toggle(enable: Boolean) {
        // The argument is not read here; enabled is always cleared.
        enabled = false
    }
}
