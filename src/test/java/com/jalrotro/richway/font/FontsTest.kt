/*
 * Drives the home screen's fonts tab: the types and their fonts, then a font's detail started from
 * the list, where download, the install guide, the MIUI theme store dialog, the member paywall and
 * collecting are checked. fontsTab and detail give each test its start; storage access, membership
 * and the ROM name are set per test before the step that reads them. rom() clears the ROM name
 * after each test, so a name set in one test does not carry into the next.
 */
package com.jalrotro.richway.font

import android.content.Intent
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.xcs.ttwallpaper.R
import font.list.FontHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The fonts tab: lists by type, font detail (download, install guide, collect), the collected fonts. */
@RunWith(StandInRunner::class)
class FontsTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After fun rom() { RomUtils.romName = null }

    /**
     * Returns home once "Round Hand" shows, the sign that the types and the first type's fonts
     * have loaded.
     */
    private fun fontsTab(): HomeActivity {
        Screens.started()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.binding.fontView.performClick()
        StandIn.waitFor("the screen") { "Round Hand" in Screens.texts(home) }
        return home
    }

    /** Opens the detail of [name] from the fonts tab, as the list starts it. */
    private fun detail(name: String): FontDetailActivity {
        val home = fontsTab()
        // clickItem climbs from the font's name to its ancestor with id item_root and clicks that,
        // as a user taps the whole row.
        Screens.clickItem(home.window.decorView, name, R.id.item_root)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FontDetailActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FontDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun tabShowsTheTypesAndTheirFonts() {
        val texts = Screens.texts(fontsTab())
        // The texts are the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("推荐", "手写", "艺术", "Round Hand", "Square Mono")))
    }

    @Test
    fun aTypeWithTitlesListsTheFontsOfEachTitle() {
        val home = fontsTab()
        // This type groups its fonts under titles; the fonts of both titles must show after its
        // tab is touched.
        StandIn.touch(Screens.viewWithText(home.window.decorView, "手写")!!, "手写")
        StandIn.waitFor("both titles' fonts") { Screens.texts(home).containsAll(listOf("Cute Brush", "Free Pen")) }
    }

    @Test
    fun detailDownloadsTheServedFontAndShowsTheInstallGuide() {
        Screens.storage(allFilesAccess = true)
        val detail = detail("Round Hand")
        // Membership is set after the detail opened and before the download is touched, so the
        // paywall is not met here.
        AppSettings.instance.isMember2 = true
        assertEquals("Round Hand", detail.binding.tvFontName.text.toString())
        StandIn.waitFor("the recommended fonts") { (detail.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        StandIn.touch(detail.binding.downloadView, "downloadView")
        StandIn.waitFor("the download") { detail.binding.tvDownload.text == app.getString(R.string.download_com) }
        // The saved file, named after the font with .ttf, must equal the served font byte for
        // byte.
        assertArrayEquals(File("stubs/server/data/files/font.ttf").readBytes(), File(FontHelper.downloadDir, "Round Hand.ttf").readBytes())
        StandIn.waitFor("the install guide") { app.getString(R.string.install_tips) in Screens.allTexts() }
    }

    @Test
    fun onMiuiTheDownloadedFontOffersTheThemeStoreDialog() {
        Screens.storage(allFilesAccess = true)
        val detail = detail("Square Mono")
        RomUtils.romName = "MIUI" // after the start-up, whose threads probe the ROM once
        AppSettings.instance.isMember2 = true
        detail.binding.downloadView.performClick()
        // The dialog's "Button 1" is the one that leads to the theme store.
        StandIn.waitFor("the font setting dialog") { "Button 1" in Screens.allTexts() }
        assertTrue(File(FontHelper.downloadDir, "Square Mono.ttf").isFile)
        Screens.clickItem(StandIn.windows().last(), "Button 1", R.id.button1)
        // Only the package is checked: the started intent must target com.android.thememanager.
        assertEquals("com.android.thememanager", shadowOf(detail).nextStartedActivity.component?.packageName)
    }

    @Test
    fun withoutMembershipTheDownloadStopsAtThePaywall() {
        Screens.storage(allFilesAccess = true)
        val detail = detail("Round Hand")
        detail.binding.downloadView.performClick()
        // A second window means the member dialog is up.
        StandIn.waitFor("the member dialog") { StandIn.windows().size > 1 }
        // Two more seconds, so a download that went on behind the dialog would have had time to
        // write its file.
        Screens.idle(2)
        assertFalse(File(FontHelper.downloadDir, "Round Hand.ttf").exists())
        // The button still reads as a download, not as done.
        assertEquals(app.getString(R.string.download_font), detail.binding.tvDownload.text.toString())
    }

    @Test
    fun collectedFontShowsInMyCollection() {
        // Collecting is checked without all-files access.
        Screens.storage(allFilesAccess = false)
        val detail = detail("Square Mono")
        detail.binding.tvCollect.performClick()
        StandIn.waitFor("the collect report") { app.getString(R.string.collect_success) in Screens.allTexts() }

        // OpenType.TO_MY_FONT opens the collection on its fonts.
        val mine = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_FONT)).setup().get()
        StandIn.waitFor("the collected fonts") { "Square Mono" in Screens.texts(mine) }
    }
}
