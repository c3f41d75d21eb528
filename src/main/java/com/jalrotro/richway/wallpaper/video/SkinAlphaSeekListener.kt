package com.jalrotro.richway.wallpaper.video

import android.widget.SeekBar
import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R
import app.ui.binding.ItemDetailSkinBinding
import app.kvstore.AppSettings

class SkinAlphaSeekListener(
    private val binding: ItemDetailSkinBinding,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This uses the new progress directly; a progress of 40 gives alpha 1 -
        // 0.4 = 0.6.
        binding.alphaView.alpha = 1 - progress / 100F
        binding.tvTransparency.text =
            holder.context.getString(R.string.skin_transparency, progress)
        AppSettings.skinConfig = AppSettings.skinConfig.apply { alpha = progress }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Refreshes three items after and three before modelPosition; with modelPosition = 5, that is items 6–8 and
        // 2–4.
        adapter.notifyItemRangeChanged(
            holder.modelPosition + 1, 3
        )
        adapter.notifyItemRangeChanged(
            holder.modelPosition - 3, 3
        )
    }
}
