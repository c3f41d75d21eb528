package com.jalrotro.richway.wallpaper.callshow

import h3.b

internal class NotifyAndAdvanceAction(
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        val recyclerView = dialog.binding.recyclerView
        // The notify must come before the increment, or the wrong row is rebound.
        b.d(recyclerView).notifyItemChanged(dialog.currentIndex)
        dialog.currentIndex++
        dialog.nextStep()
    }
}
