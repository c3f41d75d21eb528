/*
 * Formats and compares times and runs one shared countdown. marketingCountDown cancels any earlier
 * job before launching a new one, so only the newest countdown keeps writing countDownFlow.
 */
package app.binding

import android.annotation.SuppressLint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object TimeUtils {
    val instance: TimeUtils get() = this

    private var countDownJob: Job? = null
    val countDownFlow = MutableStateFlow(0L)

    /**
     * Splits milliseconds into two-digit hour, minute and second strings and drops whole days:
     * 90061000 ms is 25 h 1 m 1 s, which gives 01, 01, 01.
     */
    fun splitDuration(duration: Long): Array<String> {
        val second = duration / 1000
        val minute = second / 60
        val hour = (minute / 60) % 24
        val sMinute = minute % 60
        val sSecond = second % 60
        return arrayOf(
            if (hour > 9) "$hour" else "0$hour",
            if (sMinute > 9) "$sMinute" else "0$sMinute",
            if (sSecond > 9) "$sSecond" else "0$sSecond"
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(time: Long, pattern: String): String {
        // Builds a new formatter on each call, using the default locale and time zone.
        val sdf = SimpleDateFormat(pattern)
        val date = Date(time)
        return sdf.format(date)
    }

    fun isSameDay(time: Long): Boolean {
        val now = Date(System.currentTimeMillis())
        val collected = Date(time)
        // Times more than 24 hours apart, in either direction, are never the same day.
        if (abs(now.time - collected.time) > 24 * 60 * 60 * 1000)
            return false
        val calendarNow = Calendar.getInstance()
        calendarNow.time = now
        val calendarCollected = Calendar.getInstance()
        calendarNow.time = collected
        return calendarNow[Calendar.DAY_OF_MONTH] == calendarCollected[Calendar.DAY_OF_MONTH]
    }

    fun marketingCountDown(maxTime: Long) {
        countDownJob?.cancel()
        countDownJob = scope.launch {
            // Example: 3000 emits 2000, 1000 and 0 at one-second intervals, then ends. Zero or
            // negative input emits nothing and leaves the flow's last value in place.
            if (maxTime <= 0) return@launch
            delay(1000)
            var currentTime = maxTime
            while (true) {
                currentTime -= 1000
                countDownFlow.value = currentTime
                if (currentTime <= 0) {
                    return@launch
                }
                delay(1000)
            }
        }
    }

}
