package com.jalrotro.richway.start

import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.kvstore.AppSettings
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** Test helpers for the app running against the stand-in server ([StandInRunner]). */
object StandIn {
    /** A first run: the settings the app keeps between starts are emptied. */
    fun firstRun() {
        AppSettings.mmkv.clearAll()
        device()
    }

    /** What a device has and Robolectric's does not: 64 GB of storage (20 GB free), its shared external storage, and a screen brightness. */
    fun device() {
        ShadowEnvironment.addExternalDir("emulated-0")
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 5_242_880, 5_242_880)
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    /** Runs the main looper (in 50 ms steps of its clock) until [done] holds, for up to 20 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Root views of every window shown (activities, dialogs, pop-ups), oldest first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }
    }

    /** The shown view with this id name in the newest window that has one, or null. */
    fun view(name: String): View? = windows().reversed().firstNotNullOfOrNull { find(it, name) }

    private fun find(view: View, name: String): View? {
        if (view.id != View.NO_ID && view.isShown &&
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), name)?.let { return it }
        return null
    }

    /** Waits for the view with this id name to show and taps it. */
    fun tap(name: String) {
        waitFor(name) { view(name) != null }
        view(name)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
