/*
 * Builds rounded-corner drawables and bitmaps for app widgets, and keeps the list of widget
 * control models in AppSettings in step with the widgets that are still installed. Both bitmap
 * loaders decode an image and pass it through toRoundedBitmap, which masks the corners.
 * startWidgetRefresh runs a loop that, once a second, redraws the control-type widgets and drops
 * models whose widget id no longer exists. addWidgetToControl adds models to the same list. Both
 * methods lock the WidgetHelper object, so an addition cannot interleave with the loop's
 * read-and-replace of the list.
 */
package device.info

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import app.binding.scope
import app.kvstore.AppSettings
import com.jalrotro.richway.App
import com.jalrotro.richway.widget.model.ControlModel
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.jalrotro.richway.widget.widgetview.innovative.XControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.XControlWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlWidgetView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

object WidgetHelper {

    /**
     * Fully qualified class names of the widget views that the refresh loop redraws. Models with
     * any other viewFullName stay in the list but are never redrawn.
     */
    private val controlClasses = listOf(
        XControlWidgetView::class.java.name,
        XControlLargeWidgetView::class.java.name,
        YayaControlWidgetView::class.java.name,
        YayaControlLargeWidgetView::class.java.name
    )

    /**
     * The default radius is 10dp converted to pixels with the system display metrics and truncated
     * to a whole pixel. For example, a density of 2.75 gives 27.5, which becomes 27f.
     */
    fun createRoundedDrawable(
        color: Int,
        radius: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        ).toInt().toFloat()
    ): Drawable {
        var gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(color)
        // cornerRadii holds an x and a y radius for each of the four corners, so eight equal
        // values round every corner evenly.
        gradientDrawable.cornerRadii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        return gradientDrawable
    }

    /**
     * Draws the drawable across a new ARGB bitmap of the given size. Both width and height must be
     * positive, because Bitmap.createBitmap throws for zero or negative sizes.
     */
    fun drawToBitmap(gradientDrawable: Drawable, width: Int, height: Int): Bitmap {
        gradientDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        gradientDrawable.setBounds(0, 0, canvas.width, canvas.height)
        gradientDrawable.draw(canvas)
        return bitmap
    }

    /**
     * The radius is in dp and is scaled by the screen density, so 10 at density 3 gives a 30px
     * corner. A resource that fails to decode reaches toRoundedBitmap as null and yields null; any
     * exception is printed and also yields null.
     */
    fun loadRoundedResourceBitmap(
        resId: Int,
        radius: Int = 10
    ): Bitmap? {
        return try {
            App.context.run {
                val circleBitmap = toRoundedBitmap(
                    BitmapFactory.decodeResource(resources, resId),
                    radius * resources.displayMetrics.density
                )
                circleBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The width parameter is used as the corner radius in dp and is multiplied by the density. The
     * decoded file is re-encoded as JPEG at the given quality (0–100) and then decoded again. The
     * pixel size stays the same, but the result carries JPEG compression and loses any
     * transparency.
     */
    fun loadRoundedFileBitmap(
        path: String,
        width: Int = 10,
        quality: Int = 50
    ): Bitmap? {
        // A blank path returns null before any file access is attempted.
        if (path.isBlank()) {
            return null
        }
        return try {
            App.context.run {
                val circleBitmap = toRoundedBitmap(
                    BitmapFactory.decodeFile(path).run {
                        // 创建一个ByteArrayOutputStream对象用于存储压缩后的图像数据
                        ByteArrayOutputStream().use {
                            compress(Bitmap.CompressFormat.JPEG, quality, it)
                            it.toByteArray()
                        }
                    }.run {
                        BitmapFactory.decodeByteArray(this, 0, size)
                    },
                    width * resources.displayMetrics.density
                )
                circleBitmap
            }
        } catch (e: Exception) {
            // If the file cannot be decoded, compress is called on a null bitmap. That exception
            // lands here, so the method returns null.
            e.printStackTrace()
            null
        }
    }

    /**
     * From Android 12 (API S), a PendingIntent must declare its mutability, so FLAG_MUTABLE is
     * added there. Older versions get only FLAG_UPDATE_CURRENT.
     */
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * 开启小组件的定时刷新
     */
    fun startWidgetRefresh(context: Context): Job {
        // The loop runs on the IO dispatcher until the returned Job is cancelled. The delay call
        // is its cancellation point.
        return scope.launch(Dispatchers.IO) {
            while (true) {
                // This locks the same monitor as the @Synchronized addWidgetToControl. When there
                // is no control model, the cycle does nothing and simply waits.
                synchronized(this@WidgetHelper) { AppSettings.instance.widgetControlModel?.let {
                    it.list.forEach { model ->
                        if (controlClasses.contains(model.viewFullName)) {
                            val widgetView = WidgetViewHelper.createWidgetView(context, model.viewFullName)
                            // Models without a widget id are drawn with id 0.
                            widgetView.updateWidget(model, model.showId ?: 0)
                        }
                    }
                    val activeIds = mutableListOf<WidgetModel>()

                    it.list.forEach { widgetModel ->
                        val showId = widgetModel.showId ?: 0
                        val appWidgetInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(showId)
                        // A model is kept if it has no widget id (0) or if the manager still knows
                        // its id. For example, ids [0, 5, 9] with only widget 5 still installed
                        // keep 0 and 5 and drop 9.
                        if (showId == 0 || appWidgetInfo != null) {
                            activeIds.add(widgetModel)
                        }
                    }
                    // This replaces the stored model with the filtered list on every cycle, even
                    // when nothing was removed.
                    AppSettings.instance.widgetControlModel = ControlModel(activeIds.toMutableList())
                } }
                delay(1000)
            }
        }
    }

    @Synchronized
    fun addWidgetToControl(widgetModel: WidgetModel, widgetId: Int) {
        // The copy carries the new widget id, and the model passed in is left unchanged.
        val newModel = widgetModel.copy(showId = widgetId)
        if (AppSettings.instance.widgetControlModel == null) {
            AppSettings.instance.widgetControlModel = ControlModel(
                mutableListOf(newModel)
            )
        } else {
            AppSettings.instance.widgetControlModel?.let {
                // If a model already uses this widget id, the call does nothing. The existing
                // entry is kept and the new one is ignored.
                if (it.list.find {
                        it.showId == widgetId
                    } == null) {
                    it.list.add(newModel)
                    // The list is changed in place and then assigned back to AppSettings wrapped
                    // in a new ControlModel.
                    AppSettings.instance.widgetControlModel = ControlModel(
                        it.list
                    )
                }
            }
        }
    }

    /**
     * Each call scales the current size, so repeated calls compound. Two calls with 0.2 leave 0.64
     * of the original size. A negative factor enlarges the text.
     */
    fun scaleTextSize(textView: TextView, scaleFactor: Float) {
        val originalTextSize = textView.textSize
        // The textSize getter returns pixels, so the new size is set in pixels too. For example,
        // 30px with factor 0.2 gives 30×0.8 = 24px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * (1 - scaleFactor))
    }

    /** 将 Bitmap 裁剪为圆角 Bitmap */
    fun toRoundedBitmap(bitmap: Bitmap?, radius: Float): Bitmap? {
        // A null input yields null, so callers can pass a failed decode straight through.
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height

        // 创建一个新的 Bitmap 对象，用于绘制圆角图片
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.apply {
            val paint = Paint()
            val rect = Rect(0, 0, width, height)
            val rectF = RectF(rect)

            paint.isAntiAlias = true
            // The output starts fully transparent, so everything outside the rounded shape stays
            // clear.
            drawARGB(0, 0, 0, 0)
            // The paint colour only needs to be opaque to act as a mask. It never shows in the
            // result.
            paint.color = Color.RED

            drawRoundRect(rectF, radius, radius, paint)

            // SRC_IN keeps bitmap pixels only where the mask is already drawn. The mask must
            // therefore be drawn first, and the corners outside the radius become transparent. The
            // output has the same size as the input.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(bitmap, rect, rect, paint)
        }
        return output
    }
}
