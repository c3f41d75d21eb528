/*
 * Makes a fresh TextureView whose SurfaceTextureCallback hands its surface to the player of the
 * given VideoPlayerView, so the video renders into it.
 */
package com.jalrotro.richway.wallpaper.video

import android.content.Context
import android.view.TextureView

/**
 * 创建 {@link TextureView} 实例，并设置回调到 Player。
 */
class CreateTextureViewAction(
    private val context: Context,
    private val view: VideoPlayerView
) : () -> TextureView {
    override fun invoke(): TextureView {
        return TextureView(context).apply {
            surfaceTextureListener = SurfaceTextureCallback(view)
        }
    }
}
