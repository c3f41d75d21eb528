package com.jalrotro.richway.start

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import app.wallpaper.home.WallpaperHomeFragment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.jalrotro.richway.font.fragment.FontsFragment
import com.jalrotro.richway.mine.MineFragment
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.fragment.StatusBarHomeFragment
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Issue 5, job 3: the home screen, its four tabs and the wallpaper tab's list from the server. */
@RunWith(StandInRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true // a start after the home guide has run
    }

    private fun FragmentActivity.shown(): Fragment = supportFragmentManager.fragments.single { it.isVisible }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Names of the wallpapers the shown lists of [activity] hold. */
    private fun wallpapers(activity: FragmentActivity) = lists(activity.window.decorView)
        .filter { it.adapter is BindingAdapter }.flatMap { it.models.orEmpty().filterIsInstance<WallpaperModel>() }.map { it.name }

    @Test
    fun homeShowsTheServersWallpapersAndSwitchesTabs() {
        // The intent SplashActivity builds for a later start.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        assertTrue(home.shown() is WallpaperHomeFragment)
        StandIn.waitFor("the wallpaper list") { wallpapers(home).isNotEmpty() }
        // The first type of dynamic wallpapers on the stand-in (炫酷) holds these two.
        assertEquals(listOf("Neon wave", "Red pulse"), wallpapers(home).take(2))

        home.findViewById<View>(R.id.fontView).performClick()
        StandIn.waitFor("the fonts tab") { home.shown() is FontsFragment }
        home.findViewById<View>(R.id.widgetView).performClick()
        StandIn.waitFor("the status bar tab") { home.shown() is StatusBarHomeFragment }
        home.findViewById<View>(R.id.mineView).performClick()
        StandIn.waitFor("the mine tab") { home.shown() is MineFragment }
        home.findViewById<View>(R.id.wallpaperView).performClick()
        StandIn.waitFor("the wallpaper tab") { home.shown() is WallpaperHomeFragment }
    }
}
