package com.jalrotro.richway.widgets

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import app.collect.CollectWidgetListFragment
import com.jalrotro.richway.mine.collect.CollectWidgetFragment
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget3View
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView1
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView4
import com.jalrotro.richway.widget.widgetview.innovative.IncenseNormalWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.VentFistWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.XControlWidgetView
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView1
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import widget.guide.WidgetConfigs
import widget.guide.WidgetConfigs.WidgetType
import java.io.File
import java.util.Date

/** The widget list, the widget setting screen, saving and pinning, and the placed widgets. */
@RunWith(StandInRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private val dao get() = WidgetDataBase.getDatabase(app)!!.getWidgetDao()
    private val red = Color.parseColor("#FFFF7979") // the 8th colour of the font colour row

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true
        WidgetDataBase.getDatabase(app)!!.clearAllTables()
    }

    /** Screens a test opened: closed after it, so that none is left observing the widgets a later test places. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    /** The settings screen as the widget list opens it for [viewName]. */
    private fun setting(viewName: String): Activity =
        open(Robolectric.buildActivity(WidgetSettingActivity::class.java, WidgetSettingActivity.createIntent(app, null, viewName)))

    /** Taps the view [id] of row [position] of the list [list]. */
    private fun tapRow(list: RecyclerView, position: Int, id: Int) {
        list.scrollToPosition(position)
        StandIn.waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun shownText(text: String) = StandIn.windows().any { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } != null }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * A 2x2 widget placed by the launcher, once the provider's own update of it (on a background thread) is done: with no
     * saved config yet, that update makes a tap open the collection. Done before a config is saved, it cannot land after
     * the drawing the test waits for.
     */
    private fun place(): Int = shadowOf(manager).createWidget(TwoToTwoWidget::class.java, R.layout.widget_two_two_layout).also { id ->
        StandIn.waitFor("the placed widget's update") { shadowOf(manager).getViewFor(id)?.findViewById<View>(R.id.rel_content)?.hasOnClickListeners() == true }
    }

    /**
     * The update the launcher sends the 2x2 provider for [ids]. Sent as a broadcast, Robolectric would also hand it to the
     * other sizes' providers, whose filters match its action, and each would draw the same widgets at once.
     */
    private fun update(vararg ids: Int) = TwoToTwoWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(ComponentName(app, TwoToTwoWidget::class.java)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))

    /** A clock saved as the setting screen saves it: red text, half-transparent background, placed as [showId]. */
    private fun savedClock(showId: Int): WidgetModel = SmallClockWidgetView1(app).run {
        setWidgetType(WidgetType.TWO_TWO)
        setTextColor(red)
        setBgAlpha(0.5f)
        createDbModel(showId, true)
    }.also { runBlocking { dao.insert(it) } }

    @Test
    fun widgetTabListsTemplatesAndOpensTheirSetting() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.findViewById<View>(R.id.widgetView).performClick()
        StandIn.waitFor("the widget templates") { shownText("X-面板 #1") }
        // The X-control panel names today's weekday in Chinese, not the lunar library's message key.
        val week = "周" + "日一二三四五六"[Solar.fromDate(Date()).week]
        assertTrue(shownText(week))
        StandIn.tap("itemRoot")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WidgetSettingActivity::class.java.name, started.component!!.className)
        assertEquals(XControlWidgetView::class.java.name, started.getStringExtra("exra.widget.name"))
    }

    @Test
    fun collectedWidgetsAreListedBySizeAndOpenForEditing() {
        val clock = savedClock(0)
        // The intent the mine tab's widget cell builds.
        val collect = open(Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_WIDGET)))
        StandIn.waitFor("the saved clock in the small widgets") { shownText(clock.name) }
        // The size pages belong to the widget tab's page, not to the screen, so they go with it.
        val widgetTab = collect.supportFragmentManager.fragments.filterIsInstance<CollectWidgetFragment>().single()
        assertTrue(widgetTab.childFragmentManager.fragments.any { it is CollectWidgetListFragment })
        assertTrue(collect.supportFragmentManager.fragments.none { it is CollectWidgetListFragment })
        StandIn.touch("con_content")
        val started = shadowOf(collect).nextStartedActivity
        assertEquals(clock.id, started.getParcelableExtra<WidgetModel>("exra.widgetmodel")!!.id)
        assertTrue(started.getBooleanExtra("isUpdate", false))
        // The setting screen it opens shows the saved red text again.
        val edit = open(Robolectric.buildActivity(WidgetSettingActivity::class.java, started))
        assertEquals(red, edit.findViewById<TextView>(R.id.tv_time).currentTextColor)
    }

    /** A collected widget that is not placed is deleted by its card's delete button. */
    @Test
    fun aCollectedWidgetIsDeletedFromItsCard() {
        val clock = savedClock(0)
        open(Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_WIDGET)))
        StandIn.waitFor("the saved clock in the small widgets") { shownText(clock.name) }
        StandIn.touch("fra_img_del")
        StandIn.waitFor("the deleted widget") { dao.count() == 0 }
    }

    /** On a dense screen the small clock's preview in the widget list still shrinks its time to a third of 40dp. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun theSmallClockPreviewShrinksItsTimeOnADenseScreen() {
        val clock = SmallClockWidgetView4(app).apply { adjustLayout() }
        assertEquals(40 * app.resources.displayMetrics.density / 3, clock.findViewById<TextView>(R.id.tv_hour).textSize, 1f)
    }

    @Test
    fun clockSettingRecoloursItsPreview() {
        val activity = setting(SmallClockWidgetView1::class.java.name)
        val colours = activity.findViewById<View>(R.id.tv_setting_font_col_title).rootView
            .let { find(it) { v -> v is RecyclerView && v.parent == activity.findViewById<View>(R.id.tv_setting_font_col_title).parent } } as RecyclerView
        tapRow(colours, 7, R.id.itemRoot)
        assertEquals(red, activity.findViewById<TextView>(R.id.tv_time).currentTextColor)
    }

    /** The setting screen's back button closes it. */
    @Test
    fun settingClosesOnItsBackButton() {
        val activity = setting(SmallClockWidgetView1::class.java.name)
        StandIn.touch("iv_back")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun calendarPreviewShowsTodaysLunarDate() {
        val activity = setting(CalendarWidget3View::class.java.name)
        val lunar = Lunar.fromDate(Date())
        assertEquals(app.getString(R.string.date_chinese, lunar.monthInChinese, lunar.dayInChinese),
            activity.findViewById<TextView>(R.id.tv_day_ch).text.toString())
    }

    @Test
    fun pictureSettingShowsThePicturePickedInTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = setting(SmallPictureWidgetView1::class.java.name)
        // A device has been up for longer than the 600 ms PictureSelector takes for a double click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        StandIn.tap("ivAdd")
        // The gallery is PictureSelector's own screen; its result comes back through the listener it was given.
        val picked = File(app.filesDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { cutPath = picked.path }))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.ivContent).isShown)
        val preview = activity.findViewById<android.view.ViewGroup>(R.id.pre_view).getChildAt(0) as SmallPictureWidgetView1
        assertEquals(picked.path, preview.getAttribute().bgImgPath)
    }

    @Test
    fun aColourPickedForAWidgetSavedWithAPictureReplacesIt() {
        val withPicture = IncenseNormalWidgetView(app).createDbModel(0, false).copy(backgroundImgPath = File(app.filesDir, "picked.png").path)
        val activity = open(Robolectric.buildActivity(WidgetSettingActivity::class.java,
            WidgetSettingActivity.createIntent(app, withPicture, IncenseNormalWidgetView::class.java.name)))
        val backgrounds = (find(activity.window.decorView) { it is BgSelectorViewNew } as BgSelectorViewNew).binding.recyclerList
        tapRow(backgrounds, 2, R.id.itemRoot)
        val saved = (activity.findViewById<android.view.ViewGroup>(R.id.pre_view).getChildAt(0) as IncenseNormalWidgetView).createDbModel(0, false)
        assertEquals("", saved.backgroundImgPath)
        assertEquals(Color.parseColor(WidgetConfigs.colors[1]), saved.backgroundColor)
    }

    @Test
    fun theControlWidgetShowsTheUsedStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 75, 75)
        val activity = setting(XControlWidgetView::class.java.name)
        assertEquals(25, activity.findViewById<ProgressBar>(R.id.pbStorage).progress)
    }

    @Test
    fun saveAsksTheSizeStoresTheWidgetAndPinsIt() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        setting(SmallClockWidgetView1::class.java.name)
        StandIn.touch("tv_install_widget")
        // The size dialog: the user looks at the big (4x4) size, then picks the small (2x2) one.
        StandIn.touch("fra_big_pre")
        StandIn.touch("fra_small_pre")
        StandIn.touch("tv_sure")
        StandIn.waitFor("the saved widget") { dao.count() == 1 }
        val placed = manager.getAppWidgetIds(ComponentName(app, TwoToTwoWidget::class.java))
        assertEquals(1, placed.size)
        // The launcher places the pinned widget and sends the provider its update.
        update(*placed)
        StandIn.waitFor("the saved widget bound to the placed one") { dao.getAll().single().showId == placed[0] }
        StandIn.waitFor("the installed dialog") { StandIn.view("tv_tosee") != null }
        assertEquals(WidgetType.TWO_TWO, dao.getAll().single().widgetType)
    }

    @Test
    fun aLauncherThatCannotPinGetsTheInstallGuide() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        setting(IncenseNormalWidgetView::class.java.name)
        StandIn.tap("tv_install_widget")
        StandIn.waitFor("the saved widget") { dao.count() == 1 }
        StandIn.waitFor("the install guide") { StandIn.view("bannerView") != null }
        assertEquals(0, manager.getAppWidgetIds(ComponentName(app, TwoToTwoWidget::class.java)).size)
    }

    @Test
    fun placedWidgetsAreDrawnFromTheirSavedConfig() {
        val clockId = place()
        val fistId = place()
        savedClock(clockId)
        runBlocking { dao.insert(VentFistWidgetSmallView(app).createDbModel(fistId, false).copy(extend = "加油", textColor = red)) }
        update(clockId, fistId)
        // The update draws each on a background thread: wait for its drawing to be done.
        StandIn.waitFor("both drawn") {
            shadowOf(manager).getViewFor(clockId)?.findViewById<View>(R.id.rel_content)?.findViewById<ImageView>(R.id.img_bg)?.imageAlpha == 127 &&
                shadowOf(manager).getViewFor(fistId)?.findViewById<TextView>(R.id.tv_text)?.let { it.text.toString() == "加油" && it.currentTextColor == red } == true
        }
        val clock = shadowOf(manager).getViewFor(clockId)
        assertEquals(red, clock.findViewById<TextView>(R.id.tv_time).currentTextColor)
        assertEquals(127, clock.findViewById<View>(R.id.rel_content).findViewById<ImageView>(R.id.img_bg).imageAlpha)
        val fist = shadowOf(manager).getViewFor(fistId).findViewById<TextView>(R.id.tv_text)
        assertEquals("加油", fist.text.toString())
        assertEquals(red, fist.currentTextColor)
    }

    @Test
    fun tappingAPlacedIncenseLightsIt() {
        val id = place()
        val content = { shadowOf(manager).getViewFor(id).findViewById<View>(R.id.rel_content) }
        val placing = shadowOf(content()).onClickListener
        runBlocking { dao.insert(IncenseNormalWidgetView(app).createDbModel(id, false)) }
        update(id)
        // The update draws on a background thread; the tap it sets, its last step, replaces the one placing it set.
        StandIn.waitFor("the incense drawn") { shadowOf(content()).onClickListener !== placing }
        assertEquals(View.VISIBLE, content().findViewById<View>(R.id.ivNormal).visibility)
        content().performClick()
        StandIn.waitFor("the incense lit") { content().findViewById<View>(R.id.viewFlipper)?.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, content().findViewById<View>(R.id.ivNormal).visibility)
    }
}
