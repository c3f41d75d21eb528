/*
 * Shows a popup with three wallpaper targets, reports the tapped one to a callback as 0, 1 or 2,
 * then closes. The layout is set in init and bound in onViewCreated. Each tab tap goes through
 * selectOption, so setListener must run before any tap. The popup fades in when shown and fades
 * out when dismissed.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.xcs.ttwallpaper.R

import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

import razerdp.basepopup.BasePopupWindow

import databinding.DialogWallpaperSettingBinding

/**
 * 选择背景设置弹窗
 */
class WallpaperSettingDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: DialogWallpaperSettingBinding

    /**
     * Reading this before setListener has run throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: (option: Int) -> Unit

    init {
        setContentView(R.layout.dialog_wallpaper_setting)
        // Tapping outside closes the popup without calling the listener.
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogWallpaperSettingBinding.bind(contentView)

        binding.tabHome.setOnClickListener { selectOption(0) }
        binding.tabLock.setOnClickListener { selectOption(1) }
        binding.tabBoth.setOnClickListener { selectOption(2) }
    }

    fun setListener(listener: (option: Int) -> Unit) {
        this.listener = listener
    }

    private fun selectOption(option: Int) {
        // The listener runs before dismiss() is called.
        listener(option)
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
