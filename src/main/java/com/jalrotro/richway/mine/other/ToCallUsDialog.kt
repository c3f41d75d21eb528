/*
 * Shows a popup from the dialog_to_qq layout that fades in and out, ignores outside taps so only
 * ivShut closes it, and hands the confirm tap to a caller-supplied callback. The binding exists
 * only after onViewCreated. setOnConfirmListener must be called before tvSingleConfirm is tapped,
 * or reading the uninitialized listener throws.
 */
package com.jalrotro.richway.mine.other

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogToQqBinding
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.basepopup.BasePopupWindow

class ToCallUsDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: DialogToQqBinding
    private lateinit var listener: () -> Unit
    init {
        setContentView(R.layout.dialog_to_qq)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogToQqBinding.bind(contentView)
        binding.ivShut.setOnClickListener { dismiss() }
        binding.tvSingleConfirm.setOnClickListener {
            // Does not dismiss the popup; the callback decides.
            listener()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }
}
