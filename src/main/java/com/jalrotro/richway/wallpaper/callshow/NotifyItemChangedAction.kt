/*
 * Callback that asks the adapter to rebind the holder's row so it shows current state.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter

class NotifyItemChangedAction(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(holder.position)
    }
}
