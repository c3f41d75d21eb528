/*
 * Flips the selected state of the tv_vx label and saves it as skinConfig.vxOpened. It then
 * requests rebinding of neighbouring rows and updates the preview image by the same rule
 * QqToggleAction uses.
 */
package com.jalrotro.richway.wallpaper.video

import android.widget.ImageView
import android.widget.TextView
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.xcs.ttwallpaper.R

class WeChatToggleAction(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val tv_vx = holder.findView<TextView>(R.id.tv_vx)
        tv_vx.isSelected = !tv_vx.isSelected
        // The config is mutated in place and then assigned back through the skinConfig setter.
        AppSettings.instance.skinConfig = AppSettings.instance.skinConfig.apply {
            this.vxOpened = tv_vx.isSelected
        }
        // Requests rebinding of the three items after this one and the three before it.
        adapter.notifyItemRangeChanged(holder.modelPosition + 1, 3)
        adapter.notifyItemRangeChanged(holder.modelPosition - 3, 3)
        // Example: turning vxOpened off while qqOpened is on gives icon_qq_preview; turning
        // vxOpened on always gives icon_wechat_preview.
        if (AppSettings.instance.skinConfig.qqOpened && !AppSettings.instance.skinConfig.vxOpened) {
            holder.findView<ImageView>(R.id.iv_vxqq_preview)
                .setImageResource(R.drawable.icon_qq_preview)
        } else {
            holder.findView<ImageView>(R.id.iv_vxqq_preview)
                .setImageResource(R.drawable.icon_wechat_preview)
        }
    }
}
