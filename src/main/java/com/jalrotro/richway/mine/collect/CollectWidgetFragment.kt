/*
 * Builds a three-tab pager of CollectWidgetListFragment pages, one per WidgetType size (TWO_TWO,
 * FOUR_TWO, FOUR_FOUR), each given the host MyCollectActivity's widgetId. setupTabs runs from
 * loadData and sets up a MagicIndicator CommonNavigator, whose WidgetTitleAdapter creates
 * MyWidgetTitleView titles. A title click sets the ViewPager2 page, and a page-change callback
 * sends scroll and selection events back to the indicator so the highlighted title follows the
 * page. When the host's widget id is not -1, the tab for the host's widgetType is preselected. The
 * fragment must be hosted by MyCollectActivity, since both lazy fields cast requireActivity() to
 * it.
 */
package com.jalrotro.richway.mine.collect

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.collect.CollectWidgetListFragment
import app.ui.binding.MyWidgetBinding
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.FragmentPagerAdapter
import widget.guide.WidgetConfigs.WidgetType

class CollectWidgetFragment : BaseBindingFragment<MyWidgetBinding>() {

    /**
     * Read once, on first access, from the host's widgetId, so later changes to the activity's
     * field are not seen here. -1 is the value that skips tab preselection in setupTabs.
     */
    private val widgetSize by lazy { (requireActivity() as MyCollectActivity).widgetId }

    private val widgetType by lazy { (requireActivity() as MyCollectActivity).widgetType }

    private fun setupTabs() {
        //指标样式
        val titles = listOf<String>(
            getString(R.string.small_widget),
            getString(R.string.mid_widget),
            getString(R.string.big_widget)
        )
        val commonNavigator = CommonNavigator(requireContext()).apply {
            isSkimOver = true
            // The adapter is handed this fragment so a title click can reach binding.viewPager.
            adapter = WidgetTitleAdapter(titles, this@CollectWidgetFragment)
        }
        binding.magicIndicator.navigator = commonNavigator

        //ViewPager+Fragment
        val fragmentList: List<CollectWidgetListFragment> = titles.map {
            // Pages are matched to titles by string, so the list follows the order of titles:
            // index 0 is small/TWO_TWO, 1 is mid/FOUR_TWO and 2 is big/FOUR_FOUR.
            when (it) {
                getString(R.string.mid_widget) -> {
                    CollectWidgetListFragment.newInstance(
                        WidgetType.FOUR_TWO,
                        widgetSize
                    )
                }
                getString(R.string.big_widget) -> {
                   CollectWidgetListFragment.newInstance(
                        WidgetType.FOUR_FOUR,
                        widgetSize
                    )
                }
                getString(R.string.small_widget) -> {
                    CollectWidgetListFragment.newInstance(
                        WidgetType.TWO_TWO,
                        widgetSize
                    )
                }
                else -> CollectWidgetListFragment.newInstance(WidgetType.FOUR_TWO,widgetSize)
            }
        }
        // Swiping is turned off, so the page changes only through a title click or the
        // preselection below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = FragmentPagerAdapter(this, fragmentList)
        // All three callbacks are forwarded so the indicator's selected title stays in step with
        // the pager. Without them a title click would move the page but not the highlight.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

        })
        // Maps the type back to its title, then to that title's tab index. For example, FOUR_FOUR
        // gives big_widget and index 2, while ZERO_ZERO shares the small tab at index 0. The when
        // covers each WidgetType constant, so title is always one of titles.
        if (widgetSize != -1) {
            val title = when (widgetType) {
                WidgetType.FOUR_TWO -> getString(R.string.mid_widget)
                WidgetType.TWO_TWO -> getString(R.string.small_widget)
                WidgetType.FOUR_FOUR -> getString(R.string.big_widget)
                WidgetType.ZERO_ZERO -> getString(R.string.small_widget)
            }
            binding.viewPager.currentItem = titles.indexOf(title)
        }

    }

    override fun loadData() {
        setupTabs()
    }

    override fun initView() {
    }


    companion object Factory {
        /**
         * Arguments are an empty Bundle; the fragment takes its widget id and type from the host
         * activity, not from arguments.
         */
        fun newInstance(): CollectWidgetFragment =
            CollectWidgetFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Tab title with 12dp horizontal and 8dp vertical padding, converted using the system display
     * metrics rather than the view's own resources.
     */
    class MyWidgetTitleView(context: Context) : SimplePagerTitleView(context) {

        init {
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val verticalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            ).toInt()
            setPadding(
                horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
            )
        }

        /**
         * Both states keep 13sp text, so selecting a title changes only the color, the bold flag
         * and the bottom drawable used as an underline, which sits 2dp below the text.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            paint.isFakeBoldText = false

            val drawableId = R.drawable.normal_tv_line
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId)
            compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(R.color.black2))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            paint.isFakeBoldText = true

            val drawableId = R.drawable.select_tv_line
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId)
            compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Holds the fragment so title clicks can reach its binding. getIndicator returns null, so
     * selection is shown only by MyWidgetTitleView's own styling.
     */
    class WidgetTitleAdapter(
        private val titles: List<String>,
        private val fragment: CollectWidgetFragment
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return MyWidgetTitleView(context).apply {
                text = titles[index]
                setOnClickListener { onTitleClick(fragment, index, it) }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator? = null

        private fun onTitleClick(fragment: CollectWidgetFragment, index: Int, view: View) {
            fragment.binding.viewPager.currentItem = index
        }
    }
}
