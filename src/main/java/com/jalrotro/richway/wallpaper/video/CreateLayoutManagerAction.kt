/*
 * Supplies a new PlayerLayoutManager for the stored context on every invocation, as a no-argument
 * factory.
 */
package com.jalrotro.richway.wallpaper.video

import android.content.Context
import com.jalrotro.richway.wallpaper.adapter.PlayerLayoutManager

/**
 * 创建自定义 {@link PlayerLayoutManager} 布局管理器实例。
 */
class CreateLayoutManagerAction(private val context: Context) : () -> PlayerLayoutManager {
    override fun invoke(): PlayerLayoutManager {
        return PlayerLayoutManager(context)
    }
}
