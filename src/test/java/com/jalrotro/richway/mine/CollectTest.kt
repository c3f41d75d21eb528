package com.jalrotro.richway.mine

import android.app.Activity
import com.jalrotro.richway.font.Screens
import com.xcs.ttwallpaper.R
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner

/** My collections, opened from the Mine tab's collection card, lists what the server holds, and
 * the Mine tab counts it. */
@RunWith(StandInRunner::class)
class CollectTest {
    @Test
    fun myCollectionsListTheServersCollections() {
        val home = openMine()
        val token = home.loginByPhone("13800000061")
        // Collected on the server by this user elsewhere: a wallpaper and a font.
        StandIn.post("unifiedWallpaper/collect", token, """{"id":201,"isYes":1}""")
        StandIn.post("stat/report", token, """{"fontId":801,"type":3,"isYes":1}""")
        click(R.id.collect_lay)
        val collect = home.open<Activity>()
        val shown = { texts(collect.window.decorView) }
        waitFor { shown().contains("Neon wave") }
        assertTrue(shown().contains("Neon wave"))
        val fontTab = Screens.viewWithText(collect.window.decorView, collect.getString(R.string.font))!!
        com.jalrotro.richway.start.StandIn.touch(fontTab, "the font tab")
        waitFor { shown().contains("Round Hand") }
        assertTrue(shown().contains("Round Hand"))
        // Back on the Mine tab, the collection card counts what the server holds.
        collect.finish()
        home.back()
        val rv = home.get().findViewById<ViewGroup>(R.id.rvCollect)
        val counts = { (0 until rv.childCount).map { rv.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<TextView>(R.id.tvCount).text.toString() } }
        waitFor { counts()["壁纸"] == "1" }
        assertEquals("1", counts()["壁纸"])
    }
}
