package com.jalrotro.richway.callshow

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import com.drake.brv.utils.models
import com.jalrotro.richway.net.latest.model.HotListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R
import callshow.CallShowManager
import com.google.gson.Gson
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.callshow.CallShowDefaultConfig
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowListActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowView
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSettings

/** Issue 7: call-show list and detail, setting a call show and its ring, the overlay on an incoming call. */
@RunWith(StandInRunner::class)
class CallShowTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The phone's contacts, as ContactsContract serves them (Robolectric has no contacts provider). */
    class Contacts : ContentProvider() {
        private val rows = listOf(
            mapOf("_id" to 1L, "display_name" to "Mum", "data1" to "138 0000 1111", "lookup" to "k1"),
            mapOf("_id" to 2L, "display_name" to "Bob", "data1" to "13900002222", "lookup" to "k2"),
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
    }

    /** Every permission the call show asks for, as a user who granted them all. */
    private fun grantAll() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS
        )
        ShadowSettings.setCanDrawOverlays(true)
        (shadowOf(app.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager) as ShadowPowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        AppSettings.selfStartPermission2 = true
    }

    /** The list as the collect page opens it (startActivity(CallShowListActivity::class.java)). */
    private fun openList(): Activity =
        Robolectric.buildActivity(CallShowListActivity::class.java, Intent(app, CallShowListActivity::class.java)).setup().get()

    /** The detail of the grid's first call show, opened by tapping it in the list. */
    private fun openDetail(): CallShowDetailActivity {
        val list = openList()
        StandIn.tap("layout_item_wallpaper")
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(CallShowDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(CallShowDetailActivity::class.java, intent).setup().get()
        page(detail, R.id.settingView)
        return detail
    }

    /** The view with this id on the detail's current page, once the page shows. */
    private fun page(detail: CallShowDetailActivity, id: Int): View {
        StandIn.waitFor("the detail's page") { detail.binding.videoPlayer.findViewById<View>(id)?.isShown == true }
        return detail.binding.videoPlayer.findViewById(id)
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownText(text: String): TextView? =
        StandIn.windows().reversed().firstNotNullOfOrNull { w -> texts(w).firstOrNull { it.text.toString() == text } }

    /** Taps the row that shows [text] (the nearest clickable view around it). */
    private fun tapText(text: String) {
        StandIn.waitFor(text) { shownText(text) != null }
        var v: View = shownText(text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsTheServersCallShowsAndTheDetailPreviewsAndCollects() {
        val list = openList()
        val grid = list.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.waitFor("the list") { grid.models.orEmpty().any { it is WallpaperModel } }
        // The hot row holds the first server page, the grid the second.
        val hot = grid.models!!.filterIsInstance<HotListModel>().single().records.map { it.name }
        assertEquals(listOf("Ring light", "Soft call", "Blue bell"), hot.take(3))
        assertEquals(listOf("Sea shell", "Rose gold", "Jade glow", "Echo hello"), grid.models!!.filterIsInstance<WallpaperModel>().map { it.name })
        StandIn.tap("layout_item_wallpaper")
        val detail = Robolectric.buildActivity(CallShowDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("Sea shell", detail.wallpaperData.list[detail.wallpaperData.currentPosition].name)
        page(detail, R.id.tv_collect).performClick()
        assertTrue(AppSettings.wallpaperCollectedIds.contains("6_621"))
        page(detail, R.id.container).performClick()
        StandIn.waitFor("the preview") { detail.binding.previewLayout1.isShown || detail.binding.previewLayout2.isShown }
    }

    @Test
    fun aCallShowIsSetForChosenContacts() {
        grantAll()
        val detail = openDetail()
        page(detail, R.id.contact_layout).performClick()
        tapText("Bob")
        StandIn.tap("select_btn")
        assertEquals("Bob", (page(detail, R.id.tv_contact) as TextView).text.toString())
        page(detail, R.id.settingView).performClick()
        val config = CallShowManager.loadConfigs().single { it.settingStatus }
        assertFalse(config.isEveryone)
        assertEquals(listOf("13900002222"), config.contacts.map { it.phoneNumber })
        assertEquals(detail.currentWallpaper.id, config.wallpaperId)
    }

    @Test
    fun withoutPermissionsSettingAsksForThemAndTheCheckLeadsToTheOverlaySettings() {
        val detail = openDetail()
        page(detail, R.id.settingView).performClick()
        StandIn.waitFor("the request dialog") { shownText("悬浮窗权限") != null }
        assertTrue(CallShowManager.loadConfigs().isEmpty())
        detail.finish()

        val list = openList()
        StandIn.tap("permission_set")
        StandIn.tap("checkView")
        tapText("悬浮窗权限")
        val started = mutableListOf<Intent>()
        StandIn.waitFor("the overlay settings") {
            generateSequence { shadowOf(list).nextStartedActivity }.forEach { started += it }
            started.any { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
        }
    }

    @Test
    fun aRingIsChosenAndSettingTheCallShowSetsTheSystemRingtone() {
        grantAll()
        val detail = openDetail()
        page(detail, R.id.ring_layout).performClick()
        tapText("Morning call")
        assertEquals(1104, CallShowManager.loadConfigs().single().ringId)
        page(detail, R.id.settingView).performClick()
        StandIn.waitFor("the ringtone") { AppSettings.callShowMuteInserted.isNotEmpty() }
        assertEquals(AppSettings.callShowMuteInserted, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString())
        assertTrue(CallShowManager.loadConfigs().single().isEveryone)
    }

    private fun store(vararg configs: CallShowDefaultConfig) {
        AppSettings.callShowDefault = Gson().toJson(configs.toList())
    }

    private fun ring(number: String) {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, number)
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun overlay(): CallShowView? = StandIn.windows().filterIsInstance<CallShowView>().singleOrNull()

    /** The overlay hides, and the next call may show one a second later. */
    private fun hidden() {
        assertNull(overlay())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private val mum = ContactModel(1, "k1", "Mum", phoneNumber = "13800001111")

    @Test
    fun anIncomingCallShowsTheCallersVideoAndAnswerHidesIt() {
        grantAll()
        store(CallShowDefaultConfig().apply { wallpaperId = 601; wallpaperUrl = "http://x/v2.mp4"; contacts = listOf(mum); settingStatus = true })
        ring("13800001111")
        val view = overlay()!!
        assertEquals("Mum", view.binding.tvName.text.toString())
        assertEquals("http://x/v2.mp4", view.callShowModel.wallpaperUrl)
        view.binding.animaRing.performClick()
        hidden()
        // The answered call counts: the second call with Mum.
        assertEquals(2, CallShowManager.loadConfigs().single().contacts.single().callTimes)
    }

    @Test
    fun theOverlaysSoundFollowsTheMuteSwitchOfTheCallShowSettings() {
        grantAll()
        store(CallShowDefaultConfig().apply { wallpaperId = 602; wallpaperUrl = "http://x/v1.mp4"; ringId = 0; contacts = listOf(mum); settingStatus = true })
        ring("13800001111")
        assertEquals(1f, overlay()!!.videoPlayer!!.volume)
        overlay()!!.binding.animaOff.performClick()
        hidden()

        // The call-show settings of the list screen: mute after setting.
        openList()
        StandIn.tap("permission_set")
        tapText("来电秀设置后静音")
        assertTrue(AppSettings.callShowSettingMuteSwitch)
        ring("13800001111")
        assertEquals(0f, overlay()!!.videoPlayer!!.volume)
        overlay()!!.binding.animaOff.performClick()
        hidden()
    }
}
