package com.jalrotro.richway.sound

import android.content.ComponentName
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.google.gson.Gson
import com.jalrotro.richway.sound.message.MessageSoundActivity
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.callshow.PhoneState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 12: message sounds. */
@RunWith(StandInRunner::class)
class MessageSoundTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun sounds(root: View) = lists(root).filter { it.adapter is BindingAdapter && it.isShown }
        .flatMap { it.models.orEmpty().filterIsInstance<SoundModel>() }

    @Test
    fun explore() {
        AppSettings.isMember = true
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, PhoneState.NotificationService::class.java).flattenToString())
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        AppSettings.selfStartPermission = true
        val activity = Robolectric.buildActivity(MessageSoundActivity::class.java, Intent(app, MessageSoundActivity::class.java)).setup().get()
        StandIn.waitFor("the sound list") { sounds(activity.window.decorView).isNotEmpty() }
        println("SOUNDS " + sounds(activity.window.decorView).map { it.ringingName + " " + it.ringingUrl })
        StandIn.tap("tv_setting_btn")
        StandIn.tap("tv_wechat_designation")
        (StandIn.view("et_wechat_input") as EditText).setText("Alice")
        StandIn.tap("tv_wechat_add")
        println("WINDOWS1 " + StandIn.windows().map { it.javaClass.name })
        StandIn.tap("tv_sure")
        StandIn.waitFor("x") { false.also { println("WINDOWS2 " + StandIn.windows().map { it.javaClass.name + " " + (it as? ViewGroup)?.getChildAt(0)?.javaClass?.name }) ; Thread.sleep(500)} || true }
        repeat(20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        println("WINDOWS3 " + StandIn.windows().map { it.javaClass.name+ " " + (it as? ViewGroup)?.getChildAt(0)?.javaClass?.name })
        StandIn.waitFor("settings") { AppSettings.messageWechatSetting.isNotEmpty() }
        println("WX " + AppSettings.messageWechatSetting + " ALL " + AppSettings.messageWechatAllSetting + " QQALL " + AppSettings.messageQqAllSetting + " QQ " + AppSettings.messageQqSetting)
        println("WINDOWS " + StandIn.windows().map { it.javaClass.name })
    }
}
