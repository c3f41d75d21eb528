package com.jalrotro.richway.charge

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.SurfaceView
import android.widget.TextView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.aliyun.player.AliPlayerFactory
import com.jalrotro.richway.manager.GlobalService
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.ui.activity.charge.PermissionWindowActivity
import com.jalrotro.richway.ui.activity.charge.ScreenActivity
import com.jalrotro.richway.service.LockScreenService
import com.jalrotro.richway.ui.dialog.ChargeSkinSettingDialog
import config.SettingsHolder
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.charge.ChargeConfig
import com.jalrotro.richway.wallpaper.charge.ChargeListActivity
import com.jalrotro.richway.wallpaper.charge.ChargeView
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Charging animations (list, detail, set), the charger broadcast, the charging tone, and the
 * older charging screen and its permission window (nothing in the program opens them: started as the system would). */
@RunWith(StandInRunner::class)
class ChargeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.chargeConfig = ChargeConfig() // the default instance is shared within the JVM and set in place
        // A later start: the splash fetched the user, and with it the free sets a non-member has (setting goes through MaterialUnlocker).
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user's free sets") { AppSettings.huaWeiFreeNumber2 > 0 }
    }

    /** Starts the activity [from] (or the app) started last, as Android would. */
    private fun follow(from: Activity?): Activity {
        val intent = (if (from != null) shadowOf(from) else shadowOf(app)).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The list as the collections open it, then the first served animation's detail page. */
    private fun firstAnimation(): Activity {
        val list = Robolectric.buildActivity(ChargeListActivity::class.java, Intent(app, ChargeListActivity::class.java)).setup().get()
        StandIn.tap("layout_item_wallpaper")
        return follow(list)
    }

    /** The charger as the platform reports it: a sticky battery state at [level] %, then the broadcast. */
    private fun charger(action: String, level: Int = 57) {
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, if (action == Intent.ACTION_POWER_CONNECTED) 2 else 0))
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAnimationSetFromTheDetailPageIsStored() {
        ShadowSettings.setCanDrawOverlays(true)
        AppSettings.setOrderChargeTone = 1
        assertEquals("ChargeDetailActivity", firstAnimation().javaClass.simpleName)
        StandIn.tap("settingView")
        assertTrue(AppSettings.chargeConfig.url.endsWith("/files/v1.mp4"))
        assertEquals(0, AppSettings.setOrderChargeTone) // the animation's own sound takes over again
    }

    @Test
    fun withoutTheOverlayPermissionSettingAsksForItFirst() {
        ShadowSettings.setCanDrawOverlays(false)
        firstAnimation()
        StandIn.tap("settingView")
        StandIn.waitFor("the permission request") { StandIn.view("tv_open") != null }
        assertEquals("", AppSettings.chargeConfig.url)
    }

    @Test
    fun pluggingInShowsTheAnimationWithTheBatteryLevelAndUnpluggingEndsIt() {
        // Started as App's initialisation starts it.
        Robolectric.buildService(GlobalService::class.java).create()
        charger(Intent.ACTION_POWER_CONNECTED)
        assertNull("no animation is set yet", shadowOf(app).nextStartedActivity)
        charger(Intent.ACTION_POWER_DISCONNECTED)

        AppSettings.chargeConfig = AppSettings.chargeConfig.apply { url = "http://127.0.0.1:1/files/v1.mp4" }
        charger(Intent.ACTION_POWER_CONNECTED, 57)
        val screen = follow(null)
        assertTrue(screen is ChargeView)
        StandIn.waitFor("the battery level") { screen.findViewById<TextView>(R.id.tv_charge_num)!!.text.isNotEmpty() }
        assertEquals("57.00%", screen.findViewById<TextView>(R.id.tv_charge_num)!!.text.toString())
        assertEquals("http://127.0.0.1:1/files/v1.mp4", AliPlayerFactory.lastStarted())

        charger(Intent.ACTION_POWER_DISCONNECTED)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theChosenChargingToneAndUnplugToneEachPlayOnTheirBroadcast() {
        Robolectric.buildService(GlobalService::class.java).create()
        AppSettings.chargeSwitch = false
        // Stored as the sound list stores a chosen tone (its last set charge tone wins over the animation's sound).
        AppSettings.soundSettingData = """[{"type":1,"url":"http://127.0.0.1:1/files/s1.wav"},{"type":2,"url":"http://127.0.0.1:1/files/s3.wav"}]"""
        AppSettings.setOrderChargeTone = 1
        charger(Intent.ACTION_POWER_CONNECTED)
        StandIn.waitFor("the charging tone") { AliPlayerFactory.lastStarted() == "http://127.0.0.1:1/files/s1.wav" }
        charger(Intent.ACTION_POWER_DISCONNECTED)
        StandIn.waitFor("the unplug tone") { AliPlayerFactory.lastStarted() == "http://127.0.0.1:1/files/s3.wav" }

        // After an animation was set (order 0) the animation's own sound plays, not the tone.
        AppSettings.setOrderChargeTone = 0
        charger(Intent.ACTION_POWER_CONNECTED)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("http://127.0.0.1:1/files/s3.wav", AliPlayerFactory.lastStarted())
    }

    @Test
    fun thePermissionWindowExplainsTheOverlayPermissionAndHandsItsKeyBack() {
        val key = android.Manifest.permission.SYSTEM_ALERT_WINDOW
        val window = Robolectric.buildActivity(PermissionWindowActivity::class.java,
            Intent(app, PermissionWindowActivity::class.java).putExtra("exra.window.permission.", key)).setup().get()
        assertEquals(app.getString(R.string.txt_charge_alertwindow), window.findViewById<TextView>(R.id.tv_content).text.toString())
        window.findViewById<android.view.View>(R.id.btn_close).performClick()
        assertTrue(window.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(window).resultCode)
        assertEquals(key, shadowOf(window).resultIntent.getStringExtra("exra.window.permission."))
    }

    @Test
    fun withADiyChargingSkinPluggingInOpensTheChargingScreenAndUnpluggingClosesIt() {
        // The sound switch as its setting dialog stores it, the video as the DIY skin screen stores it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChargeSkinSettingDialog(host).showPopupWindow()
        StandIn.tap("voice_on_button")
        assertTrue(SettingsHolder.getChargeSetting().chargeVoice)
        SettingsHolder.saveChargeSetting(SettingsHolder.getChargeSetting().apply { chargingPath = "/storage/emulated/0/DCIM/diy.mp4"; needCharge = true })
        // The DIY screen then restarts the lock-screen service, which the platform starts.
        LockScreenService.refresh()
        Robolectric.buildService(LockScreenService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        charger(Intent.ACTION_POWER_CONNECTED, 57)
        val screen = follow(null)
        assertTrue(screen is ScreenActivity)
        val video = screen.findViewById<SurfaceView>(R.id.video)
        shadowOf(video).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(video.holder) } // as the platform does once shown
        StandIn.waitFor("the battery level") { screen.findViewById<TextView>(R.id.tv_battery).text.isNotEmpty() }
        assertEquals("57.00%", screen.findViewById<TextView>(R.id.tv_battery).text.toString())
        assertEquals("/storage/emulated/0/DCIM/diy.mp4", AliPlayerFactory.lastStarted())
        charger(Intent.ACTION_POWER_DISCONNECTED)
        assertTrue(screen.isFinishing)
    }
}
