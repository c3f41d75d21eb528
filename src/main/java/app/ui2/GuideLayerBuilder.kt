package app.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.LayoutRes
import com.jalrotro.richway.ui.view.EasyGuideLayer

// 构建器：通过链式调用设置参数
class GuideLayerBuilder(
    val rect: RectF? = null,
    val targetView : View? = null,
    val offset: Int = 0,

) {



    // 规则类型
    private var gravity: Int = 0
    fun getGravity():Int{
        return gravity
    }
    /**
     * Returns this builder so calls can be chained; gravity defaults to 0.
     */
    fun setGravity(gravity:Int):GuideLayerBuilder = apply {
        this.gravity = gravity
    }

    // 显示的图片
    private var layoutRes = 0
    private var drawable: Drawable? = null
    fun getLayoutRes():Int{
        return layoutRes
    }
    fun getDrawable():Drawable?{
        return drawable
    }


    // Highlight shape: 0 draws a rectangle, 1 an oval, anything else nothing
    var shape = -1
    fun setShape(shape: Int) = apply {
        this.shape = shape
    }
    // 绘制的监听事件
    private var drawListener : ((canvas:Canvas,rect:RectF,paint:Paint)->Unit)? = null


    /**
     * Null until setDrawListener is called.
     */
    fun getDrawListener(): ((canvas:Canvas,rect:RectF,paint:Paint)->Unit)?{
        return drawListener
    }
   // 设置图片的布局文件
    fun setLayoutRes(@LayoutRes layoutRes:Int) = apply {
        this.layoutRes = layoutRes
        this.drawable = null // 设置id的时候不能在设置drawable
    }

    // 绘制的监听事件
    fun setDrawListener(drawListener: ((canvas:Canvas,rect:RectF,paint:Paint)->Unit)) = apply {
        this.drawListener = drawListener
    }

    // 位置变化的监听事件
    private val positionListener : ((point: Point, rect: RectF, view: View)->Unit)? = null
    fun getPositionListener(): ((point: Point, rect: RectF, view: View)->Unit)?{
        return positionListener
    }

    // 状态切换的监听事件
    private val stateListener: ((EasyGuideLayer.Dismissible)->Unit)? = null
    fun getStateListener(): ((EasyGuideLayer.Dismissible)->Unit)?{
        return stateListener
    }


    // 创建布局的监听事件
    var viewListener: ((View, EasyGuideLayer.Dismissible)->Unit)? = null
    fun setViewListener(viewListener: (View, EasyGuideLayer.Dismissible)->Unit) = apply {
        this.viewListener = viewListener
    }



    companion object {
        // 创建空构建器（可配置任意图形）
        fun createEmpty(): GuideLayerBuilder {
            // rect and targetView both stay null and offset is 0.
            return GuideLayerBuilder()
        }

        fun createForView(
            view: View, offset : Int = 0,
        ): GuideLayerBuilder {
            // Only the view and offset are set; rect stays null.
            return GuideLayerBuilder(null, view, offset)
        }
    }

}
