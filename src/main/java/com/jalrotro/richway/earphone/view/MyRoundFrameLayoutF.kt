/*
 * Clips its children to a rounded rectangle with larger corners than MyRoundFrameLayout, using the
 * same offscreen-layer and mask steps. dispatchDraw saves a layer the size of the view, draws the
 * children into it, and masks it with a white rounded path under DST_IN. It then restores the
 * layer to composite the result.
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
import com.blankj.utilcode.util.SizeUtils
import com.anythink.basead.ui.component.RoundFrameLayout

class MyRoundFrameLayoutF : RoundFrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet? , defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Same shape as MyRoundFrameLayout, but with a 46 dp corner size passed (dp to px).
     */
    val radius = SizeUtils.dp2px(46f)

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
        // Only pixels inside the white path keep their alpha; the corner areas become transparent.
        canvas.drawBitmap(mask, 0f, 0f, paint)
    }

    /**
     * Corners are quadratic curves with the control point at the real corner. With a 300 by 300
     * view and radius 120, the right edge runs from y=120 to y=180. A radius above half the
     * shorter side makes the edges overlap.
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
        // This layer keeps DST_IN from erasing pixels drawn under the view before dispatchDraw.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // 绘制原始内容
        super.dispatchDraw(canvas)
        // 绘制圆角遮罩
        drawRoundMask(canvas, width, height, radius)
        canvas.restoreToCount(sc)
    }
}
