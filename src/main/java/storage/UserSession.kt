package storage

import app.mmkv.MmkvStore
import app.mmkv.longDelegate
import app.mmkv.stringSetDelegate

/** SearchActivity's search history (its last keywords) and when it was last saved. */
object UserSession : MmkvStore("setting") {
    var searchHistory by stringSetDelegate(emptySet())
    var searchHistoryTime by longDelegate(0L)
}
