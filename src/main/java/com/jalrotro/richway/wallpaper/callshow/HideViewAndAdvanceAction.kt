/*
 * Callback that hides the animation view if present and bumps the dialog's step index without
 * calling nextStep.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class HideViewAndAdvanceAction(
    private val lottieView: LottieAnimationView?,
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        lottieView?.visibility = View.GONE
        dialog.currentIndex++
    }
}
