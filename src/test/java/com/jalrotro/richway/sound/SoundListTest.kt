package com.jalrotro.richway.sound

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import audio.AudioListPlayerUtils
import com.aliyun.player.AliPlayerFactory
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.manager.GlobalService
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.sound.call.CallSoundActivity
import com.jalrotro.richway.sound.charge.ChargingSoundActivity
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing the charging, unplug and call sounds, and their permission checks. */
@RunWith(StandInRunner::class)
class SoundListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // firstRun empties the stored settings, so privacy is agreed only after it; otherwise the
        // clear would wipe the flag.
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
    }

    /** Nothing in the program opens these screens; they start as the system would start a declared activity. */
    private fun <T : Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    /**
     * Depth first, each view before its children; a leaf yields just itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown row of the sound called [name], once its list has loaded. */
    private fun row(name: String): View {
        // Only rows laid out as children are searched, so a sound scrolled off screen is not
        // found; holders without a model are skipped by getModelOrNull.
        fun find() = StandIn.windows().flatMap { views(it) }.filterIsInstance<RecyclerView>().filter { it.adapter is BindingAdapter }
            .flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BindingAdapter.BindingViewHolder } }
            .firstOrNull { it.getModelOrNull<Any>().let { m -> m is SoundModel && m.ringingName == name } }?.itemView
        // The list is filled from the server asynchronously, so find is retried while waitFor runs
        // the looper, failing after 120 s.
        StandIn.waitFor(name) { find() != null }
        return find()!!
    }

    private fun tapIn(row: View, id: Int) {
        row.findViewById<View>(id)!!.performClick()
        // performClick can leave posted work; idling the main looper runs it before the caller
        // reads settings or the player.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Battery optimisation off and self-start on: the request dialogs have nothing to ask. */
    private fun granted() {
        // The shadow's flag makes the platform report the app as exempt from battery optimisation,
        // and the stored flag covers self-start.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        AppSettings.selfStartPermission = true
    }

    @Test
    fun chooseTheChargingAndUnplugSoundsThenTheChargerPlaysThem() {
        AppSettings.isMember = true // paid, so the sound is set without the member dialog
        granted()
        start(ChargingSoundActivity::class.java)
        val powerUp = row("Power up") // charging sounds (type 1) of the first kind (111)
        tapIn(powerUp, R.id.item_root)
        // Tapping the row body previews the sound: the player's key and started file change.
        assertEquals("1_111_1101", AudioListPlayerUtils.getCurrentKey())
        assertTrue(AliPlayerFactory.lastStarted()!!.endsWith("/s1.wav"))
        tapIn(powerUp, R.id.tv_setting_btn)

        StandIn.tap("tv_outage_tone")
        tapIn(row("Unplug"), R.id.tv_setting_btn)
        val stored = AppSettings.soundSettingData
        // One entry per chosen type, charging (1, s1.wav) before unplug (2, s3.wav); the URL
        // prefix is left open. stored is the failure message.
        assertTrue(stored, Regex("""\[\{"type":1,"url":"[^"]*/s1\.wav"},\{"type":2,"url":"[^"]*/s3\.wav"}]""").matches(stored))
        assertEquals(1, AppSettings.setOrderChargeTone)

        // Created after the sounds are stored, so the receivers play the current choice.
        Robolectric.buildService(GlobalService::class.java).create() // registers the charger receiver, as the app's start does
        AppSettings.chargeSwitch = false // no charging animation
        // s1.wav is already the last started file from the preview, so unplugging first makes
        // s3.wav last; only then does waiting for s1.wav prove the connect broadcast played it.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        StandIn.waitFor("the unplug sound") { AliPlayerFactory.lastStarted()!!.endsWith("/s3.wav") }
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        StandIn.waitFor("the charging sound") { AliPlayerFactory.lastStarted()!!.endsWith("/s1.wav") }
    }

    @Test
    fun chooseACallSoundThenAnIncomingCallRingsWithIt() {
        AppSettings.isMember = true
        granted()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE)
        start(CallSoundActivity::class.java)
        tapIn(row("Morning call"), R.id.item_root) // listen to one...
        assertEquals("3_131_1104", AudioListPlayerUtils.getCurrentKey())
        assertTrue(AliPlayerFactory.lastStarted()!!.endsWith("/s1.wav"))
        // A different row than the previewed one, so s2.wav in the settings can only come from the
        // set button.
        tapIn(row("Old phone"), R.id.tv_setting_btn) // ...choose another
        assertTrue(AppSettings.soundSettingData, Regex("""\[\{"type":3,"url":"[^"]*/s2\.wav"}]""").matches(AppSettings.soundSettingData))

        val phone = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800001111")
        // The shadow reports a ringing state, and the broadcast carries the same number.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "13800001111"))
        // Only the ring can start s2.wav, since the preview started s1.wav.
        StandIn.waitFor("the call sound") { AliPlayerFactory.lastStarted()!!.endsWith("/s2.wav") }
    }

    /** The permission rows the shown check dialog lists. */
    private fun rows() = views(StandIn.windows().last()).filterIsInstance<RecyclerView>().single().let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BindingAdapter.BindingViewHolder }
            .associate { it.getModel<SoundPermissionModel>().permissions.first() to it.itemView }
    }

    /** The next screen [activity] starts, past the splash the app shows on coming back from the background. */
    private fun next(activity: Activity): Intent {
        var next: Intent? = null
        StandIn.waitFor("the next screen") {
            // nextStartedActivity pops one intent per call; a splash intent is dropped and the
            // wait goes on to the next one.
            next = shadowOf(activity).nextStartedActivity?.takeUnless { it.component?.className?.endsWith("SplashActivity") == true }
            next != null
        }
        return next!!
    }

    @Test
    fun aMissingPermissionOnTheCheckDialogsLeadsToItsSettingsScreen() {
        val call = start(CallSoundActivity::class.java)
        StandIn.tap("setting_lay")
        // No permission is granted in this test: the call screen lists three missing ones, and the
        // charging screen later lists the same two without the call log.
        assertEquals(setOf(Manifest.permission.READ_CALL_LOG, "self_start_permission", Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), rows().keys)
        StandIn.tap("switch_lay")
        // With permissions missing, tapping the switch leaves the call tone off.
        assertFalse(AppSettings.callToneSwitch)
        tapIn(rows().getValue(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), R.id.item_root)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next(call).action)

        val charging = start(ChargingSoundActivity::class.java)
        StandIn.tap("setting_lay")
        assertEquals(setOf("self_start_permission", Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), rows().keys)
        StandIn.tap("switch_lay")
        assertFalse(AppSettings.chargingToneSwitch)
        tapIn(rows().getValue("self_start_permission"), R.id.item_root)
        // No phone maker's self-start screen on this device: the app's own guide to it.
        val guide = next(charging)
        assertEquals(PermissionTipActivity::class.java.name, guide.component!!.className)
        // The guide gets the same key that identifies the row in rows().
        assertEquals("self_start_permission", guide.getStringExtra("name"))
    }
}
