/*
 * Clips this layout's children to a rounded rectangle with 10dp corners. dispatchDraw draws the
 * children into an offscreen layer, then drawRoundedMask paints a white rounded shape from
 * roundedRectPath over that layer in DST_IN mode. Only the child pixels under the shape survive,
 * and restoring the layer blends the result onto the parent canvas.
 */
package com.jalrotro.richway.ad

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout

class NativeRoundView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Converts 10dp to pixels using the system display metrics and truncates the result; at
     * density 2.75 this gives 27.5, which becomes 27 px.
     */
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f,
        Resources.getSystem().displayMetrics
    ).toInt()

    private fun drawRoundedMask(
        canvas: Canvas,
        width: Int,
        height: Int,
        radius: Int,
    ) {
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // A new view-sized ARGB bitmap is allocated on every draw; it starts fully transparent, so
        // only the path area becomes opaque.
        val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(maskBitmap).apply {
            drawPath(roundedRectPath(radius, width, height), maskPaint)
        }
        // The xfermode is set only after the mask has been drawn into its bitmap. DST_IN keeps the
        // destination (the children) only where the mask is opaque, so the transparent corners
        // erase child pixels.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)
    }

    /**
     * Each corner is a quadratic curve whose control point is the corner itself. For a 200x100
     * view with radius 30, the path runs from (30,0) to (170,0), curves to (200,30), and continues
     * clockwise until it closes back at (30,0).
     */
    private fun roundedRectPath(radius: Int, vWidth: Int, vHeight: Int) = Path().apply {
        // 左上角
        moveTo(radius.toFloat(), 0f)
        lineTo((vWidth - radius).toFloat(), 0f)
        // 右上角
        quadTo(vWidth.toFloat(), 0f, vWidth.toFloat(), radius.toFloat())
        // 右下角
        lineTo(vWidth.toFloat(), (vHeight - radius).toFloat())
        quadTo(vWidth.toFloat(), vHeight.toFloat(), (vWidth - radius).toFloat(), vHeight.toFloat())
        // 左下角
        lineTo(radius.toFloat(), vHeight.toFloat())
        quadTo(0f, vHeight.toFloat(), 0f, (vHeight - radius).toFloat())
        // 左上角
        lineTo(0f, radius.toFloat())
        quadTo(0f, 0f, radius.toFloat(), 0f)
        close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer confines the DST_IN mask to the children's pixels. Without it, the
        // mask would also erase whatever the parent drew beneath this view.
        val count = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(),
            null, Canvas.ALL_SAVE_FLAG
        )
        super.dispatchDraw(canvas)
        drawRoundedMask(canvas, width, height, cornerRadius)
        // Restoring to the saved count blends the masked layer onto the canvas and pops any saves
        // made in between.
        canvas.restoreToCount(count)
    }

}
