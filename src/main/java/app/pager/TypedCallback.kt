package app.pager

/**
 * A page fragment of [PagerFragmentAdapter] that is handed the model it shows.
 */
interface TypedCallback<T> {
    fun onItem(bean: T)
}
