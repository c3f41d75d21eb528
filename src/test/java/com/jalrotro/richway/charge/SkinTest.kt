/*
 * Runs the app-skin screens under Robolectric through the StandIn helpers. setUp gives a first run
 * with privacy agreed, an empty SkinConfig, the fetched user and its free sets, the overlay
 * permission, and the usage-stats app-op allowed. gridSkin opens the skin list and follows its
 * first grid item to the detail page, where the first two tests tap the set button. The third test
 * works the skin setting dialog directly on the stored skin setting.
 */
package com.jalrotro.richway.charge

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.widget.SeekBar
import android.widget.TextView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import config.SettingsHolder
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.dialog.AppSkinSettingDialog
import com.jalrotro.richway.wallpaper.skin.SkinConfig
import com.jalrotro.richway.wallpaper.skin.SkinListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** App skins (list, detail, apply). */
@RunWith(StandInRunner::class)
class SkinTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.skinConfig = SkinConfig() // the default instance is shared within the JVM and set in place
        // A later start: the splash fetched the user, and with it the free sets a non-member has (setting goes through MaterialUnlocker).
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user's free sets") { AppSettings.huaWeiFreeNumber2 > 0 }
        ShadowSettings.setCanDrawOverlays(true)
        // The app-op mode is keyed by this process's uid and the app's package, the pair
        // AppOpsManager looks it up by.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** The list as the collections open it; the first skin of its grid opens its detail page. */
    private fun gridSkin(): Activity {
        val list = Robolectric.buildActivity(SkinListActivity::class.java, Intent(app, SkinListActivity::class.java)).setup().get()
        StandIn.tap("layout_item_wallpaper")
        // The intent is null if the tap started no screen, and the !! then fails the test;
        // building from its class name with the same intent keeps the detail page's extras.
        val intent = shadowOf(list).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun aSkinAppliedFromTheDetailPageIsStoredAndSwitchedOn() {
        assertEquals("SkinDetailActivity", gridSkin().javaClass.simpleName)
        // Free sets left are those granted minus those used: with 3 granted and 1 used, the hint
        // reads 2 and then 1 after the set.
        val free = AppSettings.huaWeiFreeNumber2 - AppSettings.hwFreeTimes
        // A lambda rather than a value, so each call and each poll below reads the label anew.
        val hint = { (StandIn.view("settingTitle") as TextView).text.toString() }
        assertEquals("剩余免费设置${free}次", hint())
        StandIn.tap("settingView")
        StandIn.waitFor("the open page's hint counting the free set") { hint() == "剩余免费设置${free - 1}次" }
        // The stored URL is the failure message, so a mismatch shows what was stored.
        assertTrue(AppSettings.skinConfig.url, AppSettings.skinConfig.url.endsWith("/files/v1.mp4"))
        assertTrue(AppSettings.skinSwitch)
    }

    @Test
    fun withBothAppsSwitchedOffNothingIsApplied() {
        // With both apps off, the tap stores nothing: the URL keeps its empty default and the
        // switch stays off.
        AppSettings.skinConfig = SkinConfig(qqOpened = false, vxOpened = false)
        gridSkin()
        StandIn.tap("settingView")
        assertEquals("", AppSettings.skinConfig.url)
        assertFalse(AppSettings.skinSwitch)
    }

    @Test
    fun theAppSkinSettingsKeepTheAlphaWithinItsBoundsAndSwitchEachApp() {
        // The older skin screens' setting dialog (DIYSkinActivity opens it), on the stored setting.
        val setting = SettingsHolder.loadSkinSetting()
        var reported: Any? = null
        val dialog = AppSkinSettingDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), setting)
        dialog.setListener { reported = it }
        dialog.showPopupWindow()
        StandIn.tap("qq_skin_label")
        assertFalse(setting.isQQSkin)
        assertTrue(setting.isWXSkin)
        val bar = StandIn.view("alpha_seek_bar") as SeekBar
        // The stored alpha is clamped: progress 90 gives 85 and progress 5 gives 15.
        bar.progress = 90
        assertEquals(85, setting.alpha)
        bar.progress = 5
        assertEquals(15, setting.alpha)
        // The listener receives the same object the dialog was given, so the dialog edits that
        // setting in place.
        assertSame(setting, reported)
    }
}
