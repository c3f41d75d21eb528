/*
 * Base for progress callbacks that holds an interval (default 500) and mutable start and end
 * times.
 */
package app.download.core

import app.progress.Progress

abstract class TimedTask(val interval: Long = 500L) {
    abstract fun onProgress(progress: Progress)
    var startTime = 0L
    var endTime = 0L
}
