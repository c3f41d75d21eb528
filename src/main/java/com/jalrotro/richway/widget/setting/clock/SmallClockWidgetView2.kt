/*
 * Shows a square clock widget with separate hour and minute fields, both as an in-app preview view
 * and as a home-screen widget built with RemoteViews. The preview setters store text color,
 * background color or image path, and alpha in one WidgetAttribute as resource ids and values, and
 * apply them to the bound views at once. updateWidget rebuilds the same look from a WidgetModel in
 * one fixed layout and sends it to AppWidgetManager, using the 2x2 provider class when no widget
 * id is given. Unlike the first clock view, it has no weekday labels, so colors apply equally to
 * all five text views.
 */
package com.jalrotro.richway.widget.setting.clock

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import databinding.SmallClock2Binding
import imaging.BitmapLoader
import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView
import kotlin.math.roundToInt

class SmallClockWidgetView2 : RelativeLayout, WidgetView {

    /**
     * Delegates to the two-argument constructor, so initView runs once whichever constructor is
     * used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView()
    }

    /**
     * Bound lazily, so the first access must come after inflate in initView has added the
     * children.
     */
    private val widgetBind: SmallClock2Binding by lazy {
        SmallClock2Binding.bind(this)
    }
    /**
     * The starting settings, holding color resource ids. The same defaults are used again when
     * setTextColor or bgSel receives -1.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_eaebed, "", 1.0f,
        R.color.col_61758f
    )
    /**
     * The default is TWO_TWO, matching the single 2x2 layout used in updateWidget.
     */
    private var mWidgetType: WidgetType = WidgetType.TWO_TWO

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    private fun initView() {
        // Only inflates. Text colors stay as the layout defines them until setTextColor is called.
        inflate(context, R.layout.widget_small_clock2, this)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun setTextColor(color: Int) {
        val bind = widgetBind
        // -1 selects the default col_61758f. Any other value is taken as a color resource id and
        // is resolved with getColor for all five text views.
        mWidgetAttribute.textColor = if (color == -1) {
            R.color.col_61758f
        } else {
            color
        }
        bind.run {
            tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvHourUnit.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvMinUnit.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        }
    }

    override fun setBgAlpha(alpha: Float) {
        val bind = widgetBind
        // Stored without range checks. updateWidget uses the stored alpha only when it is within
        // 0..1.
        mWidgetAttribute.alpha = alpha
        bind.run {
            imgBg.alpha = alpha
        }
    }

    override fun bgSel(path: String, color: Int) {
        val bind = widgetBind
        // Color mode: -1 falls back to col_eaebed. A color with no bgColorMap entry leaves the
        // image cleared. bgPath is reset to "" so the empty path later marks color mode.
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor = if (color == -1) R.color.col_eaebed else color
            val bgRes = WidgetConfig.bgColorMap()[mWidgetAttribute.bgColor]
            bind.run {
                imgBg.setImageBitmap(null)
                imgBg.isVisible = true
                bgRes?.let { imgBg.setImageResource(it) }
            }
            mWidgetAttribute.bgPath = ""
        } else {
            // The corner radius is 10dp turned into whole pixels with the system density. For
            // example, density 3.0 gives 30.
            bind.imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader
                        .load(path), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // Choosing an image replaces bgColor with a fixed black resource id.
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // The preview is a centered square, half of BitmapLoader.screenSize() per side, consistent
        // with the crop ratio of 1.
        val width = BitmapLoader.screenSize() / 2
        return FrameLayout.LayoutParams(
            width, width
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context, widgetModel, widgetModel.getViewFullName()
        ).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // only there.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // The request code is appWidgetId, so each widget instance keeps a distinct PendingIntent
        // carrying its own id extra.
        val mainPendingIntent =
            PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                flag
            )
        val remoteViewMain = RemoteViews(context.packageName, R.layout.widget_small_clock2)
        remoteViewMain.apply {
            setOnClickPendingIntent(
                R.id.rel_content, mainPendingIntent
            )
            // If the model has no text color, the layout's own colors stay in place.
            widgetModel.textColor?.let {
                val color = context.resources.getColor(it)
                setTextColor(R.id.tv_hour, color)
                setTextColor(R.id.tv_min, color)
                setTextColor(R.id.tv_calendar, color)
                setTextColor(R.id.tv_hour_unit, color)
                setTextColor(R.id.tv_min_unit, color)
            }

            // A non-empty image path wins over backgroundColor.
            if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
                setImageViewBitmap(
                    R.id.img_bg, ImageUtils.toRoundCorner(
                        BitmapLoader.load(
                            widgetModel.backgroundImgPath
                        ), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10F,
                            Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                )
            } else {
                // A color id missing from bgColorMap leaves img_bg as the layout defines it.
                val bgRes = WidgetConfig.bgColorMap()[widgetModel.backgroundColor]
                bgRes?.let {
                    setImageViewResource(
                        R.id.img_bg, it
                    )
                }
            }
            // backgroundAlpha must be non-null. For example, 0.25 maps to 63.75, which rounds to
            // 64. Out-of-range values leave the layout's alpha.
            if (widgetModel.backgroundAlpha!!.toDouble() in 0.0..1.0) {
                setInt(
                    R.id.img_bg, "setImageAlpha", (
                        255 * widgetModel.backgroundAlpha!!
                    ).roundToInt()
                )
            }
        }

        // With id 0 there is no single instance to target, so every TwoToTwoWidget instance gets
        // these views.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViewMain)
        } else {
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, TwoToTwoWidget::class.java),
                remoteViewMain
            )
        }
    }
}
