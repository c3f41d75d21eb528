package com.jalrotro.richway.wallpaper.callshow

import adapter.BaseAdapter

class NotifyItemChangedSimpleAction(
    private val adapter: BaseAdapter,
    private val holder: BaseAdapter.ItemViewHolder
) : () -> Unit {
    /**
     * Same as NotifyItemChangedAction: rebinds only this holder's row.
     */
    override fun invoke() {
        adapter.notifyItemChanged(holder.position)
    }
}
