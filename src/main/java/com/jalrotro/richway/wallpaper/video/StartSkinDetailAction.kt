/*
 * Opens SkinDetailActivity from a VideoDetailActivity with request code 10001, passing the data
 * that WallpaperDataExtraBuilder writes. After 300 ms it shows the preview for the clicked item.
 * From any other host context it does nothing.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.net.utils.scopeNetLife
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import app.binding.startActivityForResultWithBlock
import kotlinx.coroutines.delay

/**
 * 开始皮肤详情页面。
 */
class StartSkinDetailAction(
    private val view: VideoPlayerView,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val c = holder.context
        if (c !is VideoDetailActivity) return
        c.startActivityForResultWithBlock(
            SkinDetailActivity::class.java,
            10001,
            WallpaperDataExtraBuilder(c, holder, adapter)
        )
        // holder.modelPosition is read when the coroutine resumes after the delay, not at click
        // time.
        view.scopeNetLife {
            delay(300)
            view.showPreview(holder.modelPosition)
        }
    }
}
