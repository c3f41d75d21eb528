/*
 * Refreshes the row at the current check index, then advances the index and continues checking.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.utils.bindingAdapter

class ItemRefreshAction(private val dialog: CallShowCheckDialog) : () -> Unit {
    override fun invoke() {
        dialog.binding.recyclerView.bindingAdapter.notifyItemChanged(dialog.checkIndex)
        dialog.checkIndex++
        dialog.startCheck()
    }
}
