/*
 * Callback that hides the Lottie view with GONE, so it takes no layout space either.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideAnimationAction(private val animationView: LottieAnimationView) : () -> Unit {
    override fun invoke() {
        animationView.visibility = View.GONE
    }
}
