/*
 * Shows a fading popup with high priority that a tap outside does not dismiss. Its action button
 * closes it, runs the caller's listener and then calls AppUtil.goHome().
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import app.binding.AppUtil
import app.ui.binding.DialogInstallWidgetBinding
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.basepopup.BasePopupWindow

/**
* imgClose only calls dismiss(). tvTosee calls dismiss(), then listener, then AppUtil.goHome(), in that order.
 */
class InstalledWidgetDialog(
    context: Context, private var listener: () -> Unit
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated(); reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogInstallWidgetBinding

    init {
        setContentView(R.layout.dialog_install_widget)
        setOutSideDismiss(false)
        setPriority(BasePopupWindow.Priority.HIGH)
        setOutSideTouchable(true)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogInstallWidgetBinding.bind(contentView)

        // 右上角删除
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        // 去查看
        binding.tvTosee.setOnClickListener {
            dismiss()
            listener()
            AppUtil.goHome()
        }
    }

    /**
     * Show and dismiss both use a default AlphaConfig, so the popup fades in and out rather than
     * moving.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toShow()
    }

}
