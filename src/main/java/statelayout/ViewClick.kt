/*
 * Installs a throttled click listener, 500ms by default, which replaces any existing click
 * listener.
 */
package statelayout

import android.view.View
import java.util.concurrent.TimeUnit

fun View.setThrottledClickListener(
    intervalMillis: Long = 500L,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: View.() -> Unit
) {
    setOnClickListener(ThrottledClickListener(intervalMillis, unit, block))
}
