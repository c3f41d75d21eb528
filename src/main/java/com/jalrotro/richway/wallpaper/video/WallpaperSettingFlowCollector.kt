/*
 * Whenever MaterialUnlocker.unlockFlow emits, the wallpaper item's setting title becomes
 * to_setting_wallpaper passed through withRemainingFreeHint.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R
import app.ui.binding.DetailVideoBinding
import app.material.MaterialUnlocker

suspend fun WallpaperSettingFlowCollector(
    binding: DetailVideoBinding,
    holder: BindingAdapter.BindingViewHolder,
) {
    // The caller stays suspended until the flow ends or is cancelled.
    MaterialUnlocker.unlockFlow.collect {
        binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
            holder.context.getString(R.string.to_setting_wallpaper)
        )
    }
}
