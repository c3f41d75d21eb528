/*
 * Asks the user to confirm deleting a friend. The no-argument callback runs only when confirm is
 * pressed, cancel just dismisses, and taps outside are ignored.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import databinding.DialogDelFriendBinding
import razerdp.basepopup.BasePopupWindow

class DelFriendDialog(context: Context, var listener: () -> Unit) : BasePopupWindow(context) {
    private lateinit var binding: DialogDelFriendBinding
    init {
        setContentView(R.layout.dialog_del_friend)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogDelFriendBinding.bind(contentView)

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        // Dismissal is requested before the callback runs, so the popup is already closing when
        // the caller acts on the deletion.
        dismiss()
        listener()
    }
}
