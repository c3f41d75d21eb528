/*
 * Shows a calendar widget: the current time, the lunar date with month.day beneath it, and a row
 * of seven weekday slots in which today's slot gets white text and a highlight image. As an
 * editable preview, the user's choices of background colour or image, alpha and text colour are
 * applied to the inflated views and recorded in mWidgetAttribute. updateWidget rebuilds the same
 * look as RemoteViews from a stored WidgetModel and pushes it to AppWidgetManager. Each weekday
 * TextView's tag marks today's slot, so setTextColor can skip it. initView sets those tags and
 * must run before setTextColor.
 */
package com.jalrotro.richway.widget.widgetview.calendar

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView
import com.nlf.calendar.Solar
import com.blankj.utilcode.util.ColorUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R
import device.info.WidgetHelper
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import widget.guide.WidgetConfigs

class CalendarWidget7View : FrameLayout, WidgetView, WidgetViewAdjust {

    /**
     * Returned as the same instance by getEditControlMap, so any entries a caller adds live here.
     */
    private val editViewMap = HashMap<String, View>()
    /**
     * Holds the current edits: bgSel, setBgAlpha and setTextColor write into it, initView reads
     * its textColor, and getAttribute hands out this same object.
     */
    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff), "", 1f, ColorUtils.getColor(R.color.col_000000))
    lateinit var widgetView: View

    /**
     * Taken once at construction; initView and updateWidget both read it, so they show the date on
     * which this instance was created.
     */
    private var todaySolar = Solar.fromDate(Date())

    /**
     * These lazy lookups read widgetView, so touching any of them before initView assigns it
     * throws UninitializedPropertyAccessException.
     */
    private val imgBg by lazy { widgetView.findViewById<ImageView>(R.id.img_bg) }

    private val tvTimeHM by lazy { widgetView.findViewById<TextClock>(R.id.tv_time_h_m) }

    private val tvDay by lazy { widgetView.findViewById<TextView>(R.id.tv_day) }

    /**
     * The digit suffix matches the todaySolar.week value tested in the when blocks.
     */
    private val imgWeek1 by lazy { widgetView.findViewById<ImageView>(R.id.img_week1) }
    private val imgWeek2 by lazy { widgetView.findViewById<ImageView>(R.id.img_week2) }
    private val imgWeek3 by lazy { widgetView.findViewById<ImageView>(R.id.img_week3) }
    private val imgWeek4 by lazy { widgetView.findViewById<ImageView>(R.id.img_week4) }
    private val imgWeek5 by lazy { widgetView.findViewById<ImageView>(R.id.img_week5) }
    private val imgWeek6 by lazy { widgetView.findViewById<ImageView>(R.id.img_week6) }
    private val imgWeek0 by lazy { widgetView.findViewById<ImageView>(R.id.img_week0) }

    /**
     * initView sets each tag to a Boolean that is true only for today's slot; setTextColor reads
     * these tags.
     */
    private val tvWeek1 by lazy { widgetView.findViewById<TextView>(R.id.tv_week1) }
    private val tvWeek2 by lazy { widgetView.findViewById<TextView>(R.id.tv_week2) }
    private val tvWeek3 by lazy { widgetView.findViewById<TextView>(R.id.tv_week3) }
    private val tvWeek4 by lazy { widgetView.findViewById<TextView>(R.id.tv_week4) }
    private val tvWeek5 by lazy { widgetView.findViewById<TextView>(R.id.tv_week5) }
    private val tvWeek6 by lazy { widgetView.findViewById<TextView>(R.id.tv_week6) }
    private val tvWeek0 by lazy { widgetView.findViewById<TextView>(R.id.tv_week0) }

    /**
     * Starts as FOUR_TWO until setWidgetType changes it.
     */
    private var mWidgetType = WidgetConfigs.WidgetType.FOUR_TWO


    /**
     * Delegates to the two-argument constructor, so initView runs once for every way of
     * constructing the view.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // With a non-null root, View.inflate attaches the layout and returns that root, so
        // widgetView is this FrameLayout and the lookups search its children.
        val view = View.inflate(context, R.layout.widget_calendar7, this)
        widgetView = view

        // Lunar date on the first line, then month.day without zero padding, so 7 March reads
        // "3.7".
        tvDay.text = "${todaySolar.lunar}\n${todaySolar.month}.${todaySolar.day}"

        // Only the minute is padded: 9:05 gives "9:05" and 14:30 gives "14:30". TextClock replaces
        // this text with its own format when it refreshes.
        val calendar = Calendar.getInstance()
        //构造小时和分钟的显示格式
        val mm = if (calendar[Calendar.MINUTE] >= 10) calendar[Calendar.MINUTE].toString() else "0" + calendar[Calendar.MINUTE]
        tvTimeHM.text = calendar[Calendar.HOUR_OF_DAY].toString() + ":" + mm

        // Clears all seven highlights first so that only today's slot, set below, shows one.
        imgWeek0.setImageBitmap(null)
        imgWeek1.setImageBitmap(null)
        imgWeek2.setImageBitmap(null)
        imgWeek3.setImageBitmap(null)
        imgWeek4.setImageBitmap(null)
        imgWeek5.setImageBitmap(null)
        imgWeek6.setImageBitmap(null)

        //设置文字颜色
        mWidgetAttribute.textColor?.let {
            // The tags are only set when textColor is non-null, and setTextColor casts every tag
            // to Boolean, so it depends on this block having run.
            tvTimeHM.setTextColor(it)
            tvWeek0.setTextColor(it)
            tvWeek0.tag = false
            tvWeek1.setTextColor(it)
            tvWeek1.tag = false
            tvWeek2.setTextColor(it)
            tvWeek2.tag = false
            tvWeek3.setTextColor(it)
            tvWeek3.tag = false
            tvWeek4.setTextColor(it)
            tvWeek4.tag = false
            tvWeek5.setTextColor(it)
            tvWeek5.tag = false
            tvWeek6.setTextColor(it)
            tvWeek6.tag = false
        }

        // Runs after the colour block so that today's slot ends up white with tag true. For
        // example, week 3 turns tvWeek3 white and puts the highlight on imgWeek3. Values outside
        // 0..6 match no branch.
        when (todaySolar.week) {
            0 -> {
                tvWeek0.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek0.tag = true
                imgWeek0.setImageResource(R.mipmap.calendar_item3_select)
            }

            1 -> {
                tvWeek1.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek1.tag = true
                imgWeek1.setImageResource(R.mipmap.calendar_item3_select)
            }

            2 -> {
                tvWeek2.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek2.tag = true
                imgWeek2.setImageResource(R.mipmap.calendar_item3_select)
            }

            3 -> {
                tvWeek3.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek3.tag = true
                imgWeek3.setImageResource(R.mipmap.calendar_item3_select)
            }

            4 -> {
                tvWeek4.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek4.tag = true
                imgWeek4.setImageResource(R.mipmap.calendar_item3_select)
            }

            5 -> {
                tvWeek5.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek5.tag = true
                imgWeek5.setImageResource(R.mipmap.calendar_item3_select)
            }

            6 -> {
                tvWeek6.setTextColor(resources.getColor(R.color.col_ffffff))
                tvWeek6.tag = true
                imgWeek6.setImageResource(R.mipmap.calendar_item3_select)
            }
        }
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        mWidgetType = widgetType
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * A blank path selects a colour background, and a colour of 0 counts as unset and becomes
     * white. Any other path loads that file as a rounded bitmap and records black as the bgColor.
     */
    override fun bgSel(path: String, color: Int) {
        if (path.isBlank()) {
            val backColor = if (color != 0) {
                color
            } else {
                ColorUtils.getColor(R.color.col_ffffff)
            }
            mWidgetAttribute.bgColor = backColor
            val drawable = WidgetHelper.createRoundedDrawable(backColor)
            // The bitmap is 316×158 dp, the same 2:1 size as getPreviewParam, so on a density of 3
            // it is 948×474 px.
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            imgBg.apply {
                visibility = VISIBLE
                setImageBitmap(bitmap)
            }
            // Clearing the path means a later save keeps the colour background rather than an
            // earlier image.
            mWidgetAttribute.bgImgPath = ""
        } else {
            imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    /**
     * Stored and applied as given; unlike updateWidget, nothing here checks that alpha lies in
     * 0..1.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * A colour of 0 counts as unset and becomes black, whereas bgSel turns 0 into white.
     */
    override fun setTextColor(color: Int) {
        var color = color
        if (color == 0) {
            color = ColorUtils.getColor(R.color.col_000000)
        }
        mWidgetAttribute.textColor = color
        tvTimeHM.setTextColor(color)
        tvDay.setTextColor(color)

        // A slot tagged true is today's and keeps its white text; every other slot takes the new
        // colour.
        if (tvWeek0.tag as Boolean) {

        } else {
            tvWeek0.setTextColor(color)
        }

        if (tvWeek1.tag as Boolean) {

        } else {
            tvWeek1.setTextColor(color)
        }

        if (tvWeek2.tag as Boolean) {

        } else {
            tvWeek2.setTextColor(color)
        }

        if (tvWeek3.tag as Boolean) {

        } else {
            tvWeek3.setTextColor(color)
        }

        if (tvWeek4.tag as Boolean) {

        } else {
            tvWeek4.setTextColor(color)
        }

        if (tvWeek5.tag as Boolean) {

        } else {
            tvWeek5.setTextColor(color)
        }

        if (tvWeek6.tag as Boolean) {

        } else {
            tvWeek6.setTextColor(color)
        }
    }

    /**
     * Preview box of 316×158 dp, centred, matching the background bitmap size and the 0.5 crop
     * ratio.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        val lp = FrameLayout.LayoutParams(width, height)
        lp.gravity = Gravity.CENTER
        return lp
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    /**
     * Adds nothing to the interface's default binding.
     */
    override fun bindData(model: WidgetModel) {
        super.bindData(model)
    }

    override fun createDbModel(widgetId: Int, isPreView: Boolean): WidgetModel {
        return super.createDbModel(widgetId, isPreView)
    }

    /**
     * Builds the home-screen view from widgetModel rather than from this view's live state, so
     * only saved values appear. Tapping rel_content fires a pending intent for
     * WidgetSettingActivity.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, widgetId)

        val views = RemoteViews(context.packageName, R.layout.widget_calendar7)

        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // Only tv_day gets text here; tv_time_h_m receives a colour but no text.
        views.setTextViewText(R.id.tv_day, "${todaySolar.lunar}\n${todaySolar.month}.${todaySolar.day}")

        // All slots get the base colour first. Because RemoteViews actions are applied in order,
        // the later when block can override today's slot with white.
        widgetModel.textColor?.let {
            views.setTextColor(R.id.tv_week0, it)
            views.setTextColor(R.id.tv_week1, it)
            views.setTextColor(R.id.tv_week2, it)
            views.setTextColor(R.id.tv_week3, it)
            views.setTextColor(R.id.tv_week4, it)
            views.setTextColor(R.id.tv_week5, it)
            views.setTextColor(R.id.tv_week6, it)
            views.setTextColor(R.id.tv_day, it)
            views.setTextColor(R.id.tv_time_h_m, it)
        }

        // Clears every highlight so that a reused widget does not keep yesterday's slot
        // highlighted.
        views.setImageViewBitmap(R.id.img_week0, null)
        views.setImageViewBitmap(R.id.img_week1, null)
        views.setImageViewBitmap(R.id.img_week2, null)
        views.setImageViewBitmap(R.id.img_week3, null)
        views.setImageViewBitmap(R.id.img_week4, null)
        views.setImageViewBitmap(R.id.img_week5, null)
        views.setImageViewBitmap(R.id.img_week6, null)

        when (todaySolar.week) {
            0 -> {
                views.setTextColor(R.id.tv_week0, context.resources.getColor(R.color.col_ffffff))
                // setImageResource is invoked by name through setInt, which RemoteViews allows for
                // ImageView.
                views.setInt(R.id.img_week0, "setImageResource", R.mipmap.calendar_item3_select)
            }

            1 -> {
                views.setTextColor(R.id.tv_week1, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week1, "setImageResource", R.mipmap.calendar_item3_select)
            }

            2 -> {
                views.setTextColor(R.id.tv_week2, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week2, "setImageResource", R.mipmap.calendar_item3_select)
            }

            3 -> {
                views.setTextColor(R.id.tv_week3, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week3, "setImageResource", R.mipmap.calendar_item3_select)
            }

            4 -> {
                views.setTextColor(R.id.tv_week4, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week4, "setImageResource", R.mipmap.calendar_item3_select)
            }

            5 -> {
                views.setTextColor(R.id.tv_week5, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week5, "setImageResource", R.mipmap.calendar_item3_select)
            }

            6 -> {
                views.setTextColor(R.id.tv_week6, context.resources.getColor(R.color.col_ffffff))
                views.setInt(R.id.img_week6, "setImageResource", R.mipmap.calendar_item3_select)
            }
        }

        // A null path or colour falls back to "" and 0. A colour of 0 is passed straight to
        // createRoundedDrawable, with none of the white fallback that bgSel applies.
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        val backgroundColor = widgetModel.backgroundColor ?: 0
        if (!backgroundImgPath.isBlank()) {
            views.setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(backgroundImgPath))
        } else {
            val drawable = WidgetHelper.createRoundedDrawable(backgroundColor)
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            views.setImageViewBitmap(R.id.img_bg, bitmap)
        }
        // A null backgroundAlpha or a value outside 0..1 is ignored, and img_bg keeps its layout
        // alpha.
        widgetModel.backgroundAlpha?.let {
            if (it.toDouble() in 0.0..1.0) {
                // Maps 0..1 onto 0..255, so 0.5 becomes 127.5 and rounds to 128.
                views.setInt(R.id.img_bg, "setImageAlpha", (it * 255).roundToInt())
            }
        }
        // With widgetId 0 the RemoteViews are built but never pushed to any widget.
        if (widgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Shrinks the inflated layout for a smaller preview: the content fills its parent, and the
     * text and weekday items are reduced to two thirds of their base sizes.
     */
    override fun adjustLayout() {
        val rel_content = widgetView.findViewById<View>(R.id.rel_content)
        val cp = rel_content.layoutParams
        cp.width = ViewGroup.LayoutParams.MATCH_PARENT
        cp.height = ViewGroup.LayoutParams.MATCH_PARENT
        rel_content.layoutParams = cp

        // 22/3 ≈ 7.33; the textSize setter takes sp.
        widgetView.findViewById<TextView>(R.id.tv_week1)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week2)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week3)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week4)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week5)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week6)?.textSize = 22f / 3f
        widgetView.findViewById<TextView>(R.id.tv_week0)?.textSize = 22f / 3f

        // scaleX and scaleY shrink only the drawing, around the view's pivot, so each item keeps
        // its laid-out space.
        val scale = 2f / 3f
        // Shrinks the given week item by the preview scale
        val scaleAction: (Int) -> Unit = { id ->
            widgetView.findViewById<View>(id)?.let { layWeek ->
                layWeek.scaleX = scale
                layWeek.scaleY = scale
            }
        }
        scaleAction(R.id.lay_week1)
        scaleAction(R.id.lay_week2)
        scaleAction(R.id.lay_week3)
        scaleAction(R.id.lay_week4)
        scaleAction(R.id.lay_week5)
        scaleAction(R.id.lay_week6)
        scaleAction(R.id.lay_week0)

        // 30 × 2/3 = 20 sp for the time and 11 × 2/3 ≈ 7.33 sp for the date.
        widgetView.findViewById<TextView>(R.id.tv_time_h_m)?.textSize = 30f * 0.6666667f
        widgetView.findViewById<TextView>(R.id.tv_day)?.apply {
            textSize = 11f * 0.6666667f
            // This local shadows the field, so the text is recomputed for the current date while
            // todaySolar stays unchanged.
            val todaySolar = Solar.fromDate(Date())
            text = "${todaySolar.lunar}\n${todaySolar.month}.${todaySolar.day}"
        }
    }

    /**
     * 0.5 is the height-to-width ratio of 158 / 316 used for the background and preview size.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }

}
