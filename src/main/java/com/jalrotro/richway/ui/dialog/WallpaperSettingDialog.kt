package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.xcs.ttwallpaper.R

import animation.AnimationConfig
import animation.Animations

import razerdp.basepopup.BasePopupWindow

import databinding.DialogWallpaperSettingBinding

/**
 * 选择背景设置弹窗
 */
class WallpaperSettingDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: DialogWallpaperSettingBinding

    /**
     * Must be set through setListener before any tab is tapped; otherwise the lateinit read in
     * selectOption throws.
     */
    private lateinit var listener: (option: Int) -> Unit

    init {
        P(R.layout.dialog_wallpaper_setting)
        T(true)
    }

    override fun L(contentView: View) {
        binding = DialogWallpaperSettingBinding.bind(contentView)

        // Option codes passed to the listener: 0 home, 1 lock, 2 both.
        binding.tabHome.setOnClickListener { selectOption(0) }
        binding.tabLock.setOnClickListener { selectOption(1) }
        binding.tabBoth.setOnClickListener { selectOption(2) }
    }

    fun setListener(listener: (option: Int) -> Unit) {
        this.listener = listener
    }

    private fun selectOption(option: Int) {
        // The listener runs before e() is called.
        listener(option)
        e()
    }

    override fun u(): Animation? {
        return Animations.create().withConfig(AnimationConfig()).toShow()
    }

    override fun y(): Animation? {
        return Animations.create().withConfig(AnimationConfig()).toDismiss()
    }
}
