package com.jalrotro.richway.wallpaper.video

import b3.d_2
import com.xcs.ttwallpaper.R
import app.ui.binding.ItemDetailCallBinding
import app.material.MaterialUnlocker

suspend fun CallSettingFlowCollector(
    binding: ItemDetailCallBinding,
    holder: d_2.a_2,
) {
    // Runs until the flow ends or the coroutine is cancelled, rebuilding the title each emission.
    MaterialUnlocker.unlockFlow.collect {
        binding.settingTitle.text =
            MaterialUnlocker.withRemainingFreeHint(
                holder.context.getString(R.string.to_set_call)
            )
    }
}
