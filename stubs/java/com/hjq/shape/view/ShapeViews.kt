// Stand-in for ShapeView's views (com.hjq.shape.view, not served by the registry): the plain
// Android views, each with a shapeDrawableBuilder that paints its background.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

open class ShapeImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
