/*
 * Styles one tab title of a pager indicator: the indicator calls onSelected on the current title
 * and onDeselected on the others, and each call resets text color, weight, background and bottom
 * underline so that the two looks fully replace each other.
 */
package com.jalrotro.richway.ui.adapter

import android.content.Context
import android.util.TypedValue
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ScaleTitleView(context: Context) : SimplePagerTitleView(context) {

    val minScale = 0.88f

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    // Unselected look: grey regular text with the normal underline
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(resources.getColor(R.color.grey_color2))
        // Both states use 13sp, so switching tabs changes only color, weight, background and
        // underline, not the text size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        paint.isFakeBoldText = false
        // Resource 0 removes the background that onSelected sets.
        setBackgroundResource(0);
        // The underline is the bottom compound drawable at its intrinsic size; the zeros leave
        // left, top and right empty.
        this@ScaleTitleView .setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            R.drawable.normal_tv_line
        );
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    // Selected look: dark bold text with background and the selected underline
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(resources.getColor(R.color.black2))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        paint.isFakeBoldText = true
        setBackgroundResource(R.drawable.sel_tv_background);
        this@ScaleTitleView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            R.drawable.select_tv_line
        );
    }
}
