/*
 * Lets a MagicIndicator follow a ViewPager2 by registering a page-change callback that forwards
 * scroll state, scroll offset and the selected page to the indicator's methods of the same names.
 */
package app.ui.widget

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

fun MagicIndicator.attachToViewPager(viewPager2: ViewPager2){
    // Each call registers a new callback, so binding the same pair twice forwards every event
    // twice.
    viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@attachToViewPager.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@attachToViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@attachToViewPager.onPageSelected(position)
        }
    })
}
