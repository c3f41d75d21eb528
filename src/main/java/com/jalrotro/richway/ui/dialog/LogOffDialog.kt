/*
 * Shows a confirmation popup with cancel and confirm buttons. Cancel only dismisses it; confirm
 * runs the caller's listener and leaves the popup open. Taps outside do not close it, and it fades
 * in and out.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import databinding.DialogLogoffBinding
import razerdp.basepopup.BasePopupWindow

class LogOffDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Bound in onViewCreated from the inflated content view.
     */
    lateinit var binding: DialogLogoffBinding

    /**
     * Must be assigned by the caller before confirm is tapped; otherwise reading this lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit

    init {
        setContentView(R.layout.dialog_logoff)
        setOutSideDismiss(false)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Closing the popup after confirm, if wanted, is left to the listener.
        listener()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogLogoffBinding.bind(contentView)

        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withAlpha(AlphaConfig())
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withAlpha(AlphaConfig())
            .toShow()
    }
}
