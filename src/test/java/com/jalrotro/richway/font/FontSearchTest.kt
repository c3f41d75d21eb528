/*
 * Reaches FontSearchActivity the way the app does: the home screen's font tab, a touch on its
 * search view, then the intent home started, built into an activity by hand. Each test then drives
 * the search box, the results list and the history and hot-word layouts through the activity's
 * binding, and waits with StandIn.waitFor for the server's answers.
 */
package com.jalrotro.richway.font

import android.content.Intent
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.font.activity.FontSearchActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The font search the fonts tab opens: hot words, keyword search, history. */
@RunWith(StandInRunner::class)
class FontSearchTest {
    /**
     * Returns the search screen only once "Mono" shows, the sign that the hot words have loaded,
     * so the tests can use them right away.
     */
    private fun search(): FontSearchActivity {
        Screens.started()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.binding.fontView.performClick()
        StandIn.touch("searchView")
        // nextStartedActivity holds the intent the touch started; it is not launched on its own,
        // so the next line builds it.
        val intent = shadowOf(home).nextStartedActivity
        val search = Robolectric.buildActivity(FontSearchActivity::class.java, intent).setup().get()
        StandIn.waitFor("the hot words") { "Mono" in Screens.texts(search) }
        return search
    }

    @Test
    fun keywordSearchListsMatchesAndKeepsTheKeywordInTheHistory() {
        val search = search()
        search.binding.edtSearch.setText("Brush")
        StandIn.touch("tv_search")
        StandIn.waitFor("the results") { "Cute Brush" in Screens.texts(search.binding.recyclerView) }
        // Exactly one result for "Brush"; the count fails if other fonts are listed with it.
        assertEquals(1, search.binding.recyclerView.adapter?.itemCount)
        // The result lies in the window and opens by touch; the history and hot words are hidden while it shows.
        StandIn.touch(Screens.viewWithText(search.binding.recyclerView, "Cute Brush")!!, "Cute Brush")
        assertEquals(FontDetailActivity::class.java.name, shadowOf(search).nextStartedActivity.component?.className)
        assertFalse(search.binding.flowLayoutHistory.isShown || search.binding.flowLayoutHot.isShown)
        // Cleared, the box shows them again, the keyword in the history.
        StandIn.touch("img_clear")
        // Clearing the box brings back the history, which now holds the searched keyword.
        assertTrue(Screens.texts(search.binding.flowLayoutHistory).contains("Brush"))
        // A touched hot word searches at once; "Hand" must bring up "Round Hand".
        StandIn.touch(Screens.viewWithText(search.binding.flowLayoutHot, "Hand")!!, "Hand")
        StandIn.waitFor("the hot word's results") { "Round Hand" in Screens.texts(search.binding.recyclerView) }
    }

    @Test
    fun anEmptyKeywordSearchesTheHotWordOnShow() {
        val search = search()
        // The hot word the marquee shows now, read at its current position, is what an empty
        // search must use.
        val shown = search.binding.marqueeView.messages[search.binding.marqueeView.position].toString()
        search.binding.tvSearch.performClick()
        // With the box empty, tapping search first copies that hot word into the box.
        assertEquals(shown, search.binding.edtSearch.text.toString())
        StandIn.waitFor("the hot word's results") { (search.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
    }
}
