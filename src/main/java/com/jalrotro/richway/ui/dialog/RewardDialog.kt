/*
 * Shows a popup that an outside tap cannot dismiss. The confirm button runs the callback from
 * setListener and then dismisses, and the close button only dismisses.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import databinding.DialogRewardBinding
import razerdp.basepopup.BasePopupWindow

class RewardDialog(context: Context) : BasePopupWindow(context) {

    lateinit var binding: DialogRewardBinding
    private lateinit var listener :() -> Unit

    init {
        setContentView(R.layout.dialog_reward)
        setOutSideDismiss(false)
    }

    /**
     * The callback runs before dismiss, so setListener must have been called first or reading the
     * unset lateinit throws.
     */
    private fun onConfirmClicked(view: View) {
        listener()
        dismiss()
    }
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogRewardBinding.bind(contentView)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
