/*
 * Each test builds the tag recommendations screen with Robolectric from
 * TagsRecommendsActivity.newIntent and then reads the list of the front tab to see which
 * wallpapers it holds. The helpers chain: open builds the screen, shownList finds the RecyclerView
 * inside the fragment whose tag is "f" plus the pager's current item, shownNames keeps only
 * WallpaperModel names, and texts walks a view tree for TextViews. Since the lists fill
 * asynchronously, every read is wrapped in StandIn.waitFor.
 */
package com.jalrotro.richway.wallpaper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.TagsRecommendsActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tags: the tag recommendations screen, opened as its newIntent builds it (no screen opens it). */
@RunWith(StandInRunner::class)
class TagsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    /**
     * isStatic picks the tab the screen opens on; the second test shows that true lands on pager
     * item 1.
     */
    private fun open(isStatic: Boolean, tag: String): TagsRecommendsActivity =
        Robolectric.buildActivity(TagsRecommendsActivity::class.java, TagsRecommendsActivity.newIntent(app, isStatic, tag)).setup().get()

    /** The list of the tab in front. */
    private fun shownList(activity: TagsRecommendsActivity): RecyclerView? =
        activity.supportFragmentManager.findFragmentByTag("f${activity.binding.viewPager.currentItem}")?.view?.findViewById(R.id.recyclerView)

    /**
     * While the fragment, its view or its list is missing, this gives an empty list rather than
     * null, so a waitFor condition comparing it simply stays false until the data arrives; models
     * other than WallpaperModel are dropped.
     */
    private fun shownNames(activity: TagsRecommendsActivity) = shownList(activity)?.models.orEmpty().filterIsInstance<WallpaperModel>().map { it.name }

    /**
     * Depth-first in child order, returning hidden TextViews too, so a caller that must skip them
     * has to check isShown itself.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTagShowsItsDynamicThenItsStaticWallpapersAndAnItemOpensTheDetail() {
        val tags = open(false, "城市")
        // The title shows the tag exactly as it was passed to newIntent.
        assertEquals("城市", tags.binding.tvTitle.text.toString())
        // The tag's dynamic wallpapers only: not the other dynamic ones, not the tag's static one.
        StandIn.waitFor("the dynamic tab") { shownNames(tags) == listOf("Neon wave") }
        // This finds the indicator's label by the static_wallpaper string; first throws if no such
        // label exists, and clicking it switches the pager.
        texts(tags.binding.magicIndicator).first { it.text == app.getString(R.string.static_wallpaper) }.performClick()
        StandIn.waitFor("the static tab") { shownNames(tags) == listOf("Night city") }
        val list = shownList(tags)!!
        // The adapter may already hold the model before the RecyclerView has laid out a holder for
        // position 0, so the click waits for the holder.
        StandIn.waitFor("the item laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item_wallpaper).performClick()
        val intent = shadowOf(tags).nextStartedActivity
        assertEquals(StaticDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(StaticDetailActivity::class.java, intent).setup().get()
        // The detail is built from the very intent the list started, and the test passes only once
        // a shown TextView carries the tapped wallpaper's name.
        StandIn.waitFor("the detail") { texts(detail.window.decorView).any { it.isShown && it.text == "Night city" } }
    }

    @Test
    fun openedOnTheStaticTabItShowsTheTagsStaticWallpapers() {
        val tags = open(true, "城市")
        // Item 1 is the static tab, the same index the first test reaches by clicking its label.
        assertEquals(1, tags.binding.viewPager.currentItem)
        StandIn.waitFor("the static tab") { shownNames(tags) == listOf("Night city") }
    }
}
