/*
 * Drives the icon-set flow from the home screen to the detail. openFromStatusBarTab builds
 * HomeActivity, clicks the widget view, picks a tab by its title, clicks the named list item and
 * returns the intent the list fired; detail then starts IconDetailActivity from that intent. Each
 * test sets RomUtils.romName after start-up to choose a branch: "EMUI" saves a .hwt file, null
 * shows a not-usable dialog with a store link. The @After puts romName back to null, and
 * AppSettings.instance.isMember2 is set once the detail page has loaded, before any download tap.
 */
package com.jalrotro.richway.theme

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.font.Screens
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.IconDetailActivity
import com.jalrotro.richway.ui.activity.WebActivity
import com.xcs.ttwallpaper.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The icon sets of the status-bar tab: browse, apply as the device's maker allows, collect. */
@RunWith(StandInRunner::class)
class IconsTest {
    /**
     * Shared with StatusBarTest, which opens its status-bar themes by the same tab path.
     */
    companion object {
        /** Opens [name] from the tab's page titled [tab], as its list starts the detail. */
        fun openFromStatusBarTab(tab: Int, name: String): Intent {
            Screens.started()
            val app = RuntimeEnvironment.getApplication()
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            // Clicking the widget view leads to the page whose tab titles are awaited next; the
            // tab is then found by its localized title.
            home.binding.widgetView.performClick()
            StandIn.waitFor("the tab titles") { app.getString(tab) in Screens.texts(home) }
            Screens.viewWithText(home.window.decorView, app.getString(tab))!!.performClick()
            StandIn.waitFor("the list") { Screens.viewWithText(home.window.decorView, name) != null }
            // Walks up from the matched text through its parents to the first RecyclerView, so
            // clickItem gets the list that holds the item rather than the text view.
            val list = generateSequence(Screens.viewWithText(home.window.decorView, name)) { it.parent as? android.view.View }
                .first { it is RecyclerView }
            Screens.clickItem(list, name)
            // Returns only the first intent queued on the home activity; the caller starts the
            // detail from it with its own activity controller.
            return shadowOf(home).nextStartedActivity
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * romName is static state read by the detail screens, so a leftover "EMUI" would change the
     * branch the next test takes.
     */
    @After fun rom() { RomUtils.romName = null }

    /**
     * rom defaults to null, the value the tests use for the non-EMUI path; intro is text expected
     * on the loaded detail page.
     */
    private fun detail(name: String, intro: String, rom: String? = null): IconDetailActivity {
        // All-files access is set up before opening, so the EMUI download can write under external
        // storage.
        Screens.storage(allFilesAccess = true)
        val intent = openFromStatusBarTab(R.string.icon, name)
        RomUtils.romName = rom // after the start-up, whose threads probe the ROM once
        return Robolectric.buildActivity(IconDetailActivity::class.java, intent).setup().get().also {
            StandIn.waitFor("the detail") { intro in Screens.texts(it) }
            // Membership is switched on only after the detail has loaded; the tests tap download
            // after this returns.
            AppSettings.instance.isMember2 = true
        }
    }

    @Test
    fun onEmuiTheIconThemeIsDownloadedToTheThemesFolder() {
        val detail = detail("Candy icons", "Round candy icons.", "EMUI")
        StandIn.touch(detail.binding.downloadView, "downloadView")
        StandIn.waitFor("the download") { detail.binding.tvDownload.text.toString() == app.getString(R.string.download_com) }
        // The expected name is the prefix "icon-", the set's name and ".hwt"; for "Candy icons"
        // that gives icon-Candy icons.hwt under Huawei/Themes.
        val themes = File(android.os.Environment.getExternalStorageDirectory(), "Huawei/Themes/icon-Candy icons.hwt")
        // A byte-for-byte match with the served theme.zip shows the download is saved unchanged,
        // only under a new name.
        assertArrayEquals(File("stubs/server/data/files/theme.zip").readBytes(), themes.readBytes())
        StandIn.waitFor("the install steps") { app.getString(R.string.install_tips) in Screens.allTexts() }
    }

    @Test
    fun elsewhereTheThemeStorePageOfTheSetOpens() {
        val detail = detail("Leaf icons", "Green leaf icons.")
        StandIn.touch(detail.binding.downloadView, "downloadView")
        StandIn.waitFor("the not-usable dialog") { app.getString(R.string.icon_not_use_tips2) in Screens.allTexts() }
        // The button is looked up in the last window, where the dialog sits above the activity's
        // own window.
        Screens.viewWithText(StandIn.windows().last(), app.getString(R.string.go_theme_store_install))!!.performClick()
        StandIn.waitFor("the store page") {
            // Each check drains every intent started on the application shadow, so intents queued
            // ahead of the WebActivity one are consumed on the way.
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == WebActivity::class.java.name }
        }
    }

    @Test
    fun collectedIconSetShowsInMyCollection() {
        val detail = detail("Line icons", "Thin line icons.")
        detail.binding.tvCollect.performClick()
        StandIn.waitFor("the collect toast") { app.getString(R.string.collect_success) in Screens.allTexts() }
        Screens.idle(1) // the collect report reaches the server
        // A list the server refuses (a stale token) shows its failed state with Reload; reloading hides it.
        val token = AppSettings.token
        // The saved token comes back before Reload is tapped, so the reload succeeds where the
        // first load was refused.
        AppSettings.token = "stale-token"
        val mine = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_ICON)).setup().get()
        StandIn.waitFor("the failed list") { "Reload" in Screens.texts(mine) }
        AppSettings.token = token
        StandIn.touch("tv_reload")
        // Checked right after the tap: the failed state is expected to go away at once, before the
        // collected list arrives.
        assertFalse("Reload" in Screens.texts(mine))
        StandIn.waitFor("the collected icons") { "Line icons" in Screens.texts(mine) }
    }
}
