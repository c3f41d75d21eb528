package com.jalrotro.richway.start

import android.content.Context
import android.media.AudioManager
import android.os.Environment
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.kvstore.AppSettings
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Test helpers for the app running against the stand-in server ([StandInRunner]). */
object StandIn {
    /** The device's default ringtone. */
    const val RINGTONE = "content://media/internal/audio/media/10"

    /** A first run: the settings the app keeps between starts are emptied. */
    fun firstRun() {
        AppSettings.mmkv.clearAll()
        device()
    }

    /** What a device has and Robolectric's does not: 64 GB of storage (20 GB free), its shared external storage, a screen brightness, a ringtone and a ring volume. */
    fun device() {
        ShadowEnvironment.addExternalDir("emulated-0")
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 5_242_880, 5_242_880)
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.RINGTONE, RINGTONE)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RINGTONE), ShadowMediaPlayer.MediaInfo(3000, 0))
        (RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
    }

    /** Runs the main looper (in 50 ms steps of its clock) until [done] holds, for up to 120 s (the machine may be busy). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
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

    /**
     * Waits for the view with this id name to show and touches it as a finger does: a down and an up event at the centre
     * of the part of it that shows, sent through its window, so that a view drawn above it takes the touch instead.
     */
    fun touch(name: String) {
        waitFor(name) { view(name) != null }
        touch(view(name)!!, name)
    }

    /** Touches [view] as [touch] does. */
    fun touch(view: View, name: String = view.toString()) {
        val shown = Rect()
        assertTrue("$name has no part on the screen", view.getGlobalVisibleRect(shown))
        val window = view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the view with this id name to show and taps it. */
    fun tap(name: String) {
        waitFor(name) { view(name) != null }
        view(name)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
