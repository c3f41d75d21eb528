/*
 * Shows a dialog whose title and button text come from the constructor and are applied once when
 * the view is created. The close icon dismisses it, and the button hands control to the listener
 * from setConfirmListener, which decides whether to dismiss.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow
import app.ui.binding.DialogFontUnUseBinding

class FontUnUseDialog(context: Context, private val title: String, private val confirmText: String) : BasePopupWindow(context) {

    lateinit var binding: DialogFontUnUseBinding

    /**
     * Set only through setConfirmListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (() -> Unit)

    private fun onCancelClick(view: View) {
        dismiss();
    }

    /**
     * Runs the listener without calling dismiss(). It throws if setConfirmListener was never called.
     */
    private fun onConfirmClick(view: View) {
        listener.invoke()
    }

    init {
        setContentView(R.layout.dialog_font_un_use)
        // Outside touches do not dismiss, so the close icon and whatever the listener does are the
        // only exits.
        setOutSideDismiss(false)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogFontUnUseBinding.bind(contentView)
        binding.tvTitle.text = title
        binding.tvSingleConfirm.text = confirmText
        binding.ivShut.setOnClickListener { view -> onCancelClick(view) }
        binding.tvSingleConfirm.setOnClickListener { view -> onConfirmClick(view) }
    }

    fun setConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }
}
