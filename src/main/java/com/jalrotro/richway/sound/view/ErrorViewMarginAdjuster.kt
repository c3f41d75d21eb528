/*
 * Gives a ViewGroup a top margin of -242 dp converted to pixels, which moves it upward; other
 * views are left as they are.
 */
package com.jalrotro.richway.sound.view

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

object ErrorViewMarginAdjuster : Function2<View, Any, Unit> {
    override fun invoke(view: View, position: Any) {
        if (view is ViewGroup) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // System display metrics supply the density, so at density 2.0 this gives -484 px.
            val topMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -242f,
                Resources.getSystem().displayMetrics
            ).toInt()
            params.topMargin = topMarginPx
            view.layoutParams = params
        }
    }
}
