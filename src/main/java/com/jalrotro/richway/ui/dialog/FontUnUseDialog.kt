package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import animation.AnimationBuilder
import animation.FadeEffect
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow
import app.ui.binding.DialogFontUnUseBinding

class FontUnUseDialog(context: Context, private val title: String, private val confirmText: String) : BasePopupWindow(context) {

    lateinit var binding: DialogFontUnUseBinding

    private lateinit var listener: (() -> Unit)

    private fun onCancelClick(view: View) {
        e();
    }

    /**
     * Runs the listener without calling e(). It throws if setConfirmListener was never called.
     */
    private fun onConfirmClick(view: View) {
        listener.invoke()
    }

    init {
        S(R.layout.dialog_font_un_use)
        a0(false)
    }

    override fun y(): Animation {
        return AnimationBuilder.create().with(FadeEffect()).toDismiss()
    }

    override fun u(): Animation {
        return AnimationBuilder.create().with(FadeEffect()).toShow()
    }

    /**
     * title and confirmText are fixed at construction and applied only when the view is bound
     * here.
     */
    override fun L(contentView: View) {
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
