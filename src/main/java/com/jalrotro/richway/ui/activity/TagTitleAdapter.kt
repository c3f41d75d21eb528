/*
 * Supplies the tab titles for the tag page's top navigator, with one TagTitleView per title and no
 * indicator. Tapping a title tells the FragmentContainerHelper to move the selection, then
 * switches the activity's ViewPager2 to the same index so that the tab strip and the pages stay in
 * step.
 */
package com.jalrotro.richway.ui.activity

import android.content.Context
import android.util.TypedValue
import android.view.View
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TagTitleAdapter(
    private val titles: List<String?>,
    private val activity: TagsRecommendsActivity,
    private val fragmentContainerHelper: FragmentContainerHelper
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Returning null draws no indicator line, so the selected tab shows itself only through
     * TagTitleView's background.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView: TagsRecommendsActivity.TagTitleView = activity.TagTitleView(context)
        titleView.setText(titles.get(index))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setOnClickListener(View.OnClickListener { v ->
            fragmentContainerHelper.handlePageSelected(index)
            activity.binding.viewPager.setCurrentItem(index)
        })
        return titleView
    }
}
