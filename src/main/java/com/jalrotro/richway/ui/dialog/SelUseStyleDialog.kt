package com.jalrotro.richway.ui.dialog

import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import databinding.DialogSelUseStyleBinding
import razerdp.basepopup.BasePopupWindow

/**
 * No setContentView call appears here, unlike the other dialogs in this package.
 */
class SelUseStyleDialog protected constructor() : BasePopupWindow(null as android.content.Context?, 0, 0) {

    lateinit var binding :DialogSelUseStyleBinding

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * binding is assigned only once onViewCreated runs, and close only dismisses.
     */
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
