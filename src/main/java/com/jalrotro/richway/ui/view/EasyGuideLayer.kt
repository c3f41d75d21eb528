/*
 * Lays a dimmed overlay over an activity's content or any view, with holes cut around highlighted
 * areas and a child view placed beside each one. Items and options are collected on
 * EasyGuideLayer, and show() finds or inserts a GuideLayout as the top child of a frame layout
 * around the anchor, then hands it the layer. GuideLayout turns each item into a child tagged with
 * that item. Every layout pass recomputes each item's highlight rectangle and moves its child next
 * to it, and drawing clears those rectangles from the background colour. Taps are tested against
 * the stored rectangles, and dismissal removes the layout and reports through the layer's
 * callback.
 */
package com.jalrotro.richway.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui2.GuideLayerBuilder
import kotlin.math.abs

class EasyGuideLayer private constructor(private val anchor: View) {

    companion object Factory {
        fun forActivity(activity: Activity): EasyGuideLayer {
            // android.R.id.content is the activity's content frame, so the overlay covers the
            // whole content area.
            val anchor = activity.findViewById<View>(android.R.id.content)
            return forView(anchor)
        }

        fun forView(anchor: View): EasyGuideLayer = EasyGuideLayer(anchor)
    }

    /**
     * Read directly by GuideLayout.attachLayer; list order becomes child order and so the order of
     * highlights.
     */
    private val items = mutableListOf<GuideLayerBuilder>()
    private var backgroundColor = 0x33000000 // 颜色
    private var clickToDismiss = false // 点击周围退出
    private var dismissWhenEmpty = false // 如果为空就退出
    /**
     * Invoked only from GuideLayout.onDetachedFromWindow, and always with false.
     */
    private var dismissCallback: ((isAutoDismiss: Boolean) -> Unit)? = null // 回调

    // 获取activity
    private fun getActivity(view: View): Activity? =
        generateSequence(view.context) { context ->
            when (context) {
                is Activity -> null
                is ContextWrapper -> context.baseContext
                else -> null
            }
        }.lastOrNull() as? Activity


    // 添加Item
    fun addItem(item: GuideLayerBuilder): EasyGuideLayer {
        // Items are compared with equals, so adding the same builder twice keeps one entry while
        // the call still chains.
        if (!items.contains(item)) {
            items.add(item)
        }
        return this
    }


    // 找到最高层元素
    fun ViewGroup.getLastChild(): View? {
        // In a FrameLayout the last child is drawn on top, which is why show() looks there for an
        // existing overlay.
        return if (childCount > 0) getChildAt(childCount - 1)
        else null
    }

    // 设置颜色
    fun setBackgroundColor(color: Int): EasyGuideLayer {
        backgroundColor = color
        return this
    }


    fun setDismissCallback(callback: ((isAutoDismiss: Boolean) -> Unit)?): EasyGuideLayer {
        dismissCallback = callback
        return this
    }

    // 显示逻辑

    fun show() {
        // getActivity walks the context chain, unwrapping each ContextWrapper's base context until
        // it reaches an Activity or a context that is not a wrapper, and returns the last one
        // reached only if it is an Activity; a theme wrapper around an activity yields that
        // activity. With no activity or no parent, the call throws.
        val activity = getActivity(anchor) ?: throw RuntimeException("")
        val anchorParent = anchor.parent as ViewGroup?
            ?: throw RuntimeException("")
        // Reuse comes first, so calling show() again on the same anchor refills the existing
        // overlay instead of stacking a second one.
        val guideLayout: GuideLayout =
            if (anchor is FrameLayout && anchor.getLastChild() is GuideLayout) {
                anchor.getLastChild() as GuideLayout
            } else if (anchorParent is FrameLayout && anchorParent.getLastChild() is GuideLayout) {
                anchorParent.getLastChild() as GuideLayout
            } else {
                if (anchor is FrameLayout) {
                    // 如果是FrameLayout就往上添加
                    GuideLayout(activity).also {
                        anchor.addView(it, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        ))
                    }
                } else {
                    // A non-frame anchor cannot hold overlapping children, so a new FrameLayout
                    // takes its place and holds the anchor and the overlay as two full-size
                    // layers.
                    val newLayout = GuideLayout(activity)
                    val wrapper = FrameLayout(activity)
                    // 父布局
                    val parentLayoutParams = anchor.layoutParams
                    val index: Int = anchorParent.indexOfChild(anchor)
                    // The anchor must leave its parent before the wrapper can take it, since a
                    // view has one parent; the wrapper reuses the anchor's old index and layout
                    // params, so the surrounding layout stays as it was.
                    anchorParent.removeView(anchor)
                    anchorParent.addView(wrapper, index, parentLayoutParams)
                    wrapper.addView(anchor, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    wrapper.addView(newLayout, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    newLayout
                }
            }

        // With no items and dismissWhenEmpty set, the overlay is removed instead of being filled.
        if (items.isEmpty() && dismissWhenEmpty) {
            guideLayout.dismiss()
        } else {
            guideLayout.attachLayer(this)
        }
    }


    /**
     * Implemented by GuideLayout, whose dismiss() is called by show() and by a background click.
     */
    interface Dismissible {
        /**
         * Dismisses this object.
         */
        fun dismiss()
    }

    /**
     * 搞一个空的view
     */
    class EmptyGuideView(context: Context?) : View(context) {
        /**
         * A zero size keeps an item with neither layout nor drawable invisible, while its
         * highlight is still computed and cut.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(0, 0)
        }
    }

    /**
     * 引导层布局
     */
    class GuideLayout(context: Context?) : FrameLayout(context!!), Dismissible, View.OnClickListener {
        /**
         * Keyed by rectangle, so two items with equal rectangles share one entry and the later
         * item wins; entries keep insertion order, which is child order, and onDraw and the tap
         * test follow it.
         */
        private var highlightRects: MutableMap<RectF, GuideLayerBuilder> = mutableMapOf()
        private val maskPaint: Paint = Paint()
        private var overlayPaint: Paint
        private var guideLayer: EasyGuideLayer? = null
        private var touchDownPoint: PointF? = null

        init {
            // 初始化遮罩层画笔。
            maskPaint.isAntiAlias = true
            // CLEAR erases pixels instead of painting them, so each shape drawn with this paint
            // punches a hole through the background colour; the software layer set below keeps
            // those holes see-through to the views underneath.
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // A copy with the same flags and CLEAR mode, handed to draw listeners so changes they
            // make do not reach maskPaint.
            overlayPaint = Paint(maskPaint)
            // 使用软件绘制层。
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            setWillNotDraw(true)
            // 设置点击事件。
            setOnClickListener(this)
        }

        /**
         * When the layout is attached, removeView runs onDetachedFromWindow at once while
         * guideLayer is still set, so the callback fires before guideLayer is cleared.
         */
        override fun dismiss() {
            highlightRects.clear()
            (parent as? ViewGroup)?.removeView(this)
            guideLayer = null
        }

        /**
         * removeAllViews comes first, so a reused overlay drops the previous children before the
         * new ones are added.
         */
        fun attachLayer(layer: EasyGuideLayer) {
            // 关联 EasyGuideLayer，先把所有view删除
            removeAllViews()
            this.guideLayer = layer
            // The callback gets false when the layout leaves the window.
            setBackgroundColor(layer.backgroundColor)
            // 给GuideLayout添加childView
            layer.items.forEach {
                val view = createItemView(it)
                // The tag links the child to its item so onLayout knows which children to place;
                // untagged children are left alone.
                view.setTag(0x0F000000, it)
                addView(view)
                // The view listener runs after addView, so it gets a child already inside this
                // layout, along with the layout itself.
                it.viewListener?.invoke(view, this)
            }
        }

        /**
         * A layout resource wins over a drawable. Inflating with this as parent, without
         * attaching, gives the view FrameLayout params, which positionView relies on when it
         * casts.
         */
        fun createItemView(item: GuideLayerBuilder): View {
            // 依次使用布局、图片，否则为空View
            return when {
                item.getLayoutRes() != 0 -> LayoutInflater.from(context)
                    .inflate(item.getLayoutRes(), this, false)

                item.getDrawable() != null -> ImageView(context).also {
                    it.layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                    it.adjustViewBounds = true
                    it.setImageDrawable(item.getDrawable())
                }

                else -> EmptyGuideView(context)
            }
        }

        /**
         * An explicit rect wins. With no target, or a target not fully inside this layout's
         * visible area, the result is an empty rect. Global coordinates become local, grown by
         * offset on each side. Example: target (100,200)-(300,260), layout top-left (0,50),
         * offset 10 → (90,140,310,220).
         */
        fun computeHighlightRect(item: GuideLayerBuilder): RectF {
            return item.rect ?: run {
                val target = item.targetView ?: return RectF()
                val rect = Rect()
                target.getGlobalVisibleRect(rect)
                val max = Rect()
                getGlobalVisibleRect(max)

                val rectF = RectF()
                if (max.contains(rect)) {
                    val offset = item.offset
                    rectF.left = (rect.left - max.left - offset).toFloat()
                    rectF.top = (rect.top - max.top - offset).toFloat()
                    rectF.right = (rect.left - max.left + rect.width() + offset).toFloat()
                    rectF.bottom = (rect.top - max.top + rect.height() + offset).toFloat()
                }
                rectF
            }
        }

        fun positionView(item: GuideLayerBuilder, drawArea: RectF, view: View) {
            // Single sides of the gravity place the view just outside that edge, combinations place
            // it corner to corner, and anything else aligns top-left. Width and height come from the
            // layout pass just run.
            val target = when (item.getGravity()) {
                // Example for LEFT: drawArea left 90, top 140 and a child 50 wide give (40, 140),
                // so the child's right edge meets the highlight.
                Gravity.LEFT -> Point(
                    (drawArea.left - view.width).toInt(),
                    drawArea.top.toInt()
                )

                Gravity.TOP -> Point(
                    drawArea.left.toInt(),
                    (drawArea.top - view.height).toInt()
                )

                Gravity.RIGHT -> Point(drawArea.right.toInt(), drawArea.top.toInt())

                Gravity.BOTTOM -> Point(drawArea.left.toInt(), drawArea.bottom.toInt())

                Gravity.LEFT or Gravity.TOP -> Point(
                    drawArea.left.toInt() - view.width,
                    drawArea.top.toInt() - view.height
                )

                Gravity.LEFT or Gravity.BOTTOM -> Point(
                    drawArea.left.toInt() - view.width,
                    drawArea.bottom.toInt()
                )

                Gravity.RIGHT or Gravity.TOP -> Point(
                    drawArea.right.toInt(),
                    drawArea.top.toInt() - view.height
                )

                Gravity.RIGHT or Gravity.BOTTOM -> Point(
                    drawArea.right.toInt(),
                    drawArea.bottom.toInt()
                )

                else -> Point(drawArea.left.toInt(), drawArea.top.toInt())
            }
            // The listener gets the same Point object that is applied below, so changing target.x
            // or target.y moves the final position.
            item.getPositionListener()?.invoke(target, drawArea, view)

            val frameLayoutParams = view.layoutParams as LayoutParams
            // Setting layoutParams requests a new layout, which runs onLayout and this method
            // again; writing only on a change lets that second pass settle instead of looping.
            if (frameLayoutParams.leftMargin != target.x || frameLayoutParams.topMargin != target.y) {
                frameLayoutParams.leftMargin = target.x
                frameLayoutParams.topMargin = target.y
                view.layoutParams = frameLayoutParams
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Runs on any detach, such as the window going away, not only after dismiss().
            guideLayer?.dismissCallback?.invoke(false)
        }

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        ) {
            // super.onLayout places the children first, so their widths and heights are current
            // when positionView reads them; the rectangles are rebuilt each time because targets
            // may have moved.
            super.onLayout(changed, left, top, right, bottom)
            highlightRects.clear()
            // 计算高亮区域并摆放子View
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                (child.getTag(0x0F000000) as? GuideLayerBuilder)?.let {
                    val highlightRect = computeHighlightRect(it)
                    highlightRects[highlightRect] = it
                    positionView(it, highlightRect, child)
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            // Without a draw listener, the item's shape picks the cut made with maskPaint, and any
            // other shape value cuts nothing.
            highlightRects.forEach { (drawArea, item) ->
                // 0 矩形，1 椭圆
                item.getDrawListener()?.invoke(canvas, drawArea, overlayPaint) ?: when (item.shape) {
                    0 -> canvas.drawRect(drawArea, maskPaint)
                    1 -> canvas.drawOval(drawArea, maskPaint)
                    else -> {}
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

            // A tap is judged by the point where the finger went down, so that point must survive
            // until ACTION_UP.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownPoint = PointF(event.x, event.y)
                    return super.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    val touchPoint = touchDownPoint ?: return super.onTouchEvent(event)
                    // Movement in any direction past the touch slop drops the down
                    // point, so the release no longer counts as a tap on a highlight.
                    if (abs(event.x - touchPoint.x) > touchSlop || abs(event.y - touchPoint.y) > touchSlop) {
                        touchDownPoint = null
                    }
                    return super.onTouchEvent(event)
                }

                MotionEvent.ACTION_CANCEL -> {
                    touchDownPoint = null
                    return super.onTouchEvent(event)
                }

                MotionEvent.ACTION_UP -> {
                    // After a drag past the slop or a cancel, the down point is null and the
                    // release goes to the normal click path.
                    val touchPoint = touchDownPoint ?: return super.onTouchEvent(event)
                    // The first rectangle in child order that contains the down point and has a
                    // state listener takes the tap; returning true skips super, so onClick and its
                    // dismiss do not run.
                    highlightRects.forEach { (drawArea, item) ->
                        if (drawArea.contains(touchPoint.x, touchPoint.y)) {
                            if (item.getStateListener() != null) {
                                item.getStateListener()?.invoke(this)
                                return true
                            }
                        }
                    }

                    // A tap outside every listened highlight reaches super, which performs the
                    // click and may dismiss through onClick.
                    return super.onTouchEvent(event)
                }

                else -> {
                    return super.onTouchEvent(event)
                }
            }
        }

        /**
         * Throws before attachLayer and after dismiss, since both leave guideLayer null.
         */
        fun getGuideLayer(): EasyGuideLayer {
            return guideLayer ?: throw RuntimeException("")
        }

        override fun onClick(v: View?) {
            // Reached only by clicks that no highlight listener took, and it dismisses only when
            // the layer enabled clickToDismiss.
            if (guideLayer?.clickToDismiss == true) dismiss()
        }
    }
}
