package com.jalrotro.richway.wallpaper.callshow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import bg.c_2
import bg.g_2
import com.xcs.ttwallpaper.R
import databinding.DialogCallRingBinding
import razerdp.basepopup.BasePopupWindow
import session.UserSession

class CallRingDialog(context: Context, private val resultCallback: (Boolean) -> Unit) :
    BasePopupWindow(context) {
    /**
     * Overwritten by the login state once the content view is bound.
     */
    private var selected = true

    init {
        // Set the popup's layout
        S(R.layout.dialog_call_ring)
    }

    override fun L(contentView: View) {
        super.L(contentView)
        binding = DialogCallRingBinding.bind(contentView)

        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        binding.denyButton.setOnClickListener { onDenyClick(this, it) }
        // Preselection follows login state: selected when logged in.
        selected = UserSession.isLoggedIn()
        updateIcons()
    }

    /**
     * icon1 and icon2 are mutually exclusive, and confirm and deny always get opposite
     * backgrounds.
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
    override fun u(): Animation {
        return c_2.a()
            .d(g_2.C)
            .e()
    }

    // Show animation: translate in from the bottom
    override fun y(): Animation {
        return c_2.a()
            .d(g_2.y)
            .g()
    }

    /**
     * Assigned in L; calling updateIcons or setSelected before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCallRingBinding
    companion object {

        /**
         * Cancel never invokes resultCallback.
         */
        private fun onCancelClick(dialog: CallRingDialog, view: View) {
            dialog.e()
        }

        private fun onConfirmClick(dialog: CallRingDialog, view: View) {
            // Selection is updated before the callback runs, and the callback runs before e().
            dialog.setSelected(true)
            dialog.resultCallback(true)
            dialog.e()
        }

        private fun onDenyClick(dialog: CallRingDialog, view: View) {
            dialog.setSelected(false)
            dialog.resultCallback(false)
            dialog.e()
        }
    }
}
