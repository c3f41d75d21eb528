/*
 * Builds an Animator for a given View; lambdas can implement it.
 */
package fade

import android.animation.Animator
import android.view.View

fun interface AnimatorFactory {
    fun createAnimator(view: View): Animator
}
