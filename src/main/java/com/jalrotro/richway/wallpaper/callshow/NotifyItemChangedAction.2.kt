package com.jalrotro.richway.wallpaper.callshow

import h3.b

internal class NotifyItemChangedAction(
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        val recyclerView = dialog.binding.recyclerView
        // The row is refreshed at the old index before the index moves past it.
        b.d(recyclerView).notifyItemChanged(dialog.currentIndex)
        dialog.currentIndex++
        dialog.nextStep()
    }
}
