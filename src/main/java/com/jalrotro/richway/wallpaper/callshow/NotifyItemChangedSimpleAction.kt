/*
 * Callback that, like the non-simple variant, asks the adapter to rebind the holder's row.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter

class NotifyItemChangedSimpleAction(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(holder.position)
    }
}
