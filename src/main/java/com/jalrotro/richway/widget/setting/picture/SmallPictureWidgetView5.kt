/*
 * Shows a picture-style widget as a preview in the settings screen and pushes the same look to the
 * home screen as RemoteViews. bgSel draws the preview background and records the path in one
 * shared WidgetAttribute, which getAttribute returns; setBgAlpha records and applies opacity the
 * same way. updateWidget works from a WidgetModel instead: it builds a click intent back to the
 * settings activity, then picks the 4x4 or default layout by whether the model id contains the
 * FOUR_FOUR type's string. It draws the saved image or the bundled drawable, then updates either
 * one widget id or every instance of the matching provider. getWidgetType reports ZERO_ZERO until
 * setWidgetType is called.
 */
package com.jalrotro.richway.widget.setting.picture

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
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

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetView

import p7.BitmapLoader

import q6.SmallPictureWidgetBinding

class SmallPictureWidgetView5 : RelativeLayout, WidgetView {
    /**
     * Bound on first use, after initView has inflated widget_small_picture5 into this layout, so
     * bind finds the child views.
     */
    private val widgetBind: SmallPictureWidgetBinding by lazy {
        SmallPictureWidgetBinding.bind(this)
    }

    /**
     * Starts as -1, empty path and nulls; bgSel and setBgAlpha change this one instance and
     * getAttribute hands back the field itself, so callers see later changes.
     */
    private val mWidgetAttribute = WidgetAttribute(-1, "", null, null)

    private var mWidgetType = WidgetConfig.WidgetType.ZERO_ZERO

    /**
     * Delegates to the two-argument constructor, so initView runs there; the three-argument
     * constructor calls it too.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView() }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { initView() }

    private fun initView() {
        View.inflate(context, R.layout.widget_small_picture5, this)
    }

    /**
     * color is not used; an empty path restores the bundled drawable and stores "" so the
     * attribute records no image.
     */
    override fun bgSel(path: String, color: Int) {
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture5_bg_s)
            mWidgetAttribute.setBgPath("")
        }
        else {
            // Corner radius is 10 dp converted with the system display metrics and truncated to
            // whole pixels, e.g. density 2.75 gives 27.5, stored as 27f.
            widgetBind.imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.helper.loadBitmap(path),
                    TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt().toFloat()
                )
            )
            mWidgetAttribute.setBgPath(path)
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getCropRatio(): Float {
        return 0.729927f
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Square preview half the screen width, centred; a 1080 px screen gives 540 x 540.
        val previewWidth = BitmapLoader.helper.screenWidth() / 2
        return FrameLayout.LayoutParams(previewWidth, previewWidth).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    override fun getWidgetType(): WidgetConfig.WidgetType {
        return mWidgetType
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.setBgAlpha(alpha)
        // Only the attribute and the preview get the alpha; updateWidget reads WidgetModel fields
        // and sets no alpha on the RemoteViews.
        widgetBind.imgBg.setAlpha(alpha)
    }

    override fun setTextColor(color: Int) {

    }

    override fun setWidgetType(widgetType: WidgetConfig.WidgetType) {
        mWidgetType = widgetType
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // The intent carries the model and its viewFullName so the settings activity opens for
        // this widget; the extra names the instance that was tapped.
        val intent: Intent = WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // From Android 12 (S) a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing one.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using appWidgetId as request code keeps a separate PendingIntent per instance, so one
        // widget's update does not overwrite another's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent, pendingIntentFlag
        )

        // Size comes from a substring test: any id containing the FOUR_FOUR name gets the _44
        // layout, every other id the default one.
        val remoteViews: RemoteViews = if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) {
            RemoteViews(context.packageName, R.layout.widget_small_picture5_44).apply {
                setOnClickPendingIntent(R.id.rel_content, pendingIntent)
            }
        } else {
            RemoteViews(context.packageName, R.layout.widget_small_picture5).apply {
                setOnClickPendingIntent(R.id.rel_content, pendingIntent)
            }
        }
        // Same 10 dp rounding as bgSel, so preview and home-screen widget match.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                ImageUtils.toRoundCorner(
                    BitmapLoader.helper.loadBitmap(widgetModel.backgroundImgPath),
                    TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt().toFloat()
                )
            )
        } else {
            remoteViews.setImageViewResource(R.id.img_bg, R.drawable.w_picture5_bg_s)
        }
        // A real id updates just that widget; INVALID_APPWIDGET_ID updates every widget of the
        // provider chosen by the same FOUR_FOUR test.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else {
            val provider = ComponentName(
                context, if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) {
                    FourToFourWidget::class.java
                } else {
                    TwoToTwoWidget::class.java
                }
            )
            AppWidgetManager.getInstance(context).updateAppWidget(provider, remoteViews)
        }
    }
}
