/*
 * Builds widget views on demand from a class name and can render them into bitmaps. A caller
 * passes a fully qualified class name, often one from the settings package, and createWidgetView
 * rewrites it into the widget view package before finding the matching factory in a fixed
 * name-to-constructor table. createWidgetViewBitmap runs that same lookup and then draws the new
 * view into a Bitmap. The table is the only state. It is filled once, when the object is
 * initialized, and is never changed afterwards.
 */
package com.jalrotro.richway.widget.widgetview

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget1View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget3View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget4View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget5View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget6View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget7View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetBook2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetBookView
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetRabbit2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetRabbitView
import com.jalrotro.richway.widget.widgetview.clock.BigClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView1
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView3
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView5
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView1
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView3
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView4
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView5
import com.jalrotro.richway.widget.widgetview.innovative.IncenseLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.IncenseNormalWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.LotteryWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.LuckyWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.VentFistWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.XControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.XControlWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlWidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView1
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView2
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView3
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView4
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView5
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView1
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView2
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView3
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView4
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView5
import errors.WidgetNotFoundException

/**
 * Kotlin initializes this singleton, including the map below, before any of its functions first
 * runs. The map is declared after the functions, but it is always ready by the time they read it.
 */
object WidgetViewHelper {

    /**
     * Returns a new view on each call. It never returns a cached one, so two calls with the same
     * name give two separate instances, each bound to the Context passed in.
     */
    fun createWidgetView(context: Context, viewFullName: String): WidgetView {
        // Settings classes map onto their widget view counterparts by package name
        val name = viewFullName.replace("setting", "widgetview")
        // The lookup is exact and case sensitive. Any name with no entry, including a widget class
        // never added to the map, throws WidgetNotFoundException instead of returning null. For
        // example, "com.jalrotro.richway.widget.setting.clock.ClockWidgetView" becomes
        // "com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView" and matches. Every
        // "setting" in the string is replaced, not just the package segment, and a name that
        // already uses "widgetview" passes through unchanged.
        val factory = map[name] ?: throw WidgetNotFoundException()
        // Each lambda calls its class's constructor with the caller's Context. Errors thrown by a
        // constructor are not caught here and reach the caller.
        return factory.invoke(context)
    }

    /**
     * Renders a view chosen by name without showing it. The name follows the same rules as
     * createWidgetView, so an unknown name throws WidgetNotFoundException before any drawing is
     * tried.
     */
    fun createWidgetViewBitmap(context: Context, viewFullName: String): Bitmap {
        // The view comes from the factory and is not attached to any window or parent. The bitmap
        // shows only what the view draws on its own.
        val widgetView: WidgetView = createWidgetView(context, viewFullName)
        // WidgetView is cast to android.view.View because ImageUtils.view2Bitmap takes a View.
        // Each registered class must therefore extend View, or this cast throws
        // ClassCastException.
        return ImageUtils.view2Bitmap(widgetView as View)
    }
    /**
     * Keys come from ::class.java.name, so they are always fully qualified JVM names such as
     * "com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView". Moving or renaming a class
     * updates its key with no further change, but any name that callers have stored must still map
     * to it after the setting-to-widgetview rewrite. A new widget needs both an import and an
     * entry here, or lookups for it throw. The lambdas defer construction, so building the table
     * creates no views. With mapOf, a repeated key would keep only its last factory; the entries
     * here are all distinct.
     */
    private val map: Map<String, (Context) -> WidgetView> = mapOf(

        CalendarWidget1View::class.java.name to { context: Context -> CalendarWidget1View(context) },
        CalendarWidget2View::class.java.name to { context: Context -> CalendarWidget2View(context) },
        CalendarWidget3View::class.java.name to { context: Context -> CalendarWidget3View(context) },
        CalendarWidget4View::class.java.name to { context: Context -> CalendarWidget4View(context) },
        CalendarWidget5View::class.java.name to { context: Context -> CalendarWidget5View(context) },
        CalendarWidget6View::class.java.name to { context: Context -> CalendarWidget6View(context) },
        CalendarWidget7View::class.java.name to { context: Context -> CalendarWidget7View(context) },
        CalendarWidgetBook2View::class.java.name to { context: Context -> CalendarWidgetBook2View(context) },
        CalendarWidgetBookView::class.java.name to { context: Context -> CalendarWidgetBookView(context) },
        CalendarWidgetRabbit2View::class.java.name to { context: Context -> CalendarWidgetRabbit2View(context) },
        CalendarWidgetRabbitView::class.java.name to { context: Context -> CalendarWidgetRabbitView(context) },

        BigClockWidgetView2::class.java.name to { context: Context -> BigClockWidgetView2(context) },
        ClockWidgetView::class.java.name to { context: Context -> ClockWidgetView(context) },
        ClockWidgetView1::class.java.name to { context: Context -> ClockWidgetView1(context) },
        ClockWidgetView2::class.java.name to { context: Context -> ClockWidgetView2(context) },
        ClockWidgetView3::class.java.name to { context: Context -> ClockWidgetView3(context) },
        ClockWidgetView5::class.java.name to { context: Context -> ClockWidgetView5(context) },

        SmallClockWidgetView1::class.java.name to { context: Context -> SmallClockWidgetView1(context) },
        SmallClockWidgetView2::class.java.name to { context: Context -> SmallClockWidgetView2(context) },
        SmallClockWidgetView3::class.java.name to { context: Context -> SmallClockWidgetView3(context) },
        SmallClockWidgetView4::class.java.name to { context: Context -> SmallClockWidgetView4(context) },
        SmallClockWidgetView5::class.java.name to { context: Context -> SmallClockWidgetView5(context) },

        PictureWidgetView1::class.java.name to { context: Context -> PictureWidgetView1(context) },
        PictureWidgetView2::class.java.name to { context: Context -> PictureWidgetView2(context) },
        PictureWidgetView3::class.java.name to { context: Context -> PictureWidgetView3(context) },
        PictureWidgetView4::class.java.name to { context: Context -> PictureWidgetView4(context) },
        PictureWidgetView5::class.java.name to { context: Context -> PictureWidgetView5(context) },

        SmallPictureWidgetView1::class.java.name to { context: Context -> SmallPictureWidgetView1(context) },
        SmallPictureWidgetView2::class.java.name to { context: Context -> SmallPictureWidgetView2(context) },
        SmallPictureWidgetView3::class.java.name to { context: Context -> SmallPictureWidgetView3(context) },
        SmallPictureWidgetView4::class.java.name to { context: Context -> SmallPictureWidgetView4(context) },
        SmallPictureWidgetView5::class.java.name to { context: Context -> SmallPictureWidgetView5(context) },

        IncenseNormalWidgetView::class.java.name to { context: Context -> IncenseNormalWidgetView(context) },
        IncenseLargeWidgetView::class.java.name to { context: Context -> IncenseLargeWidgetView(context) },
        LuckyWidgetSmallView::class.java.name to { context: Context -> LuckyWidgetSmallView(context) },
        LotteryWidgetSmallView::class.java.name to { context: Context -> LotteryWidgetSmallView(context) },
        VentFistWidgetSmallView::class.java.name to { context: Context -> VentFistWidgetSmallView(context) },

        XControlWidgetView::class.java.name to { context: Context -> XControlWidgetView(context) },
        XControlLargeWidgetView::class.java.name to { context: Context -> XControlLargeWidgetView(context) },
        YayaControlWidgetView::class.java.name to { context: Context -> YayaControlWidgetView(context) },
        YayaControlLargeWidgetView::class.java.name to { context: Context -> YayaControlLargeWidgetView(context) },
    )



}
