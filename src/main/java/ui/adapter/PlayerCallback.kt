package ui.adapter

import android.view.View

/**
 * Page events of [com.jalrotro.richway.wallpaper.adapter.PlayerLayoutManager].
 */
interface PlayerCallback {
    /** The first page is laid out. */
    fun onInitComplete()

    /** The page at position left the screen; isNext is true when it was scrolled upwards. */
    fun onPageRelease(isNext: Boolean, position: Int, view: View)

    /** The page at position settled on screen; isBottom is true for the last page. */
    fun onPageSelected(position: Int, isBottom: Boolean, view: View)
}
