package skin

import app.binding.scope
import kotlinx.coroutines.CoroutineScope

/** The app-wide coroutine scope under the name the services call. */
object AppScope {
    fun get(): CoroutineScope = scope
}
