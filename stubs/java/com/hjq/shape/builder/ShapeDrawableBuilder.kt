// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served by the registry):
// builds a GradientDrawable of the chosen shape and fill and sets it as the view's background.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor = Color.TRANSPARENT

    /** A GradientDrawable shape: 0 rectangle, 1 oval, 2 line, 3 ring. */
    fun setShape(shape: Int) = apply { this.shape = shape }

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun intoBackground() {
        view.background = GradientDrawable().also {
            it.shape = shape
            it.setColor(solidColor)
        }
    }
}
