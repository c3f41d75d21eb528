/*
 * Draws a calendar widget in two ways: as a live preview view built from the widget_calendar7
 * layout, and as RemoteViews for the home-screen widget built from the same layout. initView runs
 * once from every constructor. It fills the preview with today's lunar text, month.day, the
 * current time and a highlighted weekday cell. bgSel, setBgAlpha and setTextColor change the
 * preview and record each choice in mWidgetAttribute, which getAttribute hands out. updateWidget
 * does not read mWidgetAttribute; it takes colors, background path and alpha from the WidgetModel
 * passed in, and shares only todaySolar with the preview.
 */
package com.jalrotro.richway.widget.setting.calendar

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widget.WidgetAttribute
import widget.WidgetConfig
import widget.WidgetView

import java.util.Calendar
import java.util.Date

import com.nlf.calendar.Solar

import kotlin.math.roundToInt

import utils.BitmapLoader

/**
 * 日历小组件 2*4
 */
class CalendarWidget7View : ConstraintLayout, WidgetView {
    /**
     * Holds the settings picked in the preview. bgSel, setBgAlpha and setTextColor write to it,
     * and getAttribute returns this same instance rather than a copy.
     */
    private val mWidgetAttribute =
        WidgetAttribute(R.color.col_ffffff, "", 1.0f, R.color.col_000000)
    /**
     * Read once when the view is created and never refreshed here, so both the preview and every
     * updateWidget call from this instance show the date from construction time.
     */
    private var todaySolar = Solar.fromDate(Date())
    /**
     * Every view lookup below is lazy, so it resolves on first use and then caches the result;
     * first use must come after inflate in initView, or the cached lookup would be null.
     */
    private val imgBg by lazy {
        findViewById<ImageView>(R.id.img_bg)
    }
    private val tvTimeHM by lazy {
        findViewById<TextClock>(R.id.tv_time_h_m)
    }
    private val tvDay by lazy {
        findViewById<TextView>(R.id.tv_day)
    }

    /**
     * The seven cells are numbered 0 to 6 to match the values of Solar.week that the when blocks
     * switch on.
     */
    private val imgWeek1 by lazy {
        findViewById<ImageView>(R.id.img_week1)
    }
    private val imgWeek2 by lazy {
        findViewById<ImageView>(R.id.img_week2)
    }
    private val imgWeek3 by lazy {
        findViewById<ImageView>(R.id.img_week3)
    }
    private val imgWeek4 by lazy {
        findViewById<ImageView>(R.id.img_week4)
    }
    private val imgWeek5 by lazy {
        findViewById<ImageView>(R.id.img_week5)
    }
    private val imgWeek6 by lazy {
        findViewById<ImageView>(R.id.img_week6)
    }
    private val imgWeek0 by lazy {
        findViewById<ImageView>(R.id.img_week0)
    }

    /**
     * Each label's tag holds a Boolean that marks whether it is today's cell; setTextColor reads
     * it to skip recoloring the highlighted label.
     */
    private val tvWeek1 by lazy {
        findViewById<TextView>(R.id.tv_week1)
    }
    private val tvWeek2 by lazy {
        findViewById<TextView>(R.id.tv_week2)
    }
    private val tvWeek3 by lazy {
        findViewById<TextView>(R.id.tv_week3)
    }
    private val tvWeek4 by lazy {
        findViewById<TextView>(R.id.tv_week4)
    }
    private val tvWeek5 by lazy {
        findViewById<TextView>(R.id.tv_week5)
    }
    private val tvWeek6 by lazy {
        findViewById<TextView>(R.id.tv_week6)
    }
    private val tvWeek0 by lazy {
        findViewById<TextView>(R.id.tv_week0)
    }

    /**
     * Starts as FOUR_TWO and changes only through setWidgetType.
     */
    private var mWidgetType = WidgetConfig.WidgetType.FOUR_TWO

    /**
     * Delegates to the two-argument constructor, so initView runs exactly once whichever
     * constructor is used.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Attaches the layout's views as children of this view; every lazy lookup depends on this
        // having run first.
        inflate(context, R.layout.widget_calendar7, this)
        // Lunar text on the first line, then month and day without zero padding, for example "3.7"
        // for March 7.
        tvDay.text = "${todaySolar.lunar}\n${todaySolar.month}.${todaySolar.day}"
        val data = Calendar.getInstance()
        // The hour is left unpadded and the minute is padded to two digits: 9:05 gives "9:05" and
        // 14:30 gives "14:30".
        tvTimeHM.text =
            "${data.get(Calendar.HOUR_OF_DAY)}:${if (data.get(Calendar.MINUTE) >= 10) data.get(Calendar.MINUTE) else "0" + data.get(
                Calendar.MINUTE
            )}"
        // Clears every highlight image first, so that only the cell chosen below shows the
        // selection background.
        imgWeek0.setImageBitmap(null)
        imgWeek1.setImageBitmap(null)
        imgWeek2.setImageBitmap(null)
        imgWeek3.setImageBitmap(null)
        imgWeek4.setImageBitmap(null)
        imgWeek5.setImageBitmap(null)
        imgWeek6.setImageBitmap(null)
        // Gives the time and all seven weekday labels the stored text color and marks each label
        // as not today. tvDay is not recolored here.
        mWidgetAttribute.textColor?.let {
            tvTimeHM.setTextColor(resources.getColor(it))
            tvWeek0.setTextColor(resources.getColor(it))
            tvWeek0.tag = false
            tvWeek1.setTextColor(resources.getColor(it))
            tvWeek1.tag = false
            tvWeek2.setTextColor(resources.getColor(it))
            tvWeek2.tag = false
            tvWeek3.setTextColor(resources.getColor(it))
            tvWeek3.tag = false
            tvWeek4.setTextColor(resources.getColor(it))
            tvWeek4.tag = false
            tvWeek5.setTextColor(resources.getColor(it))
            tvWeek5.tag = false
            tvWeek6.setTextColor(resources.getColor(it))
            tvWeek6.tag = false
        }
        // Today's cell gets white text over the calendar_item3_select image, and its tag becomes
        // true so that later setTextColor calls keep it white. A week value outside 0 to 6 would
        // match no branch and leave no cell highlighted.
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

    /**
     * An empty path selects color mode: -1 falls back to col_ffffff, and colorMap turns that color
     * id into an image resource to show. If the map has no entry, the background stays cleared.
     * bgPath is reset to empty so the attribute records color mode.
     */
    override fun bgSel(path: String, bgColorResId: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor =
                if (bgColorResId == -1) R.color.col_ffffff else bgColorResId
            val colorId = WidgetConfig.colorMap()[mWidgetAttribute.bgColor]
            imgBg.setImageBitmap(null)
            imgBg.visibility = VISIBLE
            colorId?.let { imgBg.setImageResource(it) }
            mWidgetAttribute.bgPath = ""
        } else {
            // A non-empty path takes priority over any color; 10dp is converted to pixels before
            // being passed to ImageUtils.toRoundCorner.
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.loadBitmap(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // In image mode the attribute keeps the path and sets bgColor to a fixed black id.
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * The WRAP_CONTENT and MATCH_PARENT sizes are overwritten below. The width becomes the screen
     * width minus 52dp, and the height half of that, to match the 1:2 crop ratio. For example, on
     * a 1080px screen at density 3, 52dp is 156px, giving 924 by 462.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val param = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        param.gravity = Gravity.CENTER
        param.width = BitmapLoader.screenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            Resources.getSystem().displayMetrics
        ).toInt()
        param.height = param.width / 2
        return param
    }

    override fun getWidgetType(): WidgetConfig.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfig.WidgetType) {
        mWidgetType = widgetType
    }

    /**
     * Matches the preview, whose height is set to half its width.
     */
    override fun getCropRatio(): Float {
        //以这个比例裁剪 0.5 = 高 / 宽
        return 1.0F / 2
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * The alpha is stored as a 0 to 1 float and applied to the preview background only; the widget
     * path rescales the model's alpha itself in updateWidget.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * Here -1 falls back to col_000000, while in bgSel -1 falls back to white. Labels whose tag is
     * true keep today's white. The cast assumes initView has already set each tag to a Boolean.
     */
    override fun setTextColor(resColor: Int) {
        mWidgetAttribute.textColor = if (resColor == -1) R.color.col_000000 else resColor
        tvTimeHM.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvDay.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvWeek0.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek1.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek2.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek3.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek4.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek5.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
        tvWeek6.run { if (!(tag as Boolean)) setTextColor(resources.getColor(mWidgetAttribute.textColor!!)) }
    }

    /**
     * Each widget opens WidgetSettingActivity with its own model and id. The appWidgetId serves as
     * the request code, so widgets do not share a PendingIntent, and FLAG_UPDATE_CURRENT replaces
     * the extras on an existing one. From Android 12 on, a mutability flag is required, so
     * FLAG_MUTABLE is added there.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context,
            widgetModel,
            widgetModel.viewFullName
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent =
            PendingIntent.getActivity(context, appWidgetId, intent, flag)
        // The same layout as the preview, so the same view ids address the same cells.
        val remoteView =
            RemoteViews(context.packageName, R.layout.widget_calendar7)
        remoteView.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        remoteView.setTextViewText(
            R.id.tv_day,
            "${todaySolar.lunar}\n${todaySolar.month}.${todaySolar.day}"
        )

        // The model's text color reaches every label, including the day text and the time. This
        // runs before the today highlight, so the highlight's white overrides it. If the color is
        // null, the layout's own colors stay.
        widgetModel.textColor?.let {
            val widgetColor = context.resources.getColor(it)
            remoteView.setTextColor(R.id.tv_week0, widgetColor)
            remoteView.setTextColor(R.id.tv_week1, widgetColor)
            remoteView.setTextColor(R.id.tv_week2, widgetColor)
            remoteView.setTextColor(R.id.tv_week3, widgetColor)
            remoteView.setTextColor(R.id.tv_week4, widgetColor)
            remoteView.setTextColor(R.id.tv_week5, widgetColor)
            remoteView.setTextColor(R.id.tv_week6, widgetColor)
            remoteView.setTextColor(R.id.tv_day, widgetColor)
            remoteView.setTextColor(R.id.tv_time_h_m, widgetColor)
        }

        // Clears every highlight first; because a RemoteViews is rebuilt on each call, yesterday's
        // image would otherwise persist only if the layout set it, and clearing keeps exactly one
        // cell highlighted.
        remoteView.setImageViewBitmap(R.id.img_week0, null)
        remoteView.setImageViewBitmap(R.id.img_week1, null)
        remoteView.setImageViewBitmap(R.id.img_week2, null)
        remoteView.setImageViewBitmap(R.id.img_week3, null)
        remoteView.setImageViewBitmap(R.id.img_week4, null)
        remoteView.setImageViewBitmap(R.id.img_week5, null)
        remoteView.setImageViewBitmap(R.id.img_week6, null)

        // Mirrors the highlighting in initView but uses setInt to call setImageResource remotely
        // by method name.
        when (todaySolar.week) {
            0 -> {
                remoteView.setTextColor(
                    R.id.tv_week0,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week0,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            1 -> {
                remoteView.setTextColor(
                    R.id.tv_week1,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week1,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            2 -> {
                remoteView.setTextColor(
                    R.id.tv_week2,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week2,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            3 -> {
                remoteView.setTextColor(
                    R.id.tv_week3,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week3,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            4 -> {
                remoteView.setTextColor(
                    R.id.tv_week4,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week4,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            5 -> {

                remoteView.setTextColor(
                    R.id.tv_week5,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week5,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }

            6 -> {
                remoteView.setTextColor(
                    R.id.tv_week6,
                    context.resources.getColor(R.color.col_ffffff)
                )
                remoteView.setInt(
                    R.id.img_week6,
                    "setImageResource",
                    R.mipmap.calendar_item3_select
                )
            }
        }
        // A non-empty background path wins and is drawn as a bitmap with 10dp corners. Otherwise
        // the model's color id goes through colorMap, and with no mapping the background is left
        // as the layout defines it.
        val hasBgImg = !TextUtils.isEmpty(widgetModel.backgroundImgPath)
        if (hasBgImg) {
            remoteView.setImageViewBitmap(
                R.id.img_bg,
                ImageUtils.toRoundCorner(
                    BitmapLoader.loadBitmap(widgetModel.backgroundImgPath),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        } else {
            val colorId = WidgetConfig.colorMap()[widgetModel.backgroundColor]
            colorId?.let {
                remoteView.setInt(R.id.img_bg, "setImageResource", it)
            }
        }
        //设置透明透
        if (widgetModel.backgroundAlpha!! in 0.0..1.0) {
            remoteView.setInt(
                R.id.img_bg, "setImageAlpha", (255 * widgetModel.backgroundAlpha!!)
                    .roundToInt()
            )
        }
        // Only a valid id is pushed to AppWidgetManager; otherwise the RemoteViews is built and
        // discarded.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteView)
        }
    }


}
