package com.jalrotro.richway.wallpaper.video

import b3.d_2
import com.xcs.ttwallpaper.R
import app.ui.binding.DetailVideoBinding
import app.material.MaterialUnlocker

suspend fun WallpaperSettingFlowCollector(
    binding: DetailVideoBinding,
    holder: d_2.a_2,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled; the emitted value
    // is ignored.
    MaterialUnlocker.unlockFlow.collect {
        binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
            holder.context.getString(R.string.to_setting_wallpaper)
        )
    }
}
