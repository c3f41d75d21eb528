/*
 * Runs the click block at most once per interval. Clicks that arrive inside the window are
 * dropped, not queued.
 */
package statelayout

import android.view.View
import java.util.concurrent.TimeUnit

class ThrottledClickListener(
    private val intervalMillis: Long,
    private val unit: TimeUnit,
    private var block: View.() -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Because lastClickTime starts at 0, the first click always runs. The comparison is
        // strict, so a click exactly one interval later is still ignored.
        if (currentTime - lastClickTime > unit.toMillis(intervalMillis)) {
            lastClickTime = currentTime
            block.invoke(v)
        }
    }
}
