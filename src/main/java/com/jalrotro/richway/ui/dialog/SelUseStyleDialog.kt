/*
 * Shows a popup with the dialog_sel_use_style layout. Its only wired control, the close button,
 * dismisses it, and show and dismiss fade in and out.
 */
package com.jalrotro.richway.ui.dialog

import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import databinding.DialogSelUseStyleBinding
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor passes a null context and 0 for both size arguments to the base class.
 */
class SelUseStyleDialog protected constructor() : BasePopupWindow(null as android.content.Context?, 0, 0) {

    lateinit var binding :DialogSelUseStyleBinding

    init {
        setContentView(R.layout.dialog_sel_use_style)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogSelUseStyleBinding.bind(contentView)
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
