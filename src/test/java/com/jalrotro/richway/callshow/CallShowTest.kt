package com.jalrotro.richway.callshow

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import callshow.CallShowManager
import com.drake.brv.utils.models
import com.google.gson.Gson
import com.jalrotro.richway.net.old.model.CommonQuestion
import com.jalrotro.richway.net.old.model.CommonQuestionGroup
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.net.latest.model.HotListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.callshow.CallShowDefaultConfig
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowListActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowView
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel
import com.xcs.ttwallpaper.R
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The call-show list and detail, setting a call show and its ring, the overlay on an incoming call. */
@RunWith(StandInRunner::class)
class CallShowTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The phone's contacts as ContactsContract serves them (Robolectric has no contacts provider). */
    class Contacts : ContentProvider() {
        private val rows = listOf(
            mapOf("_id" to 1L, "display_name" to "Mum", "data1" to "138 0000 1111", "lookup" to "k1"),
            mapOf("_id" to 2L, "display_name" to "Bob", "data1" to "13900002222", "lookup" to "k2"),
            mapOf("_id" to 3L, "display_name" to "Ann", "data1" to "13700003333", "lookup" to "k3"),
        )
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { r -> addRow(projection!!.map { r[it] }) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.systemCallRingtoneUri = StandIn.RINGTONE // as the app records it when it starts (AppInitializer)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // A later start: the splash fetched the user, and with it the free sets a non-member has (setting goes through MaterialUnlocker).
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user's free sets") { AppSettings.huaWeiFreeNumber2 > 0 }
    }

    @After
    fun frames() = ShadowChoreographer.setPaused(false)

    /** Every permission the call show asks for, as a user who granted them all. */
    private fun grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS)
        ShadowSettings.setCanDrawOverlays(true)
        (shadowOf(app.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager) as ShadowPowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        AppSettings.selfStartPermission = true
    }

    /** The list as the collect page opens it (startActivity(CallShowListActivity::class.java)). */
    private fun openList(): Activity =
        Robolectric.buildActivity(CallShowListActivity::class.java, Intent(app, CallShowListActivity::class.java)).setup().get()

    /** The detail of the grid's first call show, opened by tapping it in the list. */
    private fun openDetail(): CallShowDetailActivity {
        val list = openList()
        tap("layout_item_wallpaper")
        val detail = Robolectric.buildActivity(CallShowDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        page(detail, R.id.settingView)
        return detail
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownText(text: String): TextView? =
        StandIn.windows().reversed().firstNotNullOfOrNull { w -> texts(w).firstOrNull { it.text.toString() == text } }

    /** Taps the row that shows [text] (the nearest view around it that takes clicks). */
    private fun tapText(text: String) {
        try {
            StandIn.waitFor(text) { shownText(text) != null }
        } catch (e: AssertionError) {
            throw AssertionError("$text not among " + StandIn.windows().map { w -> texts(w).map { it.text } })
        }
        var v: View = shownText(text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /** Runs the looper a little (a playing ring's marquee keeps asking for frames, so it never goes idle). */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun tap(name: String) {
        StandIn.waitFor(name) { StandIn.view(name) != null }
        StandIn.view(name)!!.performClick()
        settle()
    }

    /** Touches the view with this id on the detail's current page, scrolled into the page's view first as a user swipes. */
    private fun touchOnPage(detail: CallShowDetailActivity, id: Int) {
        val view = page(detail, id)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle()
        StandIn.touch(view, app.resources.getResourceEntryName(id))
    }

    /** The notices the detail opens with: the author's, then the swipe guide over the page (a touch anywhere dismisses it). */
    private fun dismissNotices(detail: CallShowDetailActivity) {
        StandIn.touch("tv_single_confirm")
        StandIn.touch(detail.window.decorView, "the swipe guide")
    }

    /** The view with this id on the detail's current page, once the page shows. */
    private fun page(detail: CallShowDetailActivity, id: Int): View {
        StandIn.waitFor("the detail's page") { detail.binding.videoPlayer.findViewById<View>(id)?.isShown == true }
        return detail.binding.videoPlayer.findViewById(id)
    }

    @Test
    fun listShowsTheServersCallShowsAndTheDetailPreviewsAndCollects() {
        // As the collect page opens it: startActivity(CallShowListActivity::class.java).
        val list: Activity = Robolectric.buildActivity(CallShowListActivity::class.java, Intent(app, CallShowListActivity::class.java)).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.waitFor("the list") { grid.models.orEmpty().any { it is WallpaperModel } }
        // The hot row holds the first server page, the grid the second.
        val hot = grid.models!!.filterIsInstance<HotListModel>().single().records.map { it.name }
        assertEquals(listOf("Ring light", "Soft call", "Blue bell"), hot.take(3))
        assertEquals(listOf("Sea shell", "Rose gold", "Jade glow", "Echo hello"), grid.models!!.filterIsInstance<WallpaperModel>().map { it.name })
        tap("layout_item_wallpaper")
        val detail = Robolectric.buildActivity(CallShowDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("Sea shell", detail.wallpaperData.list[detail.wallpaperData.currentPosition].name)
        page(detail, R.id.tv_collect).performClick()
        assertTrue(AppSettings.wallpaperCollectedIds.contains("6_621"))
        page(detail, R.id.container).performClick()
        // The preview opens on its intro's animation; the call's buttons wait for it to end.
        StandIn.waitFor("the preview's intro") { detail.binding.loadingAnimation.isShown }
        assertFalse(detail.binding.ringAnimation.isShown)
    }

    /** From the third preview on there is no intro: the call's screen shows at once and the phone vibrates. */
    @Test
    fun aLaterPreviewShowsTheCallAtOnce() {
        AppSettings.instance.callShowPreviewShowTimes = 2
        val detail = openDetail()
        page(detail, R.id.container).performClick()
        assertTrue(detail.binding.ringAnimation.isShown)
        assertTrue(shadowOf(detail.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun aCallShowIsSetForChosenContacts() {
        grantAll()
        val detail = openDetail()
        dismissNotices(detail)
        touchOnPage(detail, R.id.contact_layout)
        StandIn.waitFor("the contacts") { shownText("Mum") != null }
        StandIn.touch(shownText("Bob")!!, "Bob")
        StandIn.touch("select_btn") // three contacts listed, the button still lies in the window
        settle()
        assertEquals("Bob", (page(detail, R.id.tv_contact) as TextView).text.toString())
        page(detail, R.id.settingView).performClick()
        val config = CallShowManager.loadConfigs().single { it.settingStatus }
        assertFalse(config.isEveryone)
        assertEquals(listOf("13900002222"), config.contacts.map { it.phoneNumber })
        assertEquals(detail.currentWallpaper.id, config.wallpaperId)
    }

    @Test
    fun theCheckSendsAMissingOverlayPermissionToItsSettingsScreen() {
        val list = openList()
        tap("permission_set")
        tap("checkView")
        tapText("悬浮窗权限")
        val started = mutableListOf<Intent>()
        StandIn.waitFor("the overlay settings and their tip") {
            generateSequence { shadowOf(list).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == PermissionTipActivity::class.java.name }
        }
        // The settings screen first, then the tip over it that names the permission.
        val settings = started.indexOfFirst { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
        assertEquals("package:" + app.packageName, started[settings].dataString)
        assertEquals(Manifest.permission.SYSTEM_ALERT_WINDOW, started.drop(settings).single { it.component != null }.getStringExtra("name"))
    }

    @Test
    fun aRingIsChosenAndSettingTheCallShowForAllSetsTheSystemRingtone() {
        grantAll()
        val detail = openDetail()
        dismissNotices(detail)
        touchOnPage(detail, R.id.ring_layout)
        StandIn.waitFor("the ring sheet open with its rings") { detail.binding.callRingView.isExpanded && shownText("Morning call") != null }
        ShadowChoreographer.setPaused(true) // a playing ring's marquee asks for a frame on every frame
        val ring = shownText("Morning call")!!
        ring.requestRectangleOnScreen(Rect(0, 0, ring.width, ring.height), true) // the sheet's list scrolls to it, as a user swipes
        settle()
        StandIn.touch(ring, "Morning call")
        settle() // a frame lets the click through (a pending layout holds the main queue until then)
        StandIn.touch("iv_close")
        val sheet = detail.binding.callRingView.findViewById<View>(R.id.ring_layout)
        StandIn.waitFor("the ring sheet closed") { !sheet.getGlobalVisibleRect(Rect()) }
        touchOnPage(detail, R.id.settingView)
        StandIn.waitFor("the ringtone") { AppSettings.callShowMuteInserted.isNotEmpty() }
        assertEquals(AppSettings.callShowMuteInserted, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString())
        val config = CallShowManager.loadConfigs().single()
        assertTrue(config.isEveryone)
        assertEquals(1104, config.ringId)
        assertEquals(listOf("Mum", "Bob", "Ann"), config.contacts.map { it.name })
    }

    /** The overlay CallShowManager shows, while it is on screen (its window manager is the first test's app's). */
    private fun overlay(): CallShowView? = (CallShowManager::class.java.getDeclaredField("callView")
        .apply { isAccessible = true }.get(CallShowManager) as CallShowView?)?.takeIf { it.isAttachedToWindow && it.isShown }

    @Test
    fun anIncomingCallShowsTheCallersVideoAndAnswerHidesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS)
        val mum = ContactModel(1, "k1", "Mum", phoneNumber = "13800001111")
        val config = CallShowDefaultConfig().apply { wallpaperId = 601; wallpaperUrl = "http://x/v2.mp4"; contacts = listOf(mum); settingStatus = true }
        AppSettings.callShowDefault = Gson().toJson(listOf(config))
        // Mum rings: the phone state changes and the platform broadcasts it.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800001111")
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800001111"))
        settle()
        val view = overlay()!!
        assertEquals("Mum", view.binding.tvName.text.toString())
        assertEquals("http://x/v2.mp4", view.callShowModel.wallpaperUrl)
        view.binding.animaRing.performClick()
        assertNull(overlay())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the next call may show one a second later
        // The answered call counts: the second call with Mum.
        assertEquals(2, CallShowManager.loadConfigs().single().contacts.single().callTimes)
    }

    @Test
    fun theOverlaysSoundFollowsTheMuteSwitchOfTheCallShowSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS)
        val mum = ContactModel(1, "k1", "Mum", phoneNumber = "13800001111")
        val config = CallShowDefaultConfig().apply { wallpaperId = 602; wallpaperUrl = "http://x/v1.mp4"; ringId = 0; contacts = listOf(mum); settingStatus = true }
        AppSettings.callShowDefault = Gson().toJson(listOf(config))
        val ring = {
            shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800001111")
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800001111"))
            settle()
        }
        ring()
        // Ring 0 is the video's own sound: heard.
        assertEquals(1f, overlay()!!.videoPlayer!!.volume)
        overlay()!!.binding.animaOff.performClick() // hang up
        assertNull(overlay())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The list's call-show settings: mute after setting.
        Robolectric.buildActivity(CallShowListActivity::class.java, Intent(app, CallShowListActivity::class.java)).setup()
        tap("permission_set")
        StandIn.waitFor("the settings and their questions") { StandIn.view("item_permission") != null && (StandIn.view("recycler_question") as RecyclerView).childCount > 0 }
        // A long list of questions, as the server may answer: the switches stay in the window.
        (StandIn.view("recycler_question") as RecyclerView).models = (1..8).map { CommonQuestionGroup("Q$it", listOf(CommonQuestion("A$it", it, "Q$it"))) }
        settle()
        StandIn.touch((StandIn.view("recycler_permission") as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.item_permission), "来电秀设置后静音")
        settle()
        assertTrue(AppSettings.callShowSettingMuteSwitch)
        ring()
        assertEquals(0f, overlay()!!.videoPlayer!!.volume)
    }
}
