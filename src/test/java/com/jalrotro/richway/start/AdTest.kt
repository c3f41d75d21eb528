package com.jalrotro.richway.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ad.AdManager
import app.ad.AdScene
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.ui.activity.SplashActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** AdManager on the ad SDK stand-in, where no placement fills. */
@RunWith(StandInRunner::class)
class AdTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
    }

    @Test
    fun noPlacementFillsAndAFontWaitingForARewardedAdStaysLocked() {
        AppInitializer.fetchConfig()
        StandIn.waitFor("the config") { AppSettings.config.adConfigs.any { it.adSpace == "reward" } }
        // The splash's initSdks hands the placements to AdManager and loads them; none fills.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        StandIn.waitFor("the splash's no-ad path") { !AdManager.hasCache(AdScene.open) && AppSettings.userInfo.id != 0 }

        // A free font for a non-member: downloading waits for membership or a rewarded ad.
        val font = FontModel(id = 7, name = "Stand-in Kai", fontUrl = "fonts/kai.ttf")
        val detail = Robolectric.buildActivity(FontDetailActivity::class.java, FontDetailActivity.createIntent(app, font)).setup().get()
        detail.findViewById<View>(R.id.downloadView).performClick()
        StandIn.tap("dialog_ad_btn")
        // No rewarded ad is cached: the code tells the user and unlocks nothing.
        StandIn.waitFor("the no-ad toast") { StandIn.view("tv_common_toast") != null }
        assertTrue((StandIn.view("tv_common_toast") as TextView).text.startsWith("出了点小意外"))
        assertEquals(detail.getString(R.string.download_font), detail.findViewById<TextView>(R.id.tv_download).text.toString())
        assertFalse(AppSettings.isMember)
    }
}
