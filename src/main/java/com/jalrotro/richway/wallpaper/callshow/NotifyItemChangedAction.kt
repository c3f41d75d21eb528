package com.jalrotro.richway.wallpaper.callshow

import adapter.BaseAdapter

class NotifyItemChangedAction(
    private val adapter: BaseAdapter,
    private val holder: BaseAdapter.ItemViewHolder
) : () -> Unit {
    /**
     * Redraws only this holder's row, at its current position.
     */
    override fun invoke() {
        adapter.notifyItemChanged(holder.position)
    }
}
