package com.jalrotro.richway.wallpaper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrotro.richway.ui.activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Explore {
    @Test
    fun run() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        app.kvstore.AppSettings.privacyAgreed = true
        app.kvstore.AppSettings.showeHomeGuide = true
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        dump(a.window.decorView, "")
        println("next: " + shadowOf(a).nextStartedActivity)
    }

    private fun dump(v: View, ind: String) {
        if (!v.isShown) return
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        val extra = when (v) {
            is TextView -> "'" + v.text + "'"
            is androidx.recyclerview.widget.RecyclerView -> "items=" + v.adapter?.itemCount
            else -> ""
        }
        println("$ind${v.javaClass.simpleName} $name $extra")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind ")
    }
}
