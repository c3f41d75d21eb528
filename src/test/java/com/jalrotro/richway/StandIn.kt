package com.jalrotro.richway

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AppOpsManager
import android.os.Process
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * The backend stand-in (server.StandInServer) for the tests: started once per JVM on a free port, and
 * the app pointed at it through its host setting, the system property api.host, which the app reads
 * once (call [start] from a @BeforeClass, before the Application is created).
 */
object StandIn {
    private var running: server.StandInServer? = null

    @Synchronized
    fun start(): String = System.getProperty("api.host") ?: server.StandInServer.start(0).let {
        running = it
        System.setProperty("api.host", it.baseUrl())
        it.baseUrl()
    }

    /**
     * What the program's start leaves behind: the user agreed to the terms in the splash, which then
     * ran the app's start-up (AppInitializer.initSdks: login at the server, marketing, products).
     */
    fun started() {
        AppSettings.instance.privacyAgreed2 = true
        AppInitializer.instance.initSdks()
        until(what = "the login") { AppSettings.instance.userId2 != 0 }
    }

    /** Reports the server stored (stat/report and the like), when this JVM's tests started it. */
    fun reports() = running?.backend()?.reports().orEmpty()

    /**
     * Storage as on a device: the app's uid names its package and there is a primary external volume
     * (the platform's all-files check reads both); with [allFilesAccess] the user has granted that access.
     */
    fun storage(allFilesAccess: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated")
        if (allFilesAccess) shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** Runs the main looper (and lets the server's replies arrive) until [done] holds, or fails after [seconds]. */
    fun until(seconds: Long = 10, what: String = "the screen to update", done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(done).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; shown: ${allTexts()}")
            Thread.sleep(20)
        }
    }

    /** Visible texts under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Root views of every window shown (activities, dialogs, pop-ups), oldest first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    fun allTexts() = windows().flatMap { texts(it) }

    /** The shown view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the item showing [text]: its nearest ancestor with the id [itemId], or else its child of [root]. */
    fun clickItem(root: View, text: String, itemId: Int = View.NO_ID) {
        var view: View? = viewWithText(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (view != null && (if (itemId == View.NO_ID) view.parent !== root else view.id != itemId))
            view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is in no item")).performClick()
    }
}
