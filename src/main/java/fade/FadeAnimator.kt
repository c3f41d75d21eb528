/*
 * Produces linear fade-in animators that move a view's alpha from startAlpha to fully opaque over
 * duration milliseconds.
 */
package fade

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator(
    private val duration: Long = 300,
    private val startAlpha: Float = 0f
) : AnimatorFactory {
    /**
     * Every animator this factory creates shares this one interpolator instance.
     */
    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator =
        ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            // The qualified this is needed because the apply receiver has its own duration and
            // interpolator.
            duration = this@FadeAnimator.duration
            interpolator = this@FadeAnimator.interpolator
        }

    companion object
}
