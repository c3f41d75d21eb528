package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.utils.bindingAdapter

internal class NotifyItemChangedAction(
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        val recyclerView = dialog.binding.recyclerView
        // The row is refreshed at the old index before the index moves past it.
        recyclerView.bindingAdapter.notifyItemChanged(dialog.currentIndex)
        dialog.currentIndex++
        dialog.nextStep()
    }
}
