// Stand-in for Net (com.drake.net, liangjingkanji): scopes bound to BRV's PageRefreshLayout and StateLayout.
package com.drake.net.utils

import com.drake.brv.PageRefreshLayout
import com.drake.net.NetConfig
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.scope.ViewCoroutineScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

/** Shows the content when the block ends, the error state when it fails. */
fun StateLayout.scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    StateCoroutineScope(this, dispatcher).launch(block)

/** A failed first page shows the error state, a failed later page ends the load-more. */
fun PageRefreshLayout.scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    PageCoroutineScope(this, dispatcher).launch(block)

class StateCoroutineScope(val state: StateLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) :
    ViewCoroutineScope(state, dispatcher) {
    override fun handleError(e: Throwable) = NetConfig.errorHandler.onStateError(e, state)

    override fun catch(e: Throwable) {
        super.catch(e)
        state.showError(e)
    }

    override fun finally(e: Throwable?) {
        super.finally(e)
        if (e == null) state.showContent()
    }
}

class PageCoroutineScope(val page: PageRefreshLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) :
    ViewCoroutineScope(page, dispatcher) {
    override fun handleError(e: Throwable) = NetConfig.errorHandler.onStateError(e, page)

    override fun catch(e: Throwable) {
        super.catch(e)
        if (page.index == PageRefreshLayout.startIndex) page.showError(e) else page.finish(false)
    }

    override fun finally(e: Throwable?) {
        super.finally(e)
        if (e is CancellationException) page.finish(false)
    }
}
