/*
 * Shows a popup where the user types a new remark, with the old name shown only as the hint. On
 * confirm, it passes the trimmed text to the caller's callback. Tapping outside does not close it,
 * so only cancel or confirm leave it.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import databinding.DialogAddRemarkBinding
import razerdp.basepopup.BasePopupWindow

class AddFriendRemarkDialog(context: Context, private val oldName: String?, var listener: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: DialogAddRemarkBinding
    init {
        setContentView(R.layout.dialog_add_remark)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogAddRemarkBinding.bind(contentView)
        // The old name is set as a hint, not as text, so confirming without typing passes an empty
        // string rather than the old name.
        binding.remarkInput.hint = oldName

        binding.clearButton.setOnClickListener(::onClearClicked)
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClearClicked(view: View) {
        binding.remarkInput.setText("")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        // Trimming turns input of "  abc " into "abc", and whitespace-only input into "".
        val newName = binding.remarkInput.text.toString().trim()
        listener(newName)
        dismiss()
    }
}
