/*
 * Tests of the older font and widget collection screen, the screen that places a saved widget on
 * an id, and the install-step guide dialog. Each test starts from a reset app and an emptied
 * widget database. Saved widgets are made as the setting screen makes them: savedClock builds a
 * SmallClockWidgetView1 model and inserts it through the DAO, and the screens must then list it.
 * Text checks read only shown views across all of StandIn's windows, so text inside a popup counts
 * too.
 */
package com.jalrotro.richway.widgets

import android.content.Intent
import android.widget.TextView
import com.jalrotro.richway.mine.loginByPhone
import com.jalrotro.richway.net.api.WidgetInstallStepApi
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.MatchWidgetActivity
import com.jalrotro.richway.ui.activity.MyFontAndWidgetActivity
import com.jalrotro.richway.ui.dialog.InstallGuideDialog
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView1
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import widget.guide.WidgetConfigs.WidgetType

/** The older collection and widget-placing screens (declared, no opener) and the install-step guide. */
@RunWith(StandInRunner::class)
class OlderWidgetScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the database again; the !! throws if getDatabase returns null.
     */
    private val dao get() = WidgetDataBase.getDatabase(app)!!.getWidgetDao()

    @Before
    fun setUp() {
        StandIn.firstRun()
        // Clearing every table keeps widgets saved by an earlier test out of the lists, and the
        // single() check in the match test needs exactly one row on id 41.
        WidgetDataBase.getDatabase(app)!!.clearAllTables()
    }

    private fun shownTexts() = StandIn.windows().flatMap { texts(it) }
    /**
     * A hidden view drops its whole subtree, unlike the walkers in the wallpaper tests.
     */
    private fun texts(v: android.view.View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A small clock saved as the setting screen saves it, not placed yet. */
    private fun savedClock() = SmallClockWidgetView1(app).run {
        // The type is set before the model is created, since the match screen looks widgets up by
        // this type.
        setWidgetType(WidgetType.TWO_TWO)
        createDbModel(0, true)
    }.also { runBlocking { dao.insert(it) } }

    @Test
    fun myFontsAndWidgetsListsTheCollectedFontsAndTheWidgetSizes() {
        val home = com.jalrotro.richway.mine.openMine()
        val token = home.loginByPhone("13800000222")
        // This report, posted as the logged-in user, is what puts a font on the user's list, which
        // the screen then shows as Round Hand.
        com.jalrotro.richway.mine.StandIn.post("stat/report", token, """{"fontId":801,"type":3,"isYes":1}""")
        Robolectric.buildActivity(MyFontAndWidgetActivity::class.java,
            MyFontAndWidgetActivity.createIntent(app, MyFontAndWidgetActivity.OpenType.TO_MY_FONT)).setup().get()
        StandIn.waitFor("the collected font") { "Round Hand" in shownTexts() }
        // Both widget size labels are already shown while the font tab is open.
        assertTrue(shownTexts().containsAll(listOf(app.getString(R.string.small_widget), app.getString(R.string.big_widget))))
        // The widget tab lists the saved widgets by size.
        val clock = savedClock()
        Robolectric.buildActivity(MyFontAndWidgetActivity::class.java,
            MyFontAndWidgetActivity.createIntent(app, MyFontAndWidgetActivity.OpenType.TO_MY_WIDGET)).setup().get()
        // The widget tab lists the clock only because it was inserted before this second screen
        // was built.
        StandIn.waitFor("the saved clock") { clock.name in shownTexts() }
    }

    @Test
    fun matchWidgetPlacesTheChosenSavedWidgetOnItsId() {
        val clock = savedClock()
        val screen = Robolectric.buildActivity(MatchWidgetActivity::class.java,
            MatchWidgetActivity.createIntent(app, WidgetType.TWO_TWO, 41)).setup().get()
        StandIn.waitFor("the saved clock") { clock.name in shownTexts() }
        StandIn.touch("con_content")
        // 41 is the id handed to createIntent; touching con_content puts the listed clock on that
        // id.
        StandIn.waitFor("placed on 41") { dao.getByWidgetType(WidgetType.TWO_TWO).any { it.showId == 41 } }
        // It is the saved clock's own row that now carries id 41, not a new row.
        assertEquals(clock.id, dao.getByWidgetType(WidgetType.TWO_TWO).single { it.showId == 41 }.id)
        assertTrue(screen.findViewById<TextView>(R.id.title_text).text.isNotEmpty())
    }

    @Test
    fun installGuidePagesThroughTheSteps() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        var confirmed = false
        val steps = listOf(WidgetInstallStepApi.Step("", "Long-press the home screen", "Hold an empty spot"),
            WidgetInstallStepApi.Step("", "Tap Widgets", "Pick this app's widget"))
        val dialog = InstallGuideDialog(host, host.lifecycle, steps).apply { setListener { confirmed = true } }
        dialog.showPopupWindow()
        StandIn.waitFor("the first step") { "Long-press the home screen" in shownTexts() }
        StandIn.tap("btn_confirm")
        // Confirm calls the listener at once; close then dismisses the dialog.
        assertTrue(confirmed)
        StandIn.tap("btn_close")
        StandIn.waitFor("closed") { !dialog.isShowing }
    }
}
