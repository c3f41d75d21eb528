// Stand-in for Net (com.drake.net, liangjingkanji): handler of the errors a scope does not catch itself.
package com.drake.net.interfaces

import android.util.Log
import android.view.View

interface NetErrorHandler {
    fun onError(e: Throwable) {
        Log.e("Net", e.message, e)
    }

    /** Errors of a scope that shows its state in [view]. */
    fun onStateError(e: Throwable, view: View) {
        onError(e)
    }

    companion object DEFAULT : NetErrorHandler
}
