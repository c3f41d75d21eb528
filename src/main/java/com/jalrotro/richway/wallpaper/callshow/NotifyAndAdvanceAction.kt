/*
 * Callback that refreshes the current row through the BRV binding adapter, then advances the
 * dialog's index and runs its next step.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.utils.bindingAdapter

internal class NotifyAndAdvanceAction(
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        val recyclerView = dialog.binding.recyclerView
        recyclerView.bindingAdapter.notifyItemChanged(dialog.currentIndex)
        dialog.currentIndex++
        dialog.nextStep()
    }
}
