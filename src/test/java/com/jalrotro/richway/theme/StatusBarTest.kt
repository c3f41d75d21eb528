/*
 * Runs the status-bar theme flow through IconsTest.openFromStatusBarTab with the widget_statusbar
 * tab, then starts StatusBarDetailActivity from the intent it returns. One test sets
 * RomUtils.romName to "EMUI", downloads, and checks the saved file and the install guide. The
 * other collects a theme and finds it on the collection screen opened with TO_MY_STATUS_BAR. The
 * @After resets romName to null, so the EMUI branch is not left set for other tests.
 */
package com.jalrotro.richway.theme

import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.font.Screens
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.StatusBarDetailActivity
import com.xcs.ttwallpaper.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The status-bar themes of the status-bar tab: browse, preview, apply as the device's maker allows. */
@RunWith(StandInRunner::class)
class StatusBarTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After fun rom() { RomUtils.romName = null }

    @Test
    fun onEmuiTheAppliedThemeIsStoredInTheThemesFolder() {
        // All-files access is granted before opening, so the download can write to external
        // storage.
        Screens.storage(allFilesAccess = true)
        val intent = IconsTest.openFromStatusBarTab(R.string.widget_statusbar, "Mint bar")
        RomUtils.romName = "EMUI" // after the start-up, whose threads probe the ROM once
        val detail = Robolectric.buildActivity(StatusBarDetailActivity::class.java, intent).setup().get()
        StandIn.waitFor("the preview") { "A mint status bar." in Screens.texts(detail) }
        // The name field is checked apart from the description, which is awaited first as the sign
        // that the detail has loaded.
        assertEquals("Mint bar", detail.binding.tvStatusbarName.text.toString())
        // Membership is switched on only after the preview shows, just before the download tap.
        AppSettings.instance.isMember2 = true

        StandIn.touch(detail.binding.downloadView, "downloadView")
        StandIn.waitFor("the download") { detail.binding.tvDownload.text.toString() == app.getString(R.string.download_com) }
        // Status-bar themes use the "status_bar-" prefix where IconsTest's icon sets use "icon-";
        // both are saved in Huawei/Themes with a .hwt suffix.
        val stored = File(android.os.Environment.getExternalStorageDirectory(), "Huawei/Themes/status_bar-Mint bar.hwt")
        // The same served archive as in the icon test, so both flows are expected to store the
        // download byte for byte.
        assertArrayEquals(File("stubs/server/data/files/theme.zip").readBytes(), stored.readBytes())
        StandIn.waitFor("the install guide") { app.getString(R.string.install_tips) in Screens.allTexts() }
    }

    @Test
    fun collectedThemeShowsInMyCollection() {
        val intent = IconsTest.openFromStatusBarTab(R.string.widget_statusbar, "Sun bar")
        val detail = Robolectric.buildActivity(StatusBarDetailActivity::class.java, intent).setup().get()
        StandIn.waitFor("the preview") { "A warm status bar." in Screens.texts(detail) }
        detail.binding.tvCollect.performClick()
        StandIn.waitFor("the collect toast") { app.getString(R.string.collect_success) in Screens.allTexts() }
        Screens.idle(1) // the collect report reaches the server
        // Opened straight from createIntent rather than by navigation, once the collect report has
        // had time to reach the server.
        val mine = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_STATUS_BAR)).setup().get()
        StandIn.waitFor("the collected themes") { "Sun bar" in Screens.texts(mine) }
    }
}
