/*
 * Flips the selected state of the tv_qq label and stores it as skinConfig.qqOpened. It then asks
 * for nearby rows to be rebound and picks the preview image from both qqOpened and vxOpened.
 */
package com.jalrotro.richway.wallpaper.video

import android.widget.ImageView
import android.widget.TextView
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R

class QqToggleAction(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val qq = holder.findView<TextView>(R.id.tv_qq)
        qq.isSelected = !qq.isSelected
        AppSettings.instance.skinConfig = AppSettings.instance.skinConfig.apply {
            qqOpened = qq.isSelected
        }
        // Requests rebinding of the three items after this one and the three before it.
        adapter.notifyItemRangeChanged(holder.modelPosition + 1, 3)
        adapter.notifyItemRangeChanged(holder.modelPosition - 3, 3)
        // icon_qq_preview shows only when qqOpened is true and vxOpened is false; every other
        // combination, including both off, shows icon_wechat_preview.
        if (AppSettings.instance.skinConfig.qqOpened && !AppSettings.instance.skinConfig.vxOpened) {
            holder.findView<ImageView>(R.id.iv_vxqq_preview)
                .setImageResource(R.drawable.icon_qq_preview)
        } else {
            holder.findView<ImageView>(R.id.iv_vxqq_preview)
                .setImageResource(R.drawable.icon_wechat_preview)
        }
    }
}
