package com.jalrotro.richway

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Run by [Launch]. Robolectric has already created the manifest's Application; this starts the
 * launcher activity with the intent Android builds for it, runs the main looper for
 * -Dlaunch.seconds (5), in real time as well as on its clock (so that the server's replies arrive),
 * follows each activity the program starts, clicks the views named in -Dlaunch.clicks (view id
 * names, comma separated, each when it shows), then prints the visible texts of every window of the
 * activities that are not finishing and of the dialogs and pop-ups over them (and the item count of
 * each list) and writes each such window as target/launch-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {

    private val seconds = System.getProperty("launch.seconds", "5").toLong()
    private val clicks = System.getProperty("launch.clicks", "").split(',').filter { it.isNotBlank() }.toMutableList()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        com.jalrotro.richway.start.StandIn.device()
        var intent: android.content.Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        repeat((seconds * 10).toInt()) {
            if (intent != null) {
                println("Starting ${intent!!.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                intent = null
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            clicks.firstOrNull()?.let { name ->
                windows().firstNotNullOfOrNull { find(it, name) }?.let { view ->
                    println("Clicking $name")
                    view.performClick()
                    clicks.removeAt(0)
                }
            }
            intent = activity?.let { shadowOf(it).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity
        }
        shadowOf(Looper.getMainLooper()).idle()
        val out = File("target").apply { mkdirs() }
        windows().forEachIndexed { i, root ->
            println("Window ${i + 1}: ${root.javaClass.simpleName} ${root.width}x${root.height}")
            texts(root).forEach { println("  $it") }
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "launch-${i + 1}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    /**
     * Root views of the windows the program shows, oldest first: those of activities that are not
     * finishing, and the dialogs and pop-ups over them (a window whose context is a closed activity is left out).
     */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown && owner(it)?.let { a -> !a.isFinishing && !a.isDestroyed } ?: true }
    }

    /** The activity a window belongs to: its own context, or the context of its first view. */
    private fun owner(root: View): Activity? {
        val contexts = listOf(root.context) + ((root as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0)?.context).let(::listOfNotNull)
        for (start in contexts) {
            var c: android.content.Context? = start
            while (c is android.content.ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
        }
        return null
    }

    private fun find(view: View, name: String): View? {
        if (view.id != View.NO_ID && view.isShown &&
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is androidx.recyclerview.widget.RecyclerView ->
            listOf("[list ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")}: ${view.adapter?.itemCount ?: 0} items]") +
                (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
