package com.jalrotro.richway.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.TestServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

object StandIn {
    val server: StandInServer get() = TestServer.server

    /** A plain POST to the server as the user of [token], as any client would send it; the reply's JSON. */
    fun post(path: String, token: String?, body: String = "{}"): String {
        val c = URL("${server.baseUrl()}en/v1.5.2/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.readBytes().decodeToString()
    }

    /** What the server recorded (reports, orders), each as JSON text. */
    fun reports(): List<String> = (server.backend().reports() as List<*>).map { it.toString() } // the server's Gson is outside the sandbox
    fun orders(): List<String> = (server.backend().orders() as List<*>).map { it.toString() }
    fun smsCode(phone: String): String? = server.backend().smsCode(phone)
}

/** Runs the main looper while the server answers on its own threads, until [done] or 120 s (the machine may be busy). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 120_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun settle(ms: Long = 1500) {
    repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Every shown window's root view (activities, dialogs, pop-ups), oldest first. */
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val field = global.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (field.get(instance) as List<View>).filter { it.isShown }
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun allTexts() = windows().flatMap { texts(it) }

/** Starts the activity the program asked for last, as Android would. */
fun <T : Activity> Activity.next(): T {
    val intent = shadowOf(this).nextStartedActivity ?: error("nothing started")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The shown view with [id] in the top-most window that has one. */
fun <T : View> view(id: Int): T {
    fun find(v: View): View? = if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    @Suppress("UNCHECKED_CAST")
    for (root in windows().reversed()) find(root)?.let { return it as T }
    error("no shown view ${org.robolectric.RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}")
}

fun click(id: Int) {
    view<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A start after the privacy dialog and the sex choice: the home screen on its Mine tab. */
fun openMine(): org.robolectric.android.controller.ActivityController<com.jalrotro.richway.ui.activity.HomeActivity> {
    com.jalrotro.richway.start.StandIn.firstRun()
    app.kvstore.AppSettings.privacyAgreed = true
    app.kvstore.AppSettings.isShowSexActivity = false
    app.kvstore.AppSettings.showeHomeGuide = true
    // A device has shared storage (Environment.isExternalStorageManager looks at its first one).
    org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    val home = Robolectric.buildActivity(com.jalrotro.richway.ui.activity.HomeActivity::class.java).setup()
    settle(500)
    click(com.xcs.ttwallpaper.R.id.mineView)
    settle(500)
    return home
}

/** Opens the screen [home] asked for while home steps back, as Android does; [back] brings home to the front again. */
fun <T : Activity> org.robolectric.android.controller.ActivityController<*>.open(): T = get().next<T>().also { pause() }
fun org.robolectric.android.controller.ActivityController<*>.back() { resume(); settle(500) }

/** Logs in on the login screen the Mine tab opens, by phone and the code the server sent; the user's token. */
fun org.robolectric.android.controller.ActivityController<*>.loginByPhone(phone: String): String {
    click(com.xcs.ttwallpaper.R.id.user_lay)
    val login = open<Activity>()
    val finger = com.jalrotro.richway.start.StandIn
    finger.touch("iv_agree")
    finger.touch("login_phone_bg")
    view<android.widget.EditText>(com.xcs.ttwallpaper.R.id.edt_phone).setText(phone)
    finger.touch("get_code")
    waitFor { StandIn.smsCode(phone) != null }
    view<android.widget.EditText>(com.xcs.ttwallpaper.R.id.edt_code).setText(StandIn.smsCode(phone))
    finger.touch("tv_login")
    waitFor { login.isFinishing }
    org.junit.Assert.assertTrue("login finished: " + texts(login.window.decorView), login.isFinishing)
    back()
    return app.kvstore.AppSettings.token
}

/** Taps the shown text [text] (in the top-most of [roots] holding it) where the user would: on it or the nearest view around it that takes clicks. */
fun tapText(text: String, roots: List<View> = windows().reversed()) {
    fun find(v: View): View? = if (v is TextView && v.text?.toString() == text && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var v: View? = roots.firstNotNullOfOrNull { find(it) } ?: error("no row $text")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
