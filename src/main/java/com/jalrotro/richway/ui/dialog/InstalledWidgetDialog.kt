package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import app.binding.AppUtil
import app.ui.binding.DialogInstallWidgetBinding
import com.xcs.ttwallpaper.R
import animation.AnimationBuilder
import animation.FadeEffect
import razerdp.basepopup.BasePopupWindow

/**
 * imgClose only calls e(). tvTosee calls e(), then listener, then AppUtil.goHome(), in that order.
 */
class InstalledWidgetDialog(
    context: Context, private var listener: () -> Unit
) : BasePopupWindow(context) {
    lateinit var binding: DialogInstallWidgetBinding

    init {
        S(R.layout.dialog_install_widget)
        a0(false)
        f0(k_2.HIGH)
        b0(true)
    }

    override fun L(contentView: View) {
        binding = DialogInstallWidgetBinding.bind(contentView)

        // 右上角删除
        binding.imgClose.setOnClickListener {
            e()
        }
        // 去查看
        binding.tvTosee.setOnClickListener {
            e()
            listener()
            AppUtil.goHome()
        }
    }

    /**
     * The same fade effect is used on dismiss as on show.
     */
    override fun u(): Animation? {
        return AnimationBuilder.asAnimation()
            .withFade(FadeEffect())
            .toDismiss()
    }

    override fun y(): Animation? {
        return AnimationBuilder.asAnimation()
            .withFade(FadeEffect())
            .toShow()
    }

}
