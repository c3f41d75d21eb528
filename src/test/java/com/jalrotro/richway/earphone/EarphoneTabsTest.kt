package com.jalrotro.richway.earphone

import app.ad.AdManager
import app.ad.AdScene
import app.device.BluetoothHelper
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.font.Screens
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The earphone list's tabs (in a JVM of their own: after them, EarphoneTest's route to the list started nothing). */
@RunWith(StandInRunner::class)
class EarphoneTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.hasEnterEarPhoneGuidePage = true
    }

    /** Each earphone tab's first page shows the server's animations there, between the list's ad rows. */
    @Test
    fun eachTabListsItsServedAnimations() {
        // The start's config and ad placements (as its initSdks loads them): the list's ad rows are on.
        AppInitializer.fetchConfig()
        StandIn.waitFor("the config") { AppSettings.config.adConfigs.any { it.adSpace == "nav_card" } }
        AdManager.loadAll()
        StandIn.waitFor("the ad placements") { AdManager.isAdEnabled(AdScene.nav_card) }
        val collect = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_EARPHONE)).setup().get()
        BluetoothHelper.openHeadsetPage()
        val list = Robolectric.buildActivity(BtEarphoneListActivity::class.java, started(collect)).setup().get()
        // The animations of the lists that show in the window.
        fun shown() = lists(list.window.decorView).filter { it.adapter is BindingAdapter && it.getGlobalVisibleRect(android.graphics.Rect()) }
            .flatMap { it.models.orEmpty().filterIsInstance<EarphoneAnimInfoModel>() }.map { it.name }
        StandIn.waitFor("热门's animations") { shown().containsAll(listOf("Pods pop", "Case glow", "Beat drop", "Night case")) }

        StandIn.touch(Screens.viewWithText(list.window.decorView, "可爱")!!, "可爱")
        StandIn.waitFor("可爱's animations") { shown().containsAll(listOf("Bunny pods", "Kitty buds", "Peach pods", "Star case")) }
        assertTrue("Pods pop" !in shown())
    }
}
