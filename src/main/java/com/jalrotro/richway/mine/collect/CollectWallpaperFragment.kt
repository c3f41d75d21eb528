/*
 * Builds a tabbed screen that shows one CollectListFragment page for each entry in types, inside a
 * ViewPager2, with a MagicIndicator tab strip above it. The same types list feeds both the
 * navigator's titles and the page fragments, in the same order, so tab index i always maps to page
 * i. Tab clicks move the pager, and the pager's scroll callbacks are forwarded back to the
 * indicator, which keeps both in step. Titles use ChargingTitleView, whose padding follows the
 * text length and whose selected state is black bold text. After setup, the strip's scroll view
 * gets extra right padding so the last tab can scroll a little further.
 */
package com.jalrotro.richway.mine.collect

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.collect.CollectListFragment
import app.ui.binding.WallpaperCollectFragmentBinding
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.FragmentPagerAdapter

class CollectWallpaperFragment : BaseBindingFragment<WallpaperCollectFragmentBinding>() {

    /**
     * The list order sets both the tab order and the page order. Each int is passed unchanged to
     * CollectListFragment.newInstance, and each name is used as the tab label.
     */
    private val types: ArrayList<WallpaperCollectType> by lazy {
        arrayListOf(
            WallpaperCollectType(2, "动态壁纸"),
            WallpaperCollectType(1, "静态壁纸"),
            WallpaperCollectType(6, "来电秀"),
            WallpaperCollectType(4, "应用皮肤"),
            WallpaperCollectType(5, "充电动画"),
            WallpaperCollectType(3, "情侣壁纸"),
        )
    }

    override fun initView() {
        setupTabs()
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setSkimOver(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return types.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(
                    linePagerIndicator.resources.getColor(
                        R.color.green_color5
                    )
                )
                // Converts dp to pixels using the system display metrics. The toInt().toFloat()
                // step cuts the result to whole pixels, for example 13dp at density 2.75 gives
                // 35.75, which becomes 35f.
                linePagerIndicator.lineWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 13f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
                linePagerIndicator.lineHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
                // With MODE_EXACTLY the line is drawn at lineWidth instead of stretching to the
                // title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ChargingTitleView(requireContext())
                simplePagerTitleView.text = types[index].name

                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val nowTime = System.currentTimeMillis()
                        // The tag stores the time of the last accepted click, and a missing tag
                        // counts as 0, so the first click always goes through. After a click
                        // accepted at 1000 ms, a click at 1300 ms is ignored and one at 1401 ms is
                        // accepted.
                        val lastStamp = (simplePagerTitleView.tag as? Long) ?: 0L
                        if (nowTime - lastStamp > 400) {
                            simplePagerTitleView.tag = nowTime
                            binding.viewPager.currentItem = index
                        }
                    }

                })

                return simplePagerTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // Fragments are created in the same order as types, so the adapter's page positions match
        // the navigator's indices.
        val fragments: MutableList<CollectListFragment> = ArrayList()
        types.forEach { item ->
            fragments.add(CollectListFragment.newInstance(item.type, item.name))
        }

        binding.viewPager.apply {
            // With the limit set to the page count (six), every page stays alive once it has been
            // created, so switching tabs does not rebuild it.
            offscreenPageLimit = fragments.size

            adapter = FragmentPagerAdapter(
                this@CollectWallpaperFragment,
                fragments
            )

            // Each of the three callbacks is forwarded to magicIndicator, so the indicator line
            // and the selected title follow swipes as well as tab clicks.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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

                    binding.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.magicIndicator.onPageSelected(position)
                }
            })
        }

        // 向后滑动多出一段
        try {
            // This runs after the navigator has been set on magicIndicator, which is when the
            // navigator builds its child views. The right padding of 13dp, combined with
            // clipToPadding off, lets the strip scroll past the last tab by that amount. Any
            // exception here is only printed, and the tabs still work.
            commonNavigator.children.forEach { childView ->
                if (childView is HorizontalScrollView) {
                    childView.setPadding(
                        0, 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 13f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                    childView.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun loadData() {
    }

    /**
     * Horizontal padding depends on the text length, set whenever the text changes: 23dp for two characters,
     * 16dp for three, 10dp otherwise. Vertical padding is always 4dp, and the 70dp minimum width
     * keeps short titles from shrinking.
     */
    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {

        /**
         * The padding is recalculated on every text change, keyed on the new length. Null text
         * falls into the else branch. For example, "来电秀" (three characters) gets 16dp on each
         * side, and the four-character names get 10dp.
         */
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            when (text?.length) {
                2 -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 23f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 23f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                }
                3 -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                }
                else -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                }
            }
        }

        init {
            // Text size is set in sp, so it scales with the user's font setting, while the padding
            // and minimum width use fixed dp values.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            minWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 70f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        /**
         * The color is set after super, so it overrides whatever color the base class applies on
         * selection. Fake bold changes how the paint draws the text without switching the
         * typeface.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
        }

        /**
         * This restores the grey color and normal weight, undoing onSelected, so only the current
         * tab is black and bold.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
        }

    }

    /**
     * type is the value passed to CollectListFragment, and name serves as both the tab label and
     * that fragment's second argument.
     */
    data class WallpaperCollectType(val type: Int, val name: String)

}
