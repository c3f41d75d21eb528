/*
 * Shows a bottom popup for choosing where a static wallpaper is applied and passes the choice to
 * the caller as an integer. The layout is set in init and its views are bound in onViewCreated.
 * Each option button dismisses the popup before calling onClick, while cancel or an outside tap
 * only dismisses it.
 */
package com.jalrotro.richway.wallpaper.staticpage

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import app.ui.binding.StaticWallpaperDialogBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

class WallpaperSettingSelectDialog(context: Context, private val onClick: (id: Int) -> Unit) :
    BasePopupWindow(context) {

    lateinit var binding: StaticWallpaperDialogBinding

    init {
        setContentView(R.layout.dialog_setting_static_wallpaper)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = StaticWallpaperDialogBinding.bind(contentView)
        binding.run {
            dialogCancel.setOnClickListener(::onCloseClick)
            settingDesktop.setOnClickListener(::onFirstOptionClick)
            settingLockScreen.setOnClickListener(::onSecondOptionClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * settingDesktop maps to 0 and settingLockScreen to 1. Because the popup is dismissed first,
     * it is already closing when the caller reacts.
     */
    private fun onFirstOptionClick(view: View) {
        dismiss()
        onClick(0)
    }

    private fun onSecondOptionClick(view: View) {
        dismiss()
        onClick(1)
    }

    // 动画
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }
}
