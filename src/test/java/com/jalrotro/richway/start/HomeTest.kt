package com.jalrotro.richway.start

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.binding.TimeUtils
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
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

/** The home screen, its four tabs and the wallpaper tab's list from the server. */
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

    @Test
    fun aTabAnotherScreenAskedForIsNotAskedAgainOnTheNextHomeScreen() {
        val first = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        // What the font collection's empty page sets before it closes.
        HomeActivity.fontTabFlow.value = true
        StandIn.waitFor("the fonts tab") { first.get().shown() is FontsFragment }
        first.pause().stop().destroy()
        val next = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        assertTrue(next.get().shown() is WallpaperHomeFragment)
        next.pause().stop().destroy()
    }

    /** What the home screen opens at start, with the user and member offer the server gives. */
    @Test
    fun homeOpensItsStartPromptsWithTheServersData() {
        val day = 24 * 3600 * 1000L
        // Two days after the first start, home last opened then, and two materials used since.
        AppSettings.firstOpenTime = System.currentTimeMillis() - 2 * day
        AppSettings.homePageOpenTime = System.currentTimeMillis() - 2 * day
        AppSettings.completedUsageTimes = 2
        // What the splash starts: push, the user (level "1", no member) and the member offer's countdown.
        AppInitializer.initSdks()
        StandIn.waitFor("user and offer") { AppSettings.userInfo.id != 0 && AppSettings.memberLevel == "1" && TimeUtils.countDownFlow.value > 0 }

        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        val home = controller.get()
        // A non-member on another day than the last visit: the member page opens.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(MemberDetailActivity::class.java.name in started)
        // The window gets focus: the rating prompt, once.
        controller.windowFocusChanged(true)
        StandIn.tap("dialog_close")
        assertFalse(AppSettings.isShowHighOpinion)
        // The push message "memberActivity": the offer with the server's lifetime price, its countdown under 3 h.
        PushAgent.getInstance(app).messageHandler.dealWithCustomMessage(
            app, UMessage(JSONObject("""{"body":{"title":"memberActivity","text":""}}""")))
        StandIn.waitFor("the member offer") { StandIn.view("tv_price_value") != null }
        // It fades in: its show animation starts transparent.
        val shownWithAnimation = generateSequence(StandIn.view("tv_price_value")) { it.parent as? View }.first { it.animation != null }
        val start = Transformation().also { shownWithAnimation.animation.run { getTransformation(maxOf(startTime, 0L), it) } }
        assertEquals(0f, start.alpha, 0.01f)
        assertEquals("29", (StandIn.view("tv_price_value") as TextView).text.toString())
        assertFalse(AppSettings.isVisibilityUmPushMarketing)
    }
}
