/*
 * A shared no-argument function whose invocation does nothing.
 */
package com.jalrotro.richway.wallpaper.video

/**
 * 空实现。
 */
object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
