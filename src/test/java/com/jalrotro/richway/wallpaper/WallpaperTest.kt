package com.jalrotro.richway.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.drake.net.Post
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import kotlinx.coroutines.runBlocking
import android.widget.EditText
import android.widget.TextView
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import com.xcs.ttwallpaper.R
import android.content.ComponentName
import com.aliyun.player.AliPlayer
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoWallpaperService
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 6: the wallpaper tab and the screens it opens, against the stand-in server. */
@RunWith(StandInRunner::class)
class WallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true
        AppSettings.showeHomeGuide2 = true
        // A later start: the splash has already fetched the user (and with it the token).
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user") { AppSettings.userInfo.id != 0 }
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownWallpapers(activity: Activity) = lists(activity.window.decorView).filter { it.isShown && it.adapter is BindingAdapter }
        .flatMap { it.models.orEmpty().filterIsInstance<WallpaperModel>() }

    private fun home(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()

    /** Taps the shown list item holding the wallpaper [name] and returns the intent the list starts. */
    private fun open(activity: Activity, name: String): Intent {
        StandIn.waitFor(name) { shownWallpapers(activity).any { it.name == name } }
        val list = lists(activity.window.decorView).first { it.isShown && it.adapter is BindingAdapter && it.models.orEmpty().filterIsInstance<WallpaperModel>().any { m -> m.name == name } }
        val position = list.models!!.indexOfFirst { (it as? WallpaperModel)?.name == name }
        StandIn.waitFor("$name laid out") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_item_wallpaper).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun collectedOnServer(queryType: Int): List<String?> = runBlocking {
        Post<WallpaperListModel>("unifiedWallpaper/getCollect") { addCommonBody("queryType" to queryType, "current" to 1, "size" to 20) }.await()
    }.records.orEmpty().map { it.name }

    @Test
    fun staticDetailCollectsAndSetsTheHomeScreen() {
        val home = home()
        StandIn.tap("tv_static_wallpaper")
        val intent = open(home, "Blue mountain")
        assertEquals(StaticDetailActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(StaticDetailActivity::class.java, intent).setup()
        StandIn.tap("tv_collect")
        StandIn.waitFor("the collect on the server") { collectedOnServer(1) == listOf("Blue mountain") }
        StandIn.tap("settingView")
        StandIn.tap("dialog_setting_desktop")
        val manager = shadowOf(WallpaperManager.getInstance(app))
        StandIn.waitFor("the wallpaper set") { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun videoDetailSetsTheLiveWallpaperWhoseEngineStartsTheVideo() {
        val home = home()
        val intent = open(home, "Neon wave")
        assertEquals(VideoDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        StandIn.tap("tv_call")
        assertEquals(CallShowDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        StandIn.tap("tv_charge")
        assertEquals(ChargeDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        StandIn.tap("settingView")
        val picker = shadowOf(detail).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        val component = picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals(VideoWallpaperService::class.java.name, component.className)
        // The system's picker binds the service and creates its engine, which plays the chosen video.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        val player = engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as AliPlayer
        assertTrue(player.userData.toString().endsWith("/files/v1.mp4"))
    }

    @Test
    fun searchShowsResultsKeepsHistoryAndFallsBackToTheShownHotWord() {
        val home = home()
        StandIn.tap("lin_search")
        val intent = shadowOf(home).nextStartedActivity
        val search = Robolectric.buildActivity(WallpaperSearchActivity::class.java, intent).setup().get()
        val box = search.findViewById<EditText>(R.id.edt_search)
        box.setText("neon")
        StandIn.tap("tv_search")
        val results = { lists(search.window.decorView).filter { it.id == R.id.recyclerView && it.isShown && it.adapter is BindingAdapter }.map { it.models.orEmpty().map { m -> (m as? WallpaperModel)?.name } } }
        StandIn.waitFor("the search result") { results().contains(listOf("Neon wave")) }
        // Back on the hot words, the history holds the keyword.
        StandIn.tap("img_clear")
        val history = search.findViewById<ViewGroup>(R.id.flow_layout_history)
        StandIn.waitFor("the history") { (0 until history.childCount).any { (history.getChildAt(it) as? TextView)?.text == "neon" } }
        // An empty box searches the hot word the marquee shows (the stand-in's first: 风景).
        box.setText("")
        Thread.sleep(450) // the search button ignores a second tap within 400 ms
        StandIn.tap("tv_search")
        assertEquals("风景", box.text.toString())
    }
}
