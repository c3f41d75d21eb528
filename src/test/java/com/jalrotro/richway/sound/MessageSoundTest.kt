/*
 * Tests message sounds three ways. It picks a sound in MessageSoundActivity and checks what lands
 * in AppSettings. It feeds notifications straight into PhoneState.NotificationService and checks
 * which URL the tone player starts. It also follows the permission guide when notification access
 * is missing. setUp marks a first run with the privacy agreed before each test. The list screen
 * starts from a plain intent, sound rows are read from the models of shown BRV adapters, and the
 * player's state is read by reflection on SoundManage's static player.
 */
package com.jalrotro.richway.sound

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import app.permission2.SoundManage
import audio.AudioListPlayerUtils
import com.aliyun.player.IPlayer
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.google.gson.Gson
import com.jalrotro.richway.sound.message.MessageSoundActivity
import com.jalrotro.richway.sound.model.MessageQQAllSoundSetting
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.MessageWechatAllSoundSetting
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.callshow.PhoneState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Message sounds (the list screen, the notification listener, the permission check). */
@RunWith(StandInRunner::class)
class MessageSoundTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
    }

    private fun start() = Robolectric.buildActivity(MessageSoundActivity::class.java, Intent(app, MessageSoundActivity::class.java)).setup().get()

    /**
     * Flattens a view tree depth-first, the root first, including views that are not shown.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only shown RecyclerViews backed by a BindingAdapter count, so hidden lists add no models.
     */
    private fun sounds(root: View) = views(root).filterIsInstance<RecyclerView>().filter { it.adapter is BindingAdapter && it.isShown }
        .flatMap { it.models.orEmpty().filterIsInstance<SoundModel>() }

    @Test
    fun pickASoundForOneWeChatContactAndAllQqChats() {
        AppSettings.isMember = true // paid, so the sound is set without the member dialog
        // Notification access, battery optimisation off and self-start on: no permission guide is needed.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, PhoneState.NotificationService::class.java).flattenToString())
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        AppSettings.selfStartPermission = true
        val activity = start()
        // The sounds load from the server, so the test polls until at least one SoundModel
        // appears.
        StandIn.waitFor("the message sounds") { sounds(activity.window.decorView).isNotEmpty() }
        // The stand-in's message sounds (type 4) of its first kind (141).
        val ping = sounds(activity.window.decorView).first()
        assertEquals("Ping", ping.ringingName)

        StandIn.tap("item_root") // preview
        StandIn.waitFor("the preview") { AudioListPlayerUtils.isPlaying() }
        // The key is built as type_kind_id, for example 4_141_ followed by the model's id, so this
        // check shows the preview plays this very sound.
        assertEquals("4_141_${ping.id}", AudioListPlayerUtils.getCurrentKey())

        StandIn.tap("tv_setting_btn")
        // The names to type show only for chosen friends; three of them still leave the confirm button in the window.
        assertTrue(StandIn.view("et_wechat_input") == null && StandIn.view("rv_wechat") == null)
        StandIn.touch("tv_wechat_designation")
        for (name in listOf("Alice", "Bob", "Carol")) {
            (StandIn.view("et_wechat_input") as EditText).setText(name)
            StandIn.touch("tv_wechat_add")
            Thread.sleep(450) // a user types each name in its own time: the button ignores a tap within 400 ms (real time) of the last
        }
        // QQ was never designated per contact, so its input stays absent and the chosen sound goes
        // to all QQ chats, as the check at the end shows.
        assertTrue(StandIn.view("et_qq_input") == null)
        StandIn.touch("tv_sure")
        // The QQ setting becoming non-empty is the sign that saving finished. The WeChat setting
        // is then JSON of one setting per typed name, in entry order.
        StandIn.waitFor("the stored setting") { AppSettings.messageQqAllSetting.url.isNotEmpty() }
        assertEquals(Gson().toJson(listOf("Alice", "Bob", "Carol").map { MessageSoundSetting(ping.ringingUrl, it) }), AppSettings.messageWechatSetting)
        // With named WeChat contacts, the all-WeChat sound stays empty.
        assertEquals("", AppSettings.messageWechatAllSetting.url)
        assertEquals(ping.ringingUrl, AppSettings.messageQqAllSetting.url)
        assertEquals(2, ping.settingState)
    }

    /**
     * Builds a notification with the given title and passes it to a newly created listener service
     * directly, with no system in between. Idling the main looper then lets the sound start.
     */
    private fun post(pkg: String, title: String) {
        val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText("hi").build()
        Robolectric.buildService(PhoneState.NotificationService::class.java).create().get()
            .onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0L))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Walks up the class chain to the first class that declares the field and reads it despite
     * private access; it throws if no class declares it.
     */
    private fun field(o: Any, name: String): Any? = generateSequence<Class<*>>(o.javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }.get(o)

    /** The source the message-tone player (the Aliyun stand-in) plays, or null. */
    private fun playing(): String? {
        // A null static player means nothing has played yet, so the result is null.
        val tone = SoundManage::class.java.getDeclaredField("player").apply { isAccessible = true }.get(null) ?: return null
        val player = (field(tone, "playerLazy") as Lazy<*>).value!!
        // Only a started player counts, so a player in any other state yields null.
        return if (field(player, "state") == IPlayer.started) field(player, "source") as String? else null
    }

    @Test
    fun aPostedNotificationPlaysTheSoundChosenForItsChat() {
        // Both apps get a per-contact list and an app-wide sound. Each post then checks the lookup
        // order: the contact's own sound first, otherwise the app-wide one.
        AppSettings.messageWechatSetting = Gson().toJson(listOf(MessageSoundSetting("http://h/alice.wav", "Alice")))
        AppSettings.messageWechatAllSetting = MessageWechatAllSoundSetting("http://h/wx.wav")
        AppSettings.messageQqSetting = Gson().toJson(listOf(MessageSoundSetting("http://h/bob.wav", "Bob")))
        AppSettings.messageQqAllSetting = MessageQQAllSoundSetting("http://h/qq.wav")

        post("com.tencent.mm", "Alice")
        assertEquals("http://h/alice.wav", playing())
        post("com.tencent.mm", "Carol") // no sound of her own: the one for all WeChat chats
        assertEquals("http://h/wx.wav", playing())
        post("com.tencent.mobileqq", "Bob(3条新消息)") // QQ's count of new messages is cut off the name
        assertEquals("http://h/bob.wav", playing())
        post("com.tencent.mobileqq", "Bobby Tables") // too far from "Bob"
        assertEquals("http://h/qq.wav", playing())

        // With the tone switch off, the post starts nothing new, so the player still reports the
        // last QQ sound.
        AppSettings.messageToneSwitch = false
        post("com.tencent.mm", "Alice")
        assertEquals("http://h/qq.wav", playing())
    }

    @Test
    fun missingNotificationAccessLeadsToItsSettingsScreen() {
        // An empty listener list means the app's service lacks notification access.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val activity = start()
        StandIn.tap("setting_lay")
        // The rows are read from the newest window, which is the pop-up the setting tap just
        // opened.
        val rows = views(StandIn.windows().last()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(rows.toString(), "通知使用权限" in rows)
        StandIn.tap("switch_lay") // the message tone switch
        assertFalse(AppSettings.messageToneSwitch)

        StandIn.tap("tv_to_permission")
        StandIn.tap("tv_next") // the tip shown before notification access is asked for
        StandIn.waitFor("the settings screen") { shadowOf(activity).peekNextStartedActivity() != null }
        // peekNextStartedActivity only looks, so waitFor can poll it repeatedly.
        // nextStartedActivity then takes the intent and checks that it opens the system's
        // notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
