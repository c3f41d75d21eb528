/*
 * One process-wide shared flow of integer maps, created without replay or buffer.
 */
package app.permission2

import kotlinx.coroutines.flow.MutableSharedFlow

object SoundStateHolder {
    val flow = MutableSharedFlow<Map<Int, Int>>()
}
