package com.jalrotro.richway.charge

import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.TextureView
import app.kvstore.AppSettings
import com.aliyun.player.AliPlayerFactory
import com.jalrotro.richway.mine.allTexts
import com.jalrotro.richway.service.LockScreenService
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.DIYSkinActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import config.SettingsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import java.io.File
import java.time.Duration

/** The DIY skin (pick a video, preview it, apply it as the charging or app skin). */
@RunWith(StandInRunner::class)
class DiySkinTest {
    private val app = RuntimeEnvironment.getApplication()
    private val video = File(app.cacheDir, "mine.mp4").apply { writeBytes(ByteArray(16)) }

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
    }

    /** The DIY screen as the skin list opens it; it opens the picker at once, which hands back [video]. */
    private fun diy(source: DIYSkinActivity.SkinSource): ActivityController<DIYSkinActivity> {
        // The picker ignores an open within 600 ms of the device's start (or of its last open).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = Robolectric.buildActivity(DIYSkinActivity::class.java, DIYSkinActivity.buildIntent(app, null, source)).setup()
        // The media permissions are asked for too; the picker is the started screen of the picture library.
        val picker = generateSequence { shadowOf(screen.get()).nextStartedActivityForResult }
            .first { it.intent.component?.className?.startsWith("com.luck.picture.lib") == true }
        assertEquals(2001, picker.requestCode)
        val media = LocalMedia.generateLocalMedia(app, video.path).apply { realPath = video.path }
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        return screen
    }

    @Test
    fun aPickedVideoIsPreviewedAndAppliedAsTheChargingSkin() {
        ShadowSettings.setCanDrawOverlays(true)
        diy(DIYSkinActivity.SkinSource.DIY_CHARGE_SKIN)
        StandIn.waitFor("the preview") { AliPlayerFactory.lastStarted() == video.path }
        StandIn.touch("tv_apply")
        val set = SettingsHolder.loadChargeSetting()
        assertEquals(video.path, set.chargingPath)
        assertTrue(set.needCharge)
        assertTrue(app.getString(R.string.set_success) in allTexts())
    }

    @Test
    fun withoutTheOverlayPermissionTheAppSkinWaitsUntilItIsGrantedThenPlaysOverWeChat() {
        ShadowSettings.setCanDrawOverlays(false)
        // As the DIY screen's own app-skin button opens it for the video it holds.
        val screen = Robolectric.buildActivity(DIYSkinActivity::class.java,
            DIYSkinActivity.buildIntent(app, video.path, DIYSkinActivity.SkinSource.APP_SKIN)).setup()
        // A tap on the video (its cover is gone once it plays) slides the panels away with their buttons and shows the app's icon over the video; another brings them back.
        StandIn.touch("detail_container")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(listOf("btn_wallpaper", "tv_qq").all { StandIn.view(it) == null } && StandIn.view("iv_app_icon") != null)
        StandIn.touch("detail_container")
        assertTrue(listOf("btn_wallpaper", "tv_qq").all { StandIn.view(it) != null } && StandIn.view("iv_app_icon") == null)
        StandIn.touch("tv_apply")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).nextStartedActivity.action)
        screen.pause()
        assertNull(SettingsHolder.loadSkinSetting().videoPath)
        ShadowSettings.setCanDrawOverlays(true)
        screen.resume()
        assertEquals(video.path, SettingsHolder.loadSkinSetting().videoPath)
        // The lock-screen service it restarts (as the platform starts it) plays the skin over WeChat once WeChat is in front.
        val service = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == LockScreenService::class.java.name }
        val lockScreen = Robolectric.buildService(LockScreenService::class.java, service).create().startCommand(0, 1).get()
        // Started as a foreground service, it posts its notification.
        assertNotNull(shadowOf(lockScreen).lastForegroundNotification)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.tencent.mm").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(1).build())
        StandIn.waitFor("the skin over WeChat") { StandIn.windows().any { it is TextureView } }
        assertEquals(video.path, AliPlayerFactory.lastStarted())
    }
}
