/*
 * Bottom-sliding popup that asks a yes/no choice using confirm, deny and cancel buttons.
 * onViewCreated binds the layout, connects each button to a companion helper, and sets the
 * starting choice from the login state. The selected flag decides which of two icons is shown and
 * which button gets the checked background. Confirm and deny each update that flag, report through
 * resultCallback, and then dismiss the popup, while cancel only dismisses it.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.xcs.ttwallpaper.R
import databinding.DialogCallRingBinding
import razerdp.basepopup.BasePopupWindow
import data.UserSession

class CallRingDialog(context: Context, private val resultCallback: (Boolean) -> Unit) :
    BasePopupWindow(context) {
    /**
     * This default is replaced in onViewCreated before anything is drawn.
     */
    private var selected = true

    init {
        // Set the popup's layout
        setContentView(R.layout.dialog_call_ring)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCallRingBinding.bind(contentView)

        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        binding.denyButton.setOnClickListener { onDenyClick(this, it) }
        // If the user is logged in, the dialog opens with confirm shown as checked; otherwise it
        // opens with deny shown as checked.
        selected = UserSession.isLoggedIn()
        updateIcons()
    }

    /**
     * The two icons are shown one at a time and the two button backgrounds swap. With selected
     * true, icon1 is visible, confirm gets bg_wx_check and deny gets bg_wx_uncheck.
     */
    fun updateIcons() {
        binding.icon1.visibility = if (selected) View.VISIBLE else View.GONE
        binding.icon2.visibility = if (selected) View.GONE else View.VISIBLE
        binding.confirmButton.setBackgroundResource(
            if (selected) R.drawable.bg_wx_check
            else R.drawable.bg_wx_uncheck
        )
        binding.denyButton.setBackgroundResource(
            if (selected) R.drawable.bg_wx_uncheck
            else R.drawable.bg_wx_check
        )
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        updateIcons()
    }

    // Dismiss animation: translate out towards the bottom
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    // Show animation: translate in from the bottom
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    /**
     * Assigned in onViewCreated; calling updateIcons or setSelected before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCallRingBinding
    /**
     * The helpers take the dialog as an argument because a companion has no instance of its own.
     * Being inside the class lets them call the private resultCallback.
     */
    companion object {

        /**
         * Cancel never calls resultCallback, so callers get no result when the user cancels.
         */
        private fun onCancelClick(dialog: CallRingDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: CallRingDialog, view: View) {
            // Selection is updated before the callback runs, and the callback runs before dismiss().
            dialog.setSelected(true)
            dialog.resultCallback(true)
            dialog.dismiss()
        }

        /**
         * Mirrors the confirm action with false: the selection is updated, then the callback runs,
         * then the popup is dismissed.
         */
        private fun onDenyClick(dialog: CallRingDialog, view: View) {
            dialog.setSelected(false)
            dialog.resultCallback(false)
            dialog.dismiss()
        }
    }
}
