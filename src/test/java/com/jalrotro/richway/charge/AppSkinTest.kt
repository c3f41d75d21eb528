package com.jalrotro.richway.charge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapters.SkinListAdapter
import app.kvstore.AppSettings
import com.jalrotro.richway.net.api.StaticWallpaperListApi.Wallpaper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.AppSkinListActivity
import com.jalrotro.richway.ui.activity.DIYSkinActivity
import com.jalrotro.richway.ui.activity.WallpaperDetailActivity
import com.xcs.ttwallpaper.R
import config.SettingsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The older app-skin list (DIY entry first, the served skins), a skin's detail, the DIY skin applied. */
@RunWith(StandInRunner::class)
class AppSkinTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
    }

    /** Nothing in the program opens the list: it starts with the intent its companion builds, as the system would. */
    private fun list(type: AppSkinListActivity.SkinType): Activity =
        Robolectric.buildActivity(AppSkinListActivity::class.java, AppSkinListActivity.createIntent(app, type)).setup().get()

    /** The shown text view reading [text] under [root] (all windows when null), newest first. */
    private fun text(text: String, root: View? = null): View? =
        (root?.let { listOf(it) } ?: StandIn.windows().reversed()).firstNotNullOfOrNull { find(it, text) }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun theListShowsTheDiyEntryFirstAndTheServedSkinsAndASkinOpensItsDetail() {
        val list = list(AppSkinListActivity.SkinType.APP_SKIN)
        StandIn.waitFor("the served skins") { text("Grass skin") != null }
        val diy = StandIn.view("con_diy")!!
        assertEquals(0, (diy.parent as RecyclerView).getChildAdapterPosition(diy))

        (text("Grass skin")!!.parent as View).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        val pages = detail.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        StandIn.waitFor("the skin's detail page") { pages.findViewHolderForAdapterPosition(detail.getCurrentPage()) != null }
        assertNotNull(text("Grass skin", pages.findViewHolderForAdapterPosition(detail.getCurrentPage())!!.itemView))
    }

    @Test
    fun theChargeTypeListsTheServedChargingSkins() {
        list(AppSkinListActivity.SkinType.CHARGE)
        StandIn.waitFor("the served charging skins") { text("Battery glow") != null }
        assertNotNull(text(app.getString(R.string.txt_charge)))
        assertNotNull(StandIn.view("con_diy"))
    }

    @Test
    fun theDiyEntryOpensTheDiyScreenWhoseVideoItKeepsAndAppliesUntilDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val list = list(AppSkinListActivity.SkinType.APP_SKIN)
        StandIn.tap("con_diy")
        val diy = shadowOf(list).nextStartedActivity
        assertEquals(DIYSkinActivity::class.java.name, diy.component!!.className)
        assertEquals(DIYSkinActivity.SkinSource.DIY_APP_SKIN.value, diy.getIntExtra("exra.skin.from.source", -1))
        assertNull(diy.getStringExtra("exra.skin.res.url"))

        // The DIY screen closes handing back the video picked there; the DIY entry keeps it and opens it next time.
        val video = "/sdcard/Movies/mine.mp4"
        shadowOf(list).receiveResult(diy, Activity.RESULT_CANCELED, Intent().putExtra("exra.result.local.video.path", video))
        StandIn.waitFor("the delete button") { StandIn.view("imd_del") != null }
        StandIn.tap("con_diy")
        val again = shadowOf(list).nextStartedActivity
        assertEquals(video, again.getStringExtra("exra.skin.res.url"))
        // Applied there (the overlay granted), it is the stored app skin.
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildActivity(DIYSkinActivity::class.java, again).setup()
        StandIn.tap("tv_apply")
        assertEquals(video, SettingsHolder.loadSkinSetting().videoPath)

        StandIn.tap("imd_del")
        StandIn.waitFor("the delete button to go") { StandIn.view("imd_del") == null }
        StandIn.tap("con_diy")
        assertNull(shadowOf(list).nextStartedActivity.getStringExtra("exra.skin.res.url"))
    }

    @Test
    fun aLaterPageTitlesEachCategoryItOpens() {
        val list = list(AppSkinListActivity.SkinType.APP_SKIN)
        StandIn.waitFor("the first page") { text("Grass skin") != null }
        // The user reaches the end of the list: the refresh layout calls its load-more listener (the served kernel has
        // no footer to animate, so it is called as the layout calls it once the footer has shown).
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(refresh)
            as OnLoadMoreListener).onLoadMore(refresh)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view).adapter as SkinListAdapter
        StandIn.waitFor("the next page") { rows.itemCount > 1 }
        // The first page sits wholly in the head row (one category), which is no skin: the grid opens with that
        // category's title, and the next category gets its own.
        assertEquals(listOf("# 应用皮肤", "Dawn skin", "Frost skin", "# 节日", "Lantern skin", "Kite skin"),
            rows.getData().drop(1).map { if (it is SkinListAdapter.TitleItem) "# " + it.name else (it as Wallpaper).name })
    }
}
