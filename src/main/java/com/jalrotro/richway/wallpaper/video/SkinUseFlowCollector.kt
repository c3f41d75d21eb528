/*
 * Each unlockFlow emission refreshes the skin item's setting title with use_app_skin wrapped by
 * MaterialUnlocker.withRemainingFreeHint.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R
import app.ui.binding.ItemDetailSkinBinding
import app.material.MaterialUnlocker

suspend fun SkinUseFlowCollector(
    binding: ItemDetailSkinBinding,
    holder: BindingAdapter.BindingViewHolder,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    MaterialUnlocker.unlockFlow.collect {
        binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
            holder.context.getString(R.string.use_app_skin)
        )
    }
}
