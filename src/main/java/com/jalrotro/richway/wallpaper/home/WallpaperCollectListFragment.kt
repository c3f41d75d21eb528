/*
 * Builds a tabbed screen of wallpaper collections: a strip of titles drawn by a MagicIndicator
 * CommonNavigator sits above a ViewPager2 that has one WallpaperCollectFragment page per entry of
 * collectTypes. The tabs and the pages are both built from the same list, so a tab's index and its
 * page's index always match. Tapping a title moves the pager, and the pager's callbacks are
 * forwarded back to the indicator, which keeps the two in step. ChargingTitleView styles each
 * title, bolding the selected one and sizing its padding by the length of its text.
 */
package com.jalrotro.richway.wallpaper.home

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import o6.BaseFragment
import q6.FragmentWallpaperCollectListBinding
import r7.CollectPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import w7.WallpaperCollectFragment

class WallpaperCollectListFragment : BaseFragment<FragmentWallpaperCollectListBinding>() {

    /**
     * Pairs the type code handed to each page fragment with the title shown on its tab.
     */
    data class WallpaperCollectType(val type: Int, val name: String)

    /**
     * The order of this list fixes the order of both tabs and pages, and the type codes are not
     * sorted; they are read only by WallpaperCollectFragment.newInstance. Adding an entry adds a
     * tab and a page together, since getCount and the fragment list are both sized from this list.
     */
    private val collectTypes: MutableList<WallpaperCollectType> by lazy {
        arrayListOf(
                WallpaperCollectType(2, "动态壁纸"), //动态壁纸
                WallpaperCollectType(1, "静态壁纸"),
                WallpaperCollectType(6, "来电秀"),
                WallpaperCollectType(4, "应用皮肤"),
                WallpaperCollectType(5, "充电动画"),
                WallpaperCollectType(3, "情侣壁纸"),
            )
    }

    override fun initData() {

    }

    override fun initView() {
        setupTabs()
    }

    /**
     * Needs the binding to exist, since it reads magicIndicator and viewPager. Calling it a second
     * time would build a new navigator and register a second page callback on the same pager.
     */
    private fun setupTabs() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = collectTypes.size

            override fun getIndicator(context: Context?): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                with(linePagerIndicator) {
                    // MODE_EXACTLY makes the underline exactly lineWidth wide instead of matching
                    // the width of its title.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    // The dp values use the system display metrics, and toInt().toFloat() drops
                    // the fraction: at density 2.75, 13dp gives 35.75, which becomes 35px.
                    lineWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            13F, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                    lineHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2F, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                    setColors(resources.getColor(R.color.green_color5))
                }

                return linePagerIndicator
            }

            // Each title comes from collectTypes[index], and the click handler captures the same
            // index, so tapping a title selects the page at that position.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ChargingTitleView(requireContext())
                with(simplePagerTitleView) {
                    text = collectTypes[index].name
                    setOnClickListener {
                        // ignore clicks that follow the previous one within 400 ms
                        val current = System.currentTimeMillis()
                        // The time of the last accepted click is kept in the view's tag. Before
                        // any click the tag is null and reads as 0, so the first tap always
                        // passes. Ignored taps leave the tag unchanged: for taps 300 ms and 500 ms
                        // after an accepted one, the first is dropped and the second goes through.
                        val previousClickTime = tag as? Long ?: 0L
                        if (current - previousClickTime > 400) {
                            tag = current
                        } else {
                            return@setOnClickListener
                        }

                        // This only sets the page; the title highlight follows through the
                        // onPageSelected callback registered below.
                        binding.viewPager.currentItem = index
                    }
                }

                return simplePagerTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Built in collectTypes order, so page i holds the fragment for tab i.
        val fragments = ArrayList<Fragment>()
        collectTypes.forEach {
            fragments.add(WallpaperCollectFragment.newInstance(it.type, it.name))
        }

        with(binding.viewPager) {
            // With the limit equal to the page count, every page stays within range of whichever
            // page is shown, so none is dropped as the user moves between tabs.
            offscreenPageLimit = fragments.size
            adapter = CollectPagerAdapter(this@WallpaperCollectListFragment, fragments)
            // The indicator learns about the pager only through these three forwarded calls;
            // dropping any one would leave the underline or the selected title out of step with
            // the page.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.magicIndicator.onPageSelected(position)

                }

                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })

            // Runs after the navigator has been set on magicIndicator above. It changes only
            // HorizontalScrollView children, and if there are none, nothing changes.
            try {

                // let the tab strip scroll 13dp past its last tab
                commonNavigator.children.forEach {
                    if (it is HorizontalScrollView) {
                        it.setPadding(
                                0, 0, TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                13F, Resources.getSystem().displayMetrics
                        ).toInt(), 0
                        )
                        // Lets the tabs draw into the padding area while scrolling instead of
                        // being cut off at its edge.
                        it.clipToPadding = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Title view whose look depends on selection: selected titles are black and fake-bold, and the
     * others are grey at normal weight. The indicator calls onSelected and onDeselected as the
     * page changes.
     */
    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
        }

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // Horizontal padding depends on the text length, while vertical padding is always 4dp:
            // 3 characters get 16dp on each side, 2 get 23dp, and any other length, including
            // null, gets 10dp. Among the current titles, the third entry has three characters and
            // gets 16dp; the rest have four and get 10dp.
            when (text?.length) {
                3 -> {
                    setPadding(
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    16F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    16F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt()
                    )
                }
                2 -> {
                    setPadding(
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    23F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    23F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt()
                    )
                }
                else -> {
                    setPadding(
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f, Resources.getSystem().displayMetrics
                            ).toInt()
                    )
                }
            }
        }

        /**
         * Text is 13sp, and every title is at least 70dp wide (converted with the system density),
         * however short its text and padding.
         */
        init {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            minWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    70F, Resources.getSystem().displayMetrics
            ).toInt()
        }
    }
}
