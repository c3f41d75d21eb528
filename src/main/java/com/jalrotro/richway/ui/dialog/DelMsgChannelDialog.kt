/*
 * Asks the user to confirm removing a message channel. Confirm dismisses and then runs the
 * callback, cancel only dismisses, and tapping outside does nothing.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import databinding.DialogDelMsgChannelBinding
import razerdp.basepopup.BasePopupWindow

class DelMsgChannelDialog(context: Context, var listener: () -> Unit) : BasePopupWindow(context) {
    private lateinit var binding: DialogDelMsgChannelBinding
    init {
        setContentView(R.layout.dialog_del_msg_channel)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogDelMsgChannelBinding.bind(contentView)

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        // Dismissing first means the popup is already told to close even if the callback throws.
        dismiss()
        listener()
    }
}
