/*
 * Hosts FontFragment alone in a bare FragmentActivity after the shared start-up, then checks that
 * touching a type's tab moves the pager to that type.
 */
package com.jalrotro.richway.font

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.fragment.FontFragment
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The older fonts tab (nothing creates it) in a plain host: the server's types as tabs, each with its fonts. */
@RunWith(StandInRunner::class)
class FontFragmentTest {
    @Test
    fun tabsAreTheServersTypesAndATapOpensThatType() {
        // Screens.started runs the start-up and waits for a nonzero user id, so the fragment's
        // first load happens after login.
        Screens.started()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist before the wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FontFragment()).commitNow()
        StandIn.waitFor("the types and the first type's fonts") { Screens.allTexts().containsAll(listOf("推荐", "手写", "艺术", "Round Hand")) }
        Screens.viewWithText(host.window.decorView, "艺术")!!.performClick()
        // The tapped type must be the pager's current item at index 2, the third tab.
        assertEquals(2, host.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }
}
