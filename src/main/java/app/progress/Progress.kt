/*
 * Tracks a byte count against a total and derives a whole-number percentage.
 */
package app.progress

import android.os.SystemClock

class Progress {
    var currentByteCount: Long = 0L
    var totalByteCount: Long = 0L
    var finish: Boolean = false

    val startTime: Long = SystemClock.elapsedRealtime()
    var lastSampleBytes: Long = 0L
    var lastSampleTime: Long = 0L

    /**
     * Integer division truncates: 199 of 200 gives 99; finish or equal counts give 100.
     */
    val percent: Int
        get() = if (finish || currentByteCount == totalByteCount) 100 else {
            if (totalByteCount <= 0L) 0 else (currentByteCount * 100 / totalByteCount).toInt()
        }

    override fun toString(): String {
        return "Progress(currentByteCount=$currentByteCount, totalByteCount=$totalByteCount, finish=$finish)"
    }
}
