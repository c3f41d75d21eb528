package com.jalrotro.richway.mine

import android.app.Activity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 13, job 6: My collections, opened from the Mine tab's collection card, lists what the server holds. */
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
        settle(1000)
        println("DEBUG1 " + allTexts())
        tapText(collect.getString(R.string.font))
        settle(1000)
        println("DEBUG2 " + allTexts())
        waitFor { allTexts().contains("Round Hand") }
        assertTrue(allTexts().contains("Round Hand"))
    }
}
