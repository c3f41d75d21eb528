/*
 * Reaches ViewPager2's inner RecyclerView by reflection on a private field named "B", either to
 * turn off its overscroll effect or to return it. Both methods swallow any exception, such as a
 * missing field or a value of another type, so the first then does nothing and the second returns
 * null.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerUtils {
    @JvmStatic
    fun disableOverScroll(viewPager2: ViewPager2) {
        try {
            // Reads ViewPager2's internal RecyclerView field by reflection
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("B")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[viewPager2] as RecyclerView
            // OVER_SCROLL_NEVER removes the edge effect shown when a page is dragged past the
            // first or last item.
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun getRecyclerView(viewPager2: ViewPager2): RecyclerView? {
        try {
            // Reads ViewPager2's internal RecyclerView field by reflection
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("B")
            recyclerViewField.isAccessible = true
            return recyclerViewField[viewPager2] as RecyclerView
        } catch (e: Exception) {

        }
        return null
    }
}
