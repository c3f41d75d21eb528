/*
 * Configured by chaining: register a fragment class for each type, attach, then addData, with
 * onLoadMore setting what the page listener calls. Fragments are made by reflection, so each
 * registered class needs a no-argument constructor. A model whose type was never registered makes
 * createFragment throw. addData only appends and notifies the inserted range.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages of [PagerFragment] models on a ViewPager2: each model gets a new fragment of the class
 * registered for its [PagerFragment.getFragmentType], which receives the model through
 * [TypedCallback.onItem]. Asks for more data when the shown page comes within [preloadCount] of
 * the end.
 */
class PagerFragmentAdapter(
    activity: FragmentActivity,
    private val viewPager: ViewPager2
) : FragmentStateAdapter(activity) {

    private val items = mutableListOf<PagerFragment>()
    private val fragmentClasses = mutableMapOf<Int, Class<out Fragment>>()
    private var preloadCount = 0
    private var loadMore: () -> Unit = {}

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 10 items and preloadCount 2, selecting position 7 or later calls loadMore;
                // it fires again on each such selection, even after swiping back, until more items
                // arrive.
                if (position >= items.size - 1 - preloadCount) loadMore()
            }
        })
    }

    fun vertical(vertical: Boolean) = apply {
        viewPager.orientation = if (vertical) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
    }

    fun attach() = apply { viewPager.adapter = this }

    fun offscreenPageLimit(limit: Int) = apply { viewPager.offscreenPageLimit = limit }

    fun preloadCount(count: Int) = apply { preloadCount = count }

    fun register(type: Int, fragmentClass: Class<out Fragment>) = apply { fragmentClasses[type] = fragmentClass }

    fun addData(list: List<PagerFragment>) = apply {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun onLoadMore(block: () -> Unit) = apply { loadMore = block }

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragment = fragmentClasses.getValue(item.getFragmentType()).getDeclaredConstructor().newInstance()
        // The model is handed over before the fragment is returned to the pager; a fragment that
        // is not a TypedCallback gets no model.
        @Suppress("UNCHECKED_CAST")
        (fragment as? TypedCallback<PagerFragment>)?.onItem(item)
        return fragment
    }
}
