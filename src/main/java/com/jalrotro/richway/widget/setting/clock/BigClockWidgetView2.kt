/*
 * Shows a large hour-minute-second clock with the Gregorian date, lunar date and weekday, both as
 * a live preview in settings and as a home-screen widget. The setters change the bound child views
 * and record each choice in mWidgetAttribute, which getAttribute returns. updateWidget does not
 * render the preview. It rebuilds the same layout as RemoteViews and applies text color,
 * background and alpha from the WidgetModel one call at a time. getPreviewParam sizes the preview
 * to half the screen width and shrinks it through setZoom. All view access goes through
 * widgetBind, which is valid only after initView has inflated the layout.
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
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import androidx.annotation.ColorRes

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetcore.WidgetAttribute
import widgetcore.WidgetConfig
import widgetcore.WidgetConfig.WidgetType
import widgetcore.WidgetView

import calendar.CalendarInfo

import util.BitmapLoader

import databinding.BigClockWidget2Binding

import kotlin.math.roundToInt

class BigClockWidgetView2 : RelativeLayout, WidgetView {

        /**
         * Delegates to the two-argument constructor, so initView runs once.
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

        /**
         * Binds to this view's own children, so it needs the inflate in initView to have happened
         * first.
         */
        private val widgetBind: BigClockWidget2Binding by lazy {
            BigClockWidget2Binding.bind(this)
        }

        /**
         * 组件属性
         */
        private val mWidgetAttribute =
            WidgetAttribute(R.color.col_eaebed, "", 1.0f, R.color.col_61758f)

        private fun initView() {
            inflate(context, R.layout.widget_big_clock2, this)
            // The lunar text is computed once here and the live preview does not refresh it later.
            // updateWidget sets it again on every update.
            widgetBind.tvCalendarLunar.text = CalendarInfo.WeekStartSetting.lunarText()
        }

        override var widgetType: WidgetType = WidgetType.FOUR_FOUR

        /**
         * Text sizes are in sp: zoom 0.5 turns 45 into 22.5 and 10 into 5. Margins are scaled from
         * their current values, not the layout's, so each call multiplies whatever the previous
         * call left. For example, a 20px margin becomes 10px after one call at 0.5 and 5px after a
         * second.
         */
        private fun setZoom(zoom: Float) {
            widgetBind.apply {
                tvHour.textSize = 45 * zoom
                tvMin.textSize = 45 * zoom
                tvSecond.textSize = 45 * zoom
                tvHourUnit.textSize = 10 * zoom
                tvMinUnit.textSize = 10 * zoom
                tvSecondUnit.textSize = 10 * zoom

                tvCalendar.textSize = 15 * zoom
                tvCalendarLunar.textSize = 15 * zoom
                tvWeek.textSize = 15 * zoom

                var rlP = spacer.layoutParams as MarginLayoutParams
                rlP.topMargin = (rlP.topMargin * zoom).toInt()
                spacer.layoutParams = rlP

                rlP = tvHourUnit.layoutParams as MarginLayoutParams
                rlP.marginStart = (rlP.marginStart * zoom).toInt()
                rlP.marginEnd = (rlP.marginEnd * zoom).toInt()
                tvHourUnit.layoutParams = rlP
                rlP = tvMinUnit.layoutParams as MarginLayoutParams
                rlP.marginStart = (rlP.marginStart * zoom).toInt()
                rlP.marginEnd = (rlP.marginEnd * zoom).toInt()
                tvMinUnit.layoutParams = rlP
                rlP = tvSecondUnit.layoutParams as MarginLayoutParams
                rlP.marginStart = (rlP.marginStart * zoom).toInt()
                // Only the start margin of the seconds unit is scaled.
                tvSecondUnit.layoutParams = rlP
            }
        }

        /**
         * An empty path selects color mode: -1 picks col_eaebed, and colorMap turns the color into
         * a drawable for imgBg. A non-empty path loads that image with corners rounded by 10dp.
         */
        override fun bgSel(path: String, bgColorRes: Int) {
            widgetBind.apply {
                if (TextUtils.isEmpty(path)) {
                    mWidgetAttribute.bgColorRes = if (bgColorRes == -1) {
                        R.color.col_eaebed
                    } else {
                        bgColorRes
                    }
                    val imgRes =
                        WidgetConfig.WidgetColors.colorMap()[mWidgetAttribute.bgColorRes]
                    // Drops any earlier custom image. If colorMap has no entry for the color, the
                    // background stays empty.
                    imgBg.setImageBitmap(null)
                    imgBg.visibility = View.VISIBLE
                    imgRes?.let {
                        imgBg.setImageResource(it)
                    }
                    mWidgetAttribute.bgImgPath = ""
                } else {
                    imgBg.setImageBitmap(
                        ImageUtils.toRoundCorner(
                            BitmapLoader.load(path),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                Resources.getSystem().displayMetrics
                            ).toInt().toFloat()
                        )
                    )
                    // Image mode records black as the color and keeps the path, so the stored
                    // attribute shows which mode is active.
                    mWidgetAttribute.bgColorRes = com.alex.gromore.R.color.black
                    mWidgetAttribute.bgImgPath = path
                }
            }
        }

        override fun setBgAlpha(alpha: Float) {
            mWidgetAttribute.bgAlpha = alpha
            widgetBind.imgBg.alpha = alpha
        }

        /**
         * A colorRes of -1 falls back to col_61758f. Resources.getColor turns the resource id into
         * an ARGB value for each of the nine text views.
         */
        override fun setTextColor(@ColorRes colorRes: Int) {
            mWidgetAttribute.textColorRes = if (colorRes == -1) {
                R.color.col_61758f
            } else {
                colorRes
            }
            widgetBind.apply {
                tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvSecond.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))

                tvHourUnit.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvMinUnit.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvSecondUnit.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))

                tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvCalendarLunar.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
                tvWeek.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
            }
        }

        override fun getCropRatio(): Float = 1f

        /**
         * The click on rel_content opens WidgetSettingActivity for this widget id. Text color,
         * background and alpha come from the model, not from mWidgetAttribute.
         */
        override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
            //点击跳转设置
            val intent =
                WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            // Android 12 (S) and later require an explicit mutability flag. Using widgetId as the
            // request code keeps one PendingIntent per widget, and FLAG_UPDATE_CURRENT refreshes
            // its extras.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pi = PendingIntent.getActivity(context, widgetId, intent, flag)
            // Uses the same layout as the live view, so the ids below match the binding's views.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_big_clock2)
            remoteViews.setOnClickPendingIntent(R.id.rel_content, pi)

            // Recomputed on every update, so the widget's lunar text follows the current day.
            remoteViews.setTextViewText(
                R.id.tv_calendar_lunar,
                CalendarInfo.WeekStartSetting.lunarText()
            )
            // A null textColor skips the block below, so the layout's own text colors remain.
            var textColorRes: Int?
            widgetModel.textColor.run {
                textColorRes = this
            }
            textColorRes?.let { colorRes ->
                val textCol = context.resources.getColor(colorRes)
                remoteViews.apply {
                    setTextColor(R.id.tv_hour, textCol)
                    setTextColor(R.id.tv_min, textCol)
                    setTextColor(R.id.tv_calendar, textCol)

                    setTextColor(R.id.tv_hour_unit, textCol)
                    setTextColor(R.id.tv_min_unit, textCol)
                    setTextColor(R.id.tv_second, textCol)
                    setTextColor(R.id.tv_second_unit, textCol)

                    setTextColor(R.id.tv_calendar_lunar, textCol)
                    setTextColor(R.id.tv_week, textCol)
                }
            }

            // A stored image path wins over the color, and the image gets the same 10dp rounded
            // corners as the preview.
            if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
                remoteViews.setImageViewBitmap(
                    R.id.img_bg, ImageUtils.toRoundCorner(
                        BitmapLoader.load(widgetModel.backgroundImgPath),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                )
            } else {
                // The color resource is translated through colorMap. With no entry, img_bg keeps
                // whatever the layout defines.
                WidgetConfig.WidgetColors.colorMap()[widgetModel.backgroundColor]?.let {
                    remoteViews.setImageViewResource(
                        R.id.img_bg, it
                    )
                }
            }

            val backgroundAlpha = widgetModel.backgroundAlpha
            // setImageAlpha takes 0 to 255, so 0.5 becomes 127.5 and rounds to 128. Values outside
            // 0..1 are skipped.
            if (backgroundAlpha!!.toDouble() in 0.0..1.0) {
                remoteViews.setInt(
                    R.id.img_bg,
                    "setImageAlpha",
                    (backgroundAlpha * 255).roundToInt()
                )
            }
            // With id 0, the views are pushed to every instance of the FourToFourWidget provider.
            if (widgetId != 0) {
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
            } else {
                val thisWidget = ComponentName(context, FourToFourWidget::class.java)
                AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, remoteViews)
            }
        }

        override fun getAttribute(): WidgetAttribute = mWidgetAttribute

        /**
         * A centred square half the screen wide, for example 540px on a 1080px screen. It also
         * calls setZoom(0.5f), so each call halves the base text sizes and halves the current
         * margins again.
         */
        override fun getPreviewParam(): FrameLayout.LayoutParams {
            val viewLen =
                BitmapLoader.screenWidth() / 2
            val fLayoutParams = FrameLayout.LayoutParams(viewLen, viewLen)
            fLayoutParams.gravity = Gravity.CENTER
            setZoom(0.5f)
            return fLayoutParams
        }

        override fun getTitle(): String = resources.getString(R.string.clock)

}
