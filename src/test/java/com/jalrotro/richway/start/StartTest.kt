package com.jalrotro.richway.start

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.kvstore.AppSettings
import com.drake.net.Post
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.font.fragment.FontsFragment
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.SexActivity
import com.jalrotro.richway.ui.activity.WebActivity
import com.jalrotro.richway.ui.view.EasyGuideLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start from the launcher through privacy, splash and sex choice. */
@RunWith(StandInRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    /** The launcher's splash, started with the intent Android builds for it. */
    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The next activity [from] (or the app) started, waiting for the splash's progress and ad. */
    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        StandIn.waitFor("the next screen") {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent != null && intent!!.component?.className != from.javaClass.name
        }
        return intent!!
    }

    @Test
    fun decliningThePrivacyDialogClosesBeforeAnyInitialisation() {
        val splash = launch()
        StandIn.tap("tv_disagree")
        assertTrue(splash.isFinishing)
        assertFalse(AppSettings.privacyAgreed)
        assertEquals(0, AppSettings.userId)
    }

    @Test
    fun theAgreementLinkOpensItsPageInWebActivity() {
        launch()
        StandIn.waitFor("the privacy dialog") { StandIn.view("tv_content") != null }
        val text = StandIn.view("tv_content") as TextView
        val spanned = text.text as Spanned
        val at = spanned.indexOf("《用户服务协议》")
        spanned.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(text)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val page = shadowOf(web.findViewById<android.webkit.WebView>(com.xcs.ttwallpaper.R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_asset/use.html", page)
        assertTrue(app.assets.open("use.html").bufferedReader().readText().contains("用户服务协议"))
    }

    @Test
    fun agreeingRunsTheStartThenSexChoiceThenHome() {
        val splash = launch()
        StandIn.tap("tv_agree")
        assertTrue(AppSettings.privacyAgreed)
        // AppInitializer.initSdks: user login, marketing info and member products from the server.
        StandIn.waitFor("login and start data") {
            AppSettings.userInfo.id != 0 && AppSettings.marketingInfo.channel == "4" && AppSettings.memberProduct.isNeedCountDown
        }
        // The progress runs out, the splash ad has no fill and the first run goes on to the sex choice.
        val sexIntent = next(splash)
        assertEquals(SexActivity::class.java.name, sexIntent.component!!.className)
        val sex = Robolectric.buildActivity(SexActivity::class.java, sexIntent).setup().get()
        StandIn.tap("jump_btn")
        assertEquals(HomeActivity::class.java.name, next(sex).component!!.className)
        assertEquals(1, AppSettings.sexPreference)
        assertFalse(AppSettings.isShowSexActivity)
        StandIn.waitFor("the choice reported to the server") {
            runBlocking { Post<UserInfo>("user/info") { addCommonBody() }.await() }.sexPreference == 1
        }
    }

    @Test
    fun aLaterStartSkipsTheDialogAndTheSexChoice() {
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        val splash = launch()
        assertNull(StandIn.view("tv_agree"))
        assertEquals(HomeActivity::class.java.name, next(splash).component!!.className)
    }

    private fun guides(view: View): Int = (if (view is EasyGuideLayer.GuideLayout) 1 else 0) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { guides(group.getChildAt(it)) } } ?: 0)

    /** The first start's home guide goes on by touch through its three steps and then leaves the home screen to touch. */
    @Test
    fun theFirstHomeGuideEndsByTouchOnTheMemberPage() {
        // Windows shown to their views as a device's are, so that the guide's animations play (Robolectric leaves them
        // hidden unless told; not for every test: there a screen's endless animation would never let the looper idle).
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        try { homeGuide() } finally { System.clearProperty("robolectric.areWindowsMarkedVisible") }
    }

    private fun homeGuide() {
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next(launch())).setup()
        val home = controller.get()
        // Step 1 (the search bar): its OK shows once its animation has played.
        StandIn.waitFor("step 1") { StandIn.view("tv_ok") != null }
        val first = StandIn.view("tv_ok")
        StandIn.touch("tv_ok")
        // Step 2, on the same overlay.
        StandIn.waitFor("step 2") { StandIn.view("tv_ok").let { it != null && it !== first } }
        StandIn.touch("tv_ok")
        // Step 3 plays and opens the member page.
        StandIn.waitFor("the member page") { shadowOf(home).nextStartedActivity?.component?.className == MemberDetailActivity::class.java.name }
        assertEquals(0, guides(home.window.decorView))
        controller.pause().stop().restart().resume()
        StandIn.touch("fontView")
        StandIn.waitFor("the fonts tab") { home.supportFragmentManager.fragments.single { it.isVisible } is FontsFragment }
        // The next start shows no guide.
        val again = Robolectric.buildActivity(HomeActivity::class.java, next(launch())).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(0, guides(again.window.decorView))
    }
}
