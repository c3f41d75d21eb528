/*
 * Fades a view's alpha from the given start value, 0 by default, up to fully opaque over 300 ms.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

/**
 *
 * 淡入效果
 *
 *
 */
class FadeInEffect(private val alpha: Float = DEFAULT_ALPHA) :
    ViewEffect {

    companion object {
        const val DEFAULT_ALPHA = 0f
    }

    override fun animateIn(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", alpha, 1f).setDuration(300L).start()
    }

}
