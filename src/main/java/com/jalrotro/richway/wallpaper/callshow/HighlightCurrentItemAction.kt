/*
 * Callback that marks the dialog's current check item as done, hides the animation, then advances
 * the index and runs the dialog's next step.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.xcs.ttwallpaper.R

internal class HighlightCurrentItemAction(
    private val dialog: CallShowCheckDialog,
    private val lottieView: LottieAnimationView?
) : () -> Unit {
    override fun invoke() {
        val lm = dialog.binding.recyclerView.layoutManager
        // findViewByPosition returns null when the row is not laid out, so the recolor is skipped
        // but the step still advances.
        val currentHolderView = lm?.findViewByPosition(dialog.currentIndex)
        
        if (currentHolderView != null) {
            // One gray is used for the label text and, through SRC_IN, for the icon's opaque
            // pixels.
            val colorHighlight = Color.parseColor("#CCCCCC")
            currentHolderView.findViewById<TextView>(R.id.item_name)?.setTextColor(colorHighlight)
            currentHolderView.findViewById<ImageView>(R.id.item_icon)
                ?.setColorFilter(colorHighlight, PorterDuff.Mode.SRC_IN)
        }
        
        lottieView?.visibility = View.GONE
        dialog.currentIndex++
        dialog.nextStep()
    }
}
