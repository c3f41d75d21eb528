// Stand-in for ShapeView's layouts (com.hjq.shape.layout, not served by the registry): the plain
// Android/AndroidX layouts, each with a shapeDrawableBuilder that paints its background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The attrs are only passed to the parent layout, so XML shape attributes never reach this
     * builder, unlike ShapeView, which reads them when the view is built; here the background
     * changes only through intoBackground.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
