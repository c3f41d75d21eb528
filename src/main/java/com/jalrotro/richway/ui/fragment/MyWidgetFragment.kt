/*
 * Builds a three-tab screen in which a MagicIndicator tab strip sits above a ViewPager2, with one
 * CollectWidgetListFragment page per widget size. setupTabsAndPager runs from initView and makes
 * one title list. That list feeds both the navigator adapter and the page mapping, so tab index N
 * always matches page index N. A tab click sets the pager's current item through the adapter's
 * fragment reference. A page-change callback then passes the pager's scroll state back to the
 * indicator, which switches the title views between their selected and deselected styles. Swiping
 * is disabled, so users change pages only by tapping tabs.
 */
package com.jalrotro.richway.ui.fragment

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.viewpager2.widget.ViewPager2
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import app.collect.CollectWidgetListFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.base.BaseBindingFragment
import app.ui.binding.MyWidgetBinding
import ui.adapter.FragmentPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MyWidgetFragment : BaseBindingFragment<MyWidgetBinding>() {

    /**
     * Left empty because all setup happens in initView.
     */
    override fun loadData() {}

    override fun initView() {
        setupTabsAndPager()
    }

    fun setupTabsAndPager() {
        // The order here sets the order of both tabs and pages: small at 0, mid at 1, big at 2.
        val titles = mutableListOf(
            getString(R.string.small_widget),
            getString(R.string.mid_widget),
            getString(R.string.big_widget),
        )
        val commonNavigator = CommonNavigator(requireContext()).apply {
            setSkimOver(true)
            // The adapter keeps this fragment so that tab clicks can reach binding.viewPager
            // later, at click time rather than now.
            setAdapter(MyWidgetNavigatorAdapter(titles, this@MyWidgetFragment))
        }
        binding.magicIndicator.setNavigator(commonNavigator)

        // Each title is mapped back to a widget type by comparing it with the same resource
        // strings. For example, index 1 (mid_widget) gives FOUR_TWO. The branches are tried in
        // order, so if two resource strings resolve to the same text, the first matching branch
        // decides the type.
        val pages = titles.map { title ->
            val widgetType = when (title) {
                getString(R.string.mid_widget) -> WidgetConfigs.WidgetType.FOUR_TWO
                getString(R.string.big_widget) -> WidgetConfigs.WidgetType.FOUR_FOUR
                getString(R.string.small_widget) -> WidgetConfigs.WidgetType.TWO_TWO
                else -> WidgetConfigs.WidgetType.FOUR_TWO
            }
            CollectWidgetListFragment.newInstance(widgetType, 0)
        }

        // Swiping is disabled, but setting currentItem in code still changes pages, so the tab
        // clicks keep working.
        binding.viewPager.isUserInputEnabled = false

        // The pages list is in the same order as titles, which keeps each tab paired with its
        // page.
        binding.viewPager.adapter = FragmentPagerAdapter(this, pages)

        // Forward the pager's scroll events to the tab indicator
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            // These values are forwarded unchanged. For example, halfway from page 0 to page 1
            // gives position 0 and positionOffset 0.5, which lets the indicator follow the scroll.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            // Telling the indicator which page is selected is what causes onSelected and
            // onDeselected to be called on the title views.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })
    }

    /**
     * Padding is 12dp left and right and 8dp top and bottom. It is converted with the system
     * display metrics and truncated by toInt, so a density of 2.0 gives 24px and 16px.
     */
    class MyWidgetTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            val padding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            val paddingV =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            setPadding(padding, paddingV, padding, paddingV)
        }

        // Normal tab style: grey, regular weight, plain underline
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)

            setTextColor(resources.getColor(R.color.grey_color2))
            // The text size is 13sp in both states, so only the colour, the weight and the
            // underline drawable change between them.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            paint.isFakeBoldText = false
            // The fourth argument puts the underline below the text, 2dp away from it.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.normal_tv_line)
            compoundDrawablePadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }

        // Highlighted tab style: dark, bold, highlighted underline
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(R.color.black2))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // Fake bold thickens the existing typeface at the same size instead of switching to a
            // bold font.
            paint.isFakeBoldText = true
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.select_tv_line)
            compoundDrawablePadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }
    }

    /**
     * Creates one title view per title. A click on a title view moves the pager to that same
     * position.
     */
    class MyWidgetNavigatorAdapter(private val titles: List<String>, private val fragment: MyWidgetFragment) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            return MyWidgetTitleView(context).apply {
                text = titles[position]
                setOnClickListener {
                    fragment.binding.viewPager.currentItem = position
                }
            }
        }

        /**
         * Returning null means no separate indicator is drawn, so the underline drawable in each
         * title view marks the selected tab instead.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
