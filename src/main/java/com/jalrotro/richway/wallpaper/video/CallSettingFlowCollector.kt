/*
 * Rewrites the call item's setting title from to_set_call through
 * MaterialUnlocker.withRemainingFreeHint on every unlockFlow emission, ignoring the emitted value.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R
import app.ui.binding.ItemDetailCallBinding
import app.material.MaterialUnlocker

suspend fun CallSettingFlowCollector(
    binding: ItemDetailCallBinding,
    holder: BindingAdapter.BindingViewHolder,
) {
    // collect suspends until the flow ends or the coroutine is cancelled.
    MaterialUnlocker.unlockFlow.collect {
        binding.settingTitle.text =
            MaterialUnlocker.withRemainingFreeHint(
                holder.context.getString(R.string.to_set_call)
            )
    }
}
