/*
 * Clips whatever the frame's children draw to a rounded rectangle. dispatchDraw opens an offscreen
 * layer and lets the children draw into it. drawRoundMask then paints a white rounded-path bitmap
 * over it with DST_IN, so only pixels under the path keep their alpha. Restoring the layer puts
 * the clipped result onto the real canvas.
 */
package com.jalrotro.richway.earphone.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import com.anythink.basead.ui.component.RoundFrameLayout

class MyRoundFrameLayout : RoundFrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet? , defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Computed once at construction from 29 dip and passed to drawRoundMask on every draw.
     */
    val radius = dip2px(context ,29f)

    fun drawRoundMask(canvas: Canvas, width: Int, height: Int, radius: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }

        // 创建 Bitmap 用于遮罩
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(mask).apply {
            val path = createRoundPath(radius, width, height)
            drawPath(path, paint)
        }

        // 设置混合模式并绘制遮罩
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // DST_IN keeps the children's pixels where the mask is opaque and clears them where it is
        // transparent, which cuts off the corners.
        canvas.drawBitmap(mask, 0f, 0f, paint)
    }

    /**
     * Each corner is a quadratic curve whose control point is the true corner. For width 200,
     * height 100 and radius 20, the top edge runs from (20,0) to (180,0) and then curves to
     * (200,20). The shape stays sound only while radius is at most half the shorter side.
     */
    fun createRoundPath(radius: Int, width: Int, height: Int): Path {
        return Path().apply {
            moveTo(radius.toFloat(), 0f) // 左上角
            lineTo((width - radius).toFloat(), 0f) // 上右边
            quadTo(width.toFloat(), 0f, width.toFloat(), radius.toFloat()) // 右上角
            lineTo(width.toFloat(), (height - radius).toFloat()) // 右下边
            quadTo(width.toFloat(), height.toFloat(), (width - radius).toFloat(), height.toFloat()) // 右下角
            lineTo(radius.toFloat(), height.toFloat()) // 左下边
            quadTo(0f, height.toFloat(), 0f, (height - radius).toFloat()) // 左下角
            lineTo(0f, radius.toFloat()) // 左上边
            quadTo(0f, 0f, radius.toFloat(), 0f) // 左上角
            close()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer confines DST_IN to this view's own pixels. Without it, the mask would also
        // clear whatever was drawn beneath the view.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // 绘制原始内容
        super.dispatchDraw(canvas)
        // 绘制圆角遮罩
        drawRoundMask(canvas, width, height, radius)
        canvas.restoreToCount(sc)
    }
}
