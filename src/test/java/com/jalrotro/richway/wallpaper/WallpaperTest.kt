/*
 * Robolectric tests of the wallpaper tab in HomeActivity and of the detail, collection, rank and
 * search screens reached from it. Each test starts from a reset app with privacy agreed and the
 * user fetched. Wallpapers are found by walking the window's view tree for shown RecyclerViews
 * whose BindingAdapter holds WallpaperModel items. A tap on an item is captured as the intent the
 * activity started, and the next screen is then built from that intent, so control passes from
 * screen to screen without a launcher. Server state is checked through the screens or directly
 * with collectedOnServer, which posts to the collect endpoint with the app's common body.
 */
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
import org.junit.Assert.assertFalse
import app.material.MaterialUnlocker
import com.drake.brv.PageRefreshLayout
import com.jalrotro.richway.mine.setting.SettingActivity
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.wallpaper.rank.WallpaperRankActivity
import com.jalrotro.richway.wallpaper.video.VideoPlayerView
import com.jalrotro.richway.ui.view.CircleProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallpaper tab and the screens it opens, against the stand-in server. */
@RunWith(StandInRunner::class)
class WallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true
        AppSettings.showeHomeGuide = true
        // A later start: the splash has already fetched the user (and with it the token).
        AppInitializer.fetchUserInfo()
        // Waiting for a nonzero id means any later step that acts as the user starts only after
        // the fetch has finished.
        StandIn.waitFor("the user") { AppSettings.userInfo.id != 0 }
    }

    /**
     * Collects every RecyclerView in the tree, each parent before its children, including nested
     * and hidden lists; a RecyclerView is itself a ViewGroup, so its item views are searched too.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only lists that are shown and use a BindingAdapter count, and the models of all of them are
     * merged into one list.
     */
    private fun shownWallpapers(activity: Activity) = lists(activity.window.decorView).filter { it.isShown && it.adapter is BindingAdapter }
        .flatMap { it.models.orEmpty().filterIsInstance<WallpaperModel>() }

    private fun home(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()

    /** Taps the shown list item holding the wallpaper [name] and returns the intent the list starts. */
    private fun open(activity: Activity, name: String): Intent {
        // The wait matters because the list fills asynchronously, and first on the next line would
        // throw if no shown list held the name yet.
        StandIn.waitFor(name) { shownWallpapers(activity).any { it.name == name } }
        val list = lists(activity.window.decorView).first { it.isShown && it.adapter is BindingAdapter && it.models.orEmpty().filterIsInstance<WallpaperModel>().any { m -> m.name == name } }
        // The adapter position is the index in models, which counts every model type, not only
        // WallpaperModel.
        val position = list.models!!.indexOfFirst { (it as? WallpaperModel)?.name == name }
        // A model can be present before its holder is laid out; findViewHolderForAdapterPosition
        // is null until then.
        StandIn.waitFor("$name laid out") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_item_wallpaper).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Non-wallpaper models are left out, and names can be null because the model's name is
     * nullable.
     */
    private fun names(list: RecyclerView) = list.models.orEmpty().filterIsInstance<WallpaperModel>().map { it.name }

    /** The shown list holding the wallpaper [name], once it holds it. */
    private fun listHolding(activity: Activity, name: String): RecyclerView {
        StandIn.waitFor(name) { shownWallpapers(activity).any { it.name == name } }
        return lists(activity.window.decorView).first { it.isShown && it.adapter is BindingAdapter && name in names(it) }
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Asks the server directly, outside any screen, for the first page of up to 20 collected
     * wallpapers of queryType; runBlocking holds the test thread until await returns, and null
     * records give an empty list.
     */
    private fun collectedOnServer(queryType: Int): List<String?> = runBlocking {
        Post<WallpaperListModel>("unifiedWallpaper/getCollect") { addCommonBody("queryType" to queryType, "current" to 1, "size" to 20) }.await()
    }.records.orEmpty().map { it.name }

    @Test
    fun wallpaperTabSwitchesTypesLoadsTheNextPageAndRefreshes() {
        val home = home()
        StandIn.tap("tv_static_wallpaper")
        // The static page's type tabs are the server's static types; 动漫 shows its own wallpapers, 24 a page.
        StandIn.waitFor("the type tabs") { texts(home.window.decorView).any { it.isShown && it.text == "动漫" } }
        texts(home.window.decorView).first { it.isShown && it.text == "动漫" }.performClick()
        val list = listHolding(home, "Pink cat")
        // The first page holds 24 wallpapers of the 动漫 type.
        assertEquals(24, names(list).size)
        // Blue mountain, shown under the default type, is gone, so switching types replaced the
        // list instead of adding to it.
        assertFalse("Blue mountain" in names(list))
        // Scrolled to its end, the list loads page 2.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StandIn.waitFor("page 2") { "Ice penguin" in names(list) }
        // Going from 24 to 25 names means page 2 added exactly one wallpaper.
        assertEquals(25, names(list).size)
        // Pulled down, it holds the first page again.
        generateSequence(list.parent as? View) { it.parent as? View }.firstNotNullOf { it.findViewById<PageRefreshLayout>(R.id.refreshLayout) }.autoRefresh()
        // Back to 24 means the refresh dropped page 2 and reloaded page 1.
        StandIn.waitFor("the first page again") { names(list).size == 24 }
        assertEquals("Pink cat", names(list).first())
    }

    @Test
    fun staticDetailCollectsAndSetsTheHomeScreen() {
        val home = home()
        StandIn.tap("tv_static_wallpaper")
        val intent = open(home, "Blue mountain")
        assertEquals(StaticDetailActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(StaticDetailActivity::class.java, intent).setup()
        // The first open shows the swipe guide over the page: the first touch dismisses it.
        StandIn.touch("tv_collect")
        StandIn.touch("tv_collect")
        // The server must list exactly this one static wallpaper under queryType 1, which proves
        // the second touch sent the collect.
        StandIn.waitFor("the collect on the server") { collectedOnServer(1) == listOf("Blue mountain") }
        StandIn.tap("settingView")
        // The desktop choice is expected to set the home screen bitmap, the FLAG_SYSTEM slot of
        // the shadow WallpaperManager.
        StandIn.touch("dialog_setting_desktop")
        val manager = shadowOf(WallpaperManager.getInstance(app))
        StandIn.waitFor("the wallpaper set") { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The download at the page's foot (for members) saves the picture; its ring fills.
        AppSettings.isMember = true
        val ring = StandIn.view("v_progress") as CircleProgressView
        StandIn.touch("tv_download")
        // The ring reaches 100f only when the download has completed.
        StandIn.waitFor("the download") { ring.progress == 100f }
        // My collections (wallpapers, 静态壁纸) lists it and opens it in the static detail again.
        val collect = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_WALLPAPER)).setup().get()
        StandIn.waitFor("the 静态壁纸 tab") { texts(collect.window.decorView).any { it.isShown && it.text == "静态壁纸" } }
        texts(collect.window.decorView).first { it.isShown && it.text == "静态壁纸" }.performClick()
        // open fails unless the 静态壁纸 tab of the collection screen lists Blue mountain.
        assertEquals(StaticDetailActivity::class.java.name, open(collect, "Blue mountain").component?.className)
    }

    @Test
    fun videoDetailSetsTheLiveWallpaperWhoseEngineStartsTheVideo() {
        val home = home()
        val intent = open(home, "Neon wave")
        assertEquals(VideoDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // The preview is muted (the settings' default) and the set button tells the free sets left.
        assertTrue(detail.findViewById<VideoPlayerView>(R.id.playerView).player.isMute)
        StandIn.waitFor("the set button") { StandIn.view("settingTitle") != null }
        assertEquals(MaterialUnlocker.withRemainingFreeHint(""), (StandIn.view("settingTitle") as TextView).text.toString())
        StandIn.tap("tv_call")
        // Each tap starts one activity, so nextStartedActivity gives the one that tap started.
        assertEquals(CallShowDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        StandIn.tap("tv_charge")
        assertEquals(ChargeDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        StandIn.tap("settingView")
        val picker = shadowOf(detail).nextStartedActivity
        // The set button starts the system live wallpaper chooser rather than setting anything
        // itself.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        val component = picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals(VideoWallpaperService::class.java.name, component.className)
        // The system's picker binds the service and creates its engine, which plays the chosen video.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        // Reads the private field player through reflection, so this breaks if that field is
        // renamed or changes type.
        val player = engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as AliPlayer
        // The player holds the detail's video, v1.mp4, as its user data.
        assertTrue(player.userData.toString().endsWith("/files/v1.mp4"))
    }

    @Test
    fun theSettingsDetailMuteSwitchUnmutesThePreview() {
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The setting screen is built and its toggle tapped before home opens, so the stored
        // setting is in place when the detail reads it and the preview starts unmuted.
        StandIn.tap("dynamic_detail_layout")
        val home = home()
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, open(home, "Neon wave")).setup().get()
        assertFalse(detail.findViewById<VideoPlayerView>(R.id.playerView).player.isMute)
    }

    @Test
    fun withTheFreeSetsUsedUpSettingAVideoOffersMembershipInstead() {
        val home = home()
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, open(home, "Neon wave")).setup().get()
        // The free count has to be loaded before it is copied; otherwise hwFreeTimes would be set
        // to 0.
        StandIn.waitFor("the user's free sets") { AppSettings.huaWeiFreeNumber2 > 0 }
        AppSettings.hwFreeTimes = AppSettings.huaWeiFreeNumber2 // all used
        StandIn.tap("settingView")
        StandIn.waitFor("the member offer") { StandIn.view("dialog_member_btn") != null }
        // generateSequence pulls started intents until none is left; none of them may be the live
        // wallpaper chooser, so the member offer replaced setting.
        assertTrue(generateSequence { shadowOf(detail).nextStartedActivity }.none { it.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER })
    }

    @Test
    fun aDetailsTagSearchesTheWallpapersOfThatTag() {
        val home = home()
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, open(home, "Neon wave")).setup().get()
        StandIn.waitFor("the tags") { texts(detail.window.decorView).any { it.isShown && it.text == "炫酷" } }
        val tag = texts(detail.window.decorView).first { it.isShown && it.text == "炫酷" }
        (tag.parent as View).findViewById<View>(R.id.layout_item_tag).performClick()
        // Other starts can come before the search; the sequence drains them until it reaches the
        // search intent.
        val intent = generateSequence { shadowOf(detail).nextStartedActivity }.first { it.component?.className == WallpaperSearchActivity::class.java.name }
        val search = Robolectric.buildActivity(WallpaperSearchActivity::class.java, intent).setup().get()
        val results = { lists(search.window.decorView).filter { it.id == R.id.recyclerView && it.isShown && it.adapter is BindingAdapter }.map { names(it) } }
        // results is a lambda recomputed on each check; the test passes once a shown recyclerView
        // holds exactly these two names in this order.
        StandIn.waitFor("the tag's wallpapers") { results().contains(listOf("Neon wave", "Red pulse")) }
    }

    @Test
    fun rankShowsTheServedRanksAndOpensTheTappedWallpaper() {
        // A later start: the config's ad placements handed to AdManager (the splash's initSdks); the lists hold fixed ad rows.
        AppInitializer.fetchConfig()
        // initSdks runs only after the config holding the nav_card placement has arrived.
        StandIn.waitFor("the config") { AppSettings.config.adConfigs.any { it.adSpace == "nav_card" } }
        AppInitializer.initSdks()
        // No screen of the program starts it (ActivityTracker only names it): started as the system would.
        val rank = Robolectric.buildActivity(WallpaperRankActivity::class.java).setup().get()
        // The dynamic page first: the fourth most used video heads its rows.
        assertEquals("4", listHolding(rank, "Two screens").models!!.filterIsInstance<WallpaperModel>().first().title)
        StandIn.tap("tv_static_wallpaper")
        // Most used first: the top three in the header's banner, the rows from rank 4.
        val list = listHolding(rank, "Sunset hills")
        // Position counts every model, ad rows included, so it is looked up rather than assumed.
        val position = list.models!!.indexOfFirst { (it as? WallpaperModel)?.name == "Sunset hills" }
        StandIn.waitFor("rank 4 laid out") { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The row's index shows its rank, 4, since the top three sit in the header.
        assertEquals("4", row.findViewById<TextView>(R.id.tv_index).text.toString())
        row.performClick()
        val intent = shadowOf(rank).nextStartedActivity
        assertEquals(StaticDetailActivity::class.java.name, intent.component?.className)
        // The detail receives the whole list along with currentPosition, and the tapped wallpaper
        // must be at that position.
        val data = intent.getParcelableExtra<WallpaperData>("data")!!
        assertEquals("Sunset hills", data.list[data.currentPosition].name)
    }

    @Test
    fun searchShowsResultsKeepsHistoryAndFallsBackToTheShownHotWord() {
        val home = home()
        StandIn.touch("lin_search")
        val intent = shadowOf(home).nextStartedActivity
        val search = Robolectric.buildActivity(WallpaperSearchActivity::class.java, intent).setup().get()
        val box = search.findViewById<EditText>(R.id.edt_search)
        box.setText("neon")
        StandIn.touch("tv_search")
        // The result lies in the window and opens by touch; the history and hot words are hidden while it shows.
        val list = listHolding(search, "Neon wave")
        StandIn.waitFor("the result laid out") { list.findViewHolderForAdapterPosition(0) != null }
        StandIn.touch(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.layout_item_wallpaper), "Neon wave")
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(search).nextStartedActivity.component?.className)
        // This is null only when both search_history and flow_layout_hot are absent.
        assertEquals(null, StandIn.view("search_history") ?: StandIn.view("flow_layout_hot"))
        // Cleared, the box shows the hot words again and the history holds the keyword.
        StandIn.touch("img_clear")
        StandIn.waitFor("the hot words") { StandIn.view("flow_layout_hot")?.let { "风景" in com.jalrotro.richway.font.Screens.texts(it) } == true }
        val history = search.findViewById<ViewGroup>(R.id.flow_layout_history)
        // The history is shown again and one of its children reads the searched keyword.
        assertTrue(history.isShown && (0 until history.childCount).any { (history.getChildAt(it) as? TextView)?.text == "neon" })
        // An empty box searches the hot word the marquee shows (the stand-in's first: 风景).
        box.setText("")
        Thread.sleep(450) // the search button ignores a second tap within 400 ms
        StandIn.touch("tv_search")
        // With the box empty, the tap fills it with the hot word before searching.
        assertEquals("风景", box.text.toString())
    }
}
