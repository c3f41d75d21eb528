// Stand-in for Net (com.drake.net, liangjingkanji): scopes that pass uncaught errors to NetConfig.errorHandler and cancel their requests.
package com.drake.net.scope

import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

open class NetCoroutineScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidScope(lifecycleOwner, lifeEvent, dispatcher) {

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        super.launch(block)
        return this
    }

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }

    override fun cancel(cause: CancellationException?) {
        Net.cancelGroup(scopeGroup)
        super.cancel(cause)
    }
}

/** Cancelled when [view] is detached from its window. */
open class ViewCoroutineScope(val view: View, dispatcher: CoroutineDispatcher = Dispatchers.Main) :
    NetCoroutineScope(dispatcher = dispatcher) {
    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                cancel()
            }
        })
    }
}

/** Shows [dialog] (a plain progress dialog when null) while it runs; cancelling the dialog cancels the scope. */
class DialogCoroutineScope(
    val activity: FragmentActivity,
    var dialog: Dialog? = null,
    val cancelable: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : NetCoroutineScope(activity, dispatcher = dispatcher) {

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        val shown = dialog ?: ProgressDialog(activity).also { dialog = it }
        shown.setCancelable(cancelable)
        shown.setOnCancelListener { cancel() }
        if (!activity.isFinishing) shown.show()
        return super.launch(block)
    }

    override fun finally(e: Throwable?) {
        super.finally(e)
        dialog?.dismiss()
    }
}
