// Stand-in for Net (com.drake.net, liangjingkanji): download progress.
package com.drake.net.component

class Progress {
    var currentByteCount = 0L
    /** -1 when the size is unknown. */
    var totalByteCount = -1L
    var finish = false

    /** Percent done, 0 to 100. */
    fun progress(): Int = when {
        finish -> 100
        totalByteCount <= 0 -> 0
        else -> (currentByteCount * 100 / totalByteCount).toInt()
    }
}
