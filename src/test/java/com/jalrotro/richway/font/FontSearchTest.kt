package com.jalrotro.richway.font

import android.content.Intent
import com.jalrotro.richway.StandIn
import com.jalrotro.richway.font.activity.FontSearchActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The font search the fonts tab opens: hot words, keyword search, history. */
@RunWith(RobolectricTestRunner::class)
class FontSearchTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StandIn.start() }
    }

    private fun search(): FontSearchActivity {
        StandIn.started()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.binding.fontView.performClick()
        StandIn.until { home.findViewById<android.view.View>(R.id.searchView)?.isShown == true }
        home.findViewById<android.view.View>(R.id.searchView).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val search = Robolectric.buildActivity(FontSearchActivity::class.java, intent).setup().get()
        StandIn.until(what = "the hot words") { "Mono" in StandIn.texts(search) }
        return search
    }

    @Test
    fun keywordSearchListsMatchesAndKeepsTheKeywordInTheHistory() {
        val search = search()
        search.binding.edtSearch.setText("Brush")
        search.binding.tvSearch.performClick()
        StandIn.until(what = "the results") { "Cute Brush" in StandIn.texts(search.binding.recyclerView) }
        assertEquals(1, search.binding.recyclerView.adapter?.itemCount)
        assertTrue(StandIn.texts(search.binding.flowLayoutHistory).contains("Brush"))

        StandIn.clickItem(search.binding.flowLayoutHot, "Hand")
        StandIn.until(what = "the hot word's results") { "Round Hand" in StandIn.texts(search.binding.recyclerView) }
    }

    @Test
    fun anEmptyKeywordSearchesTheHotWordOnShow() {
        val search = search()
        val shown = search.binding.marqueeView.messages[search.binding.marqueeView.position].toString()
        search.binding.tvSearch.performClick()
        assertEquals(shown, search.binding.edtSearch.text.toString())
        StandIn.until(what = "the hot word's results") { (search.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
    }
}
