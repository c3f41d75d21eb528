/*
 * Starts screens straight from intents or broadcasts rather than through the home screen. The
 * shortcut test sends two broadcasts to ShortcutReceiver, first with pinning unsupported and then
 * supported, idling the main looper after each so the receiver has run. The search test follows
 * the older SearchActivity's history in UserSession.searchHistory and opens RecommendFontActivity
 * by keyword; the last test checks CourseActivity's images by its type extra and that the back
 * buttons finish their screens.
 */
package com.jalrotro.richway.font

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.CourseActivity
import com.jalrotro.richway.ui.activity.FontGuideActivity
import com.jalrotro.richway.ui.activity.RecommendFontActivity
import com.jalrotro.richway.ui.activity.SearchActivity
import com.jalrotro.richway.ui.activity.SplashActivity
import com.xc.boutique.theme.Receiver.ShortcutReceiver
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.UserSession

/**
 * Screens and parts no built screen opens, started as the system would: the theme module's shortcut receiver (by its
 * broadcast), the older font search and recommended fonts, the tutorial and guide pages (by a plain intent).
 */
@RunWith(StandInRunner::class)
class ShortcutAndSearchTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aBroadcastToTheShortcutReceiverPublishesTheShortcutOrPinsItWhereTheLauncherCan() {
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Pinning unsupported first: the receiver must publish one dynamic shortcut and pin none.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false)
        // The intent names the receiver's class, so its action, here "any", does not decide who
        // gets it.
        app.sendBroadcast(Intent(app, ShortcutReceiver::class.java).setAction("any"))
        // The broadcast is handled on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Shortcut", shortcuts.dynamicShortcuts.single().id)
        assertEquals(0, shortcuts.pinnedShortcuts.size)

        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true)
        // The second broadcast carries no action, and with pinning supported one shortcut must be
        // pinned, its id and intent action both "Shortcut".
        app.sendBroadcast(Intent(app, ShortcutReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val pinned = shortcuts.pinnedShortcuts.single()
        assertEquals("Shortcut", pinned.id)
        assertEquals("Shortcut", pinned.intent?.action)
        // Tapping it opens the app's launcher screen.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(pinned.intent!!, 0)?.activityInfo?.name)
        // The shortcut's label is the app's name.
        assertEquals(app.getString(R.string.app_name), pinned.shortLabel.toString())
    }

    @Test
    fun theSearchListsTheKeywordsFontsAndKeepsTheKeyword() {
        Screens.started()
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        // The hot word "Hand" and the recommended font "Round Hand" both show before any search.
        StandIn.waitFor("the hot words and recommended fonts") { Screens.texts(search).containsAll(listOf("Hand", "Round Hand")) }

        search.binding.searchButton.performClick() // a blank keyword searches nothing
        search.binding.searchEdit.setText("Brush")
        search.binding.searchButton.performClick()
        StandIn.waitFor("the results") { "Cute Brush" in Screens.texts(search.binding.fontRecycler) }
        // Exactly one match for "Brush", and the history then holds only that keyword.
        assertEquals(1, search.binding.fontRecycler.adapter?.itemCount)
        assertEquals(setOf("Brush"), UserSession.searchHistory)

        search.binding.clearButton.performClick()
        // No item id is given, so clickItem climbs to the ancestor that is a direct child of
        // hotContainer and clicks it.
        Screens.clickItem(search.binding.hotContainer, "Hand")
        StandIn.waitFor("the hot word's results") { "Round Hand" in Screens.texts(search.binding.fontRecycler) }
        assertEquals("Hand", search.binding.searchEdit.text.toString())
        // A keyword searched again moves to the front; the history keeps its three keywords.
        for ((keyword, font, before) in listOf(Triple("Pen", "Free Pen", "Round Hand"), Triple("Hand", "Round Hand", "Free Pen"))) {
            search.binding.searchEdit.setText(keyword)
            search.binding.searchButton.performClick()
            // Each wait also needs the previous keyword's font gone, so a list left from the last
            // search cannot pass.
            StandIn.waitFor("$keyword's results") { Screens.texts(search.binding.fontRecycler).let { font in it && before !in it } }
        }
        // A set, so order is not checked; "Hand", searched twice, is held once among the three
        // keywords.
        assertEquals(setOf("Hand", "Pen", "Brush"), UserSession.searchHistory)

        // The keyword extra decides which fonts the list loads; "Pen" must bring up "Free Pen".
        val others = Robolectric.buildActivity(RecommendFontActivity::class.java, Intent(app, RecommendFontActivity::class.java).putExtra("keyword", "Pen")).setup().get()
        StandIn.waitFor("the keyword's fonts") { "Free Pen" in Screens.texts(others.binding.rvFont) }
    }

    @Test
    fun theTutorialShowsTheImagesOfItsTypeAndTheGuideCloses() {
        val font = Robolectric.buildActivity(CourseActivity::class.java, Intent(app, CourseActivity::class.java)).setup().get()
        // With no type extra the screen shows the font tutorial image, and image1 is shown.
        assertEquals(R.drawable.ic_course_font, shadowOf(font.binding.image.drawable).createdFromResId)
        assertTrue(font.binding.image1.isShown)
        // Type 1 shows the status-bar image and hides image1; its back button must finish the
        // screen.
        val bar = Robolectric.buildActivity(CourseActivity::class.java, Intent(app, CourseActivity::class.java).putExtra("type", 1)).setup().get()
        assertEquals(R.drawable.ic_course_statusbar, shadowOf(bar.binding.image.drawable).createdFromResId)
        assertFalse(bar.binding.image1.isShown)
        bar.binding.ivBack.performClick()
        assertTrue(bar.isFinishing)

        val guide = Robolectric.buildActivity(FontGuideActivity::class.java, Intent(app, FontGuideActivity::class.java)).setup().get()
        guide.binding.ivBack.performClick()
        assertTrue(guide.isFinishing)
    }
}
