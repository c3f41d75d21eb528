/*
 * Thread helpers: one runs a block on the Android main thread, and two suspend wrappers move a
 * coroutine block onto the Default or IO dispatcher.
 */
package app.net

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Avoid unnecessary post
fun runOnMainThread(runnable: () -> Unit) {
    // On the main thread, the block runs synchronously before this returns. Elsewhere it is posted
    // and runs later, after this has returned.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.invoke()
    } else {
        Handler(Looper.getMainLooper()).post { runnable.invoke() }
    }
}

suspend fun <T> withDefault(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.Default, block)
}

suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO, block)
}
