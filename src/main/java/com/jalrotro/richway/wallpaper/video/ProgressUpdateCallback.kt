/*
 * Updates a circular progress view and its percent label from an integer percentage, showing both
 * only for values from 1 to 99.
 */
package com.jalrotro.richway.wallpaper.video

import android.view.View
import android.widget.TextView
import com.jalrotro.richway.ui.view.CircleProgressView

class ProgressUpdateCallback(
    private val circleView: CircleProgressView,
    private val textView: TextView,
) : (Int) -> Unit {

    override fun invoke(percent: Int) {
        // Once the circle holds 100, later calls change nothing; for example, 100 hides both views
        // and a following 50 is ignored.
        if (circleView.progress == 100F) {
            return
        }
        circleView.visibility = if (percent in 1..99) View.VISIBLE else View.GONE
        textView.visibility = if (percent in 1..99) View.VISIBLE else View.GONE
        circleView.setProgress(percent.toFloat(), false)
        textView.text = "$percent%"
    }
}
