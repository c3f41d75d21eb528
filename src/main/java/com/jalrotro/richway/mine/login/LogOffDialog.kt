/*
 * Shows a log-off confirmation popup that fades in and out and cannot be closed by tapping outside
 * it. The layout is set in init, and the binding is created in onViewCreated, where the two
 * buttons are wired. Cancel dismisses the popup. Confirm runs the caller-supplied listener.
 */
package com.jalrotro.richway.mine.login

import android.content.Context
import android.view.View
import android.view.animation.Animation
import app.ui.binding.LogoffDialogBinding
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.basepopup.BasePopupWindow

class LogOffDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: LogoffDialogBinding
    /**
     * Assign this before the confirm button can be tapped, because reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: (() -> Unit)

    init {
        setContentView(R.layout.dialog_logoff)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = LogoffDialogBinding.bind(contentView)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.singleConfirmButton.setOnClickListener(this::onConfirmClick)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Confirm only invokes the callback; the popup does not dismiss itself on this path.
        listener()
    }
}
