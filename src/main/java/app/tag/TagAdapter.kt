/*
 * Holds a fixed tag list and optional callbacks, set inside create's builder block or assigned
 * directly. createView, isSelected, notifyDataChanged and notifySelected only forward to whichever
 * callback is set.
 */
package app.tag

import android.view.View
import com.smallmarker.tagflowlayout.TagFlowLayout

class TagAdapter<T>(tagList: List<T>) {
    val tags: List<T> = tagList

    val count: Int
        get() = tags.size


    fun getItem(i: Int): T {
        return tags[i]
    }


    /**
     * Returns null when no view creator has been set.
     */
    fun createView(parent: TagFlowLayout, i: Int, o: T): View? {
        return viewCreator?.invoke(
            parent,
            i, o
        )
    }


    /**
     * An unset predicate counts every tag as not selected.
     */
    fun isSelected(i: Int, o: T): Boolean {
        return selectedPredicate?.invoke(
            i, o
        ) ?: false
    }

    fun notifyDataChanged() {
        dataChangedCallback?.invoke()
    }


    fun notifySelected(b: Boolean, i: Int, view: View) {
        selectedCallback?.invoke(
            b,
            i,
            view
        )
    }

    fun onDataChanged(callback: () -> Unit) {
        dataChangedCallback = callback
    }

    fun onCreateView(callback: (parent: TagFlowLayout, i: Int, o: T) -> View?) {
        viewCreator = callback
    }

    var viewCreator: ((parent: TagFlowLayout, i: Int, o: T) -> View?)? = null

    var selectedPredicate: ((i: Int, o: T) -> Boolean)? =
        null

    var selectedCallback: ((b: Boolean, i: Int, view: View) -> Unit)? = null

    var dataChangedCallback: (() -> Unit)? = null

    companion object {
        /**
         * Runs the block on the new adapter before returning it, so callbacks set there are
         * already in place when the caller receives it.
         */
        fun <T> create(
            tagList: List<T>,
            function: TagAdapter<T>.() -> Unit
        ): TagAdapter<T> {
            val adapter = TagAdapter(
                tagList
            )
            function(adapter)
            return adapter
        }
    }
}
