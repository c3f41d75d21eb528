/*
 * Builds a tabbed screen from a list of ContributeCreate tab descriptions: the same list feeds
 * both a MagicIndicator title strip and a ViewPager2 of fragments, kept in the same order so that
 * title i is page i. Tapping a title moves the pager, and the pager's scroll callbacks are passed
 * back to the indicator so the two stay in step. The inner TitleView sets its padding by title
 * length, and on selection it changes text colour, weight and background. The back button and each
 * title share a 400 ms debounce that keeps the last accepted tap time in the view's tag.
 */
package com.jalrotro.richway.contribute

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import contributeui.ContributeViewModel
import contributeui.MyCreateFragment
import contributeui.SearchViewModel
import events.EventBus
import databinding.ContributeBinding
import adapter.FontPagerAdapter

class ContributeActivity : BaseActivity<ContributeBinding>() {
    /**
     * Created on first access through ViewModelProvider, so the activity gets the same
     * ContributeViewModel instance each time it reads this property.
     */
    val viewModel by lazy { ViewModelProvider(this).get(ContributeViewModel::class.java) }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.ivBack.setOnClickListener {
            // Ignore repeated taps within 400 ms
            val lastClickTime = it.tag as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            // The tag holds the time of the last accepted tap, and a missing or non-Long tag
            // counts as 0, so the first tap passes. Example: taps at 1000 ms and 1300 ms finish
            // the activity only once.
            if (currentTime - lastClickTime > 400L) {
                it.tag = currentTime
                finish()
            }
        }
        // The tab list from the view model drives both the indicator and the pager below.
        setupTabs(viewModel.getTabs())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts a PageViewModel with a fixed title string and an empty second value on the default
        // EventBus, after the base onCreate has run.
        EventBus.default.post(PageViewModel("\u7d20\u6750\u6295\u7a3f", ""))
    }

    /**
     * Index order is the only link between titles and pages, so an index in the navigator and the
     * same index in the pager always refer to the same tab.
     */
    fun setupTabs(tabs: List<ContributeCreate>) {
        val navigator = CommonNavigator(this)
        navigator.isSkimOver = true
        navigator.isReselectWhenLayout = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() =
                tabs.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // A new TitleView is made for each index, using the activity rather than the
                // context argument.
                val titleView = TitleView(this@ContributeActivity)
                titleView.text = tabs[index].tabName
                titleView.setOnClickListener {
                    val lastClickTime = titleView.tag as? Long ?: 0L
                    val currentTime = System.currentTimeMillis()
                    // This uses the same 400 ms debounce as the back button, but it is keyed on
                    // this title's own tag. An accepted tap jumps the pager to this index, and the
                    // pager callback then updates the indicator.
                    if (currentTime - lastClickTime > 400L) {
                        titleView.tag = currentTime
                        binding.viewPager.currentItem = index
                    }
                }
                return titleView
            }

            // No indicator is drawn under the titles, so selection shows only through TitleView's
            // colour, weight and background.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.tabIndicator.navigator = navigator

        val fragmentArray = ArrayList<Fragment>()
        tabs.forEach {
            // Tabs are matched to fragments by display name. A tab whose name equals the
            // contribute_wallpaper string gets MyCreateFragment, and every other tab gets a
            // fragment built from its type, hint and declare text.
            if (it.tabName == getString(R.string.contribute_wallpaper)) {
                fragmentArray.add(MyCreateFragment())
            } else {
                fragmentArray.add(
                    SearchViewModel.newInstance(
                        it.tabType,
                        it.titleHint,
                        it.declare,
                    ),
                )
            }
        }
        binding.viewPager.apply {
            // The limit equals the page count, so every page stays created once the pager has laid
            // it out.
            offscreenPageLimit = fragmentArray.size
            adapter = FontPagerAdapter(this@ContributeActivity, fragmentArray)
            // Each pager event is passed to the indicator so the title strip follows swipes as
            // well as taps.
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        binding.tabIndicator.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels,
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        binding.tabIndicator.onPageScrollStateChanged(state)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding.tabIndicator.onPageSelected(position)
                    }
                },
            )
        }
        // Looks among the navigator's direct children for a HorizontalScrollView and gives it 13
        // dp of right padding with clipToPadding off, so the last title can scroll clear of the
        // edge. Any exception is printed, and the tabs then work without the padding.
        try {
            for (item in navigator.children) {
                if (item is HorizontalScrollView) {
                    item.setPadding(
                        0, 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            13f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(), 0,
                    )
                    item.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title view whose padding follows its text length and whose look switches between selected
     * and deselected states.
     */
    inner class TitleView(context: Context) : SimplePagerTitleView(context) {
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // Horizontal padding is 23 dp per side for 2 characters, 16 dp for 3 and 10 dp
            // otherwise, with 4 dp top and bottom, converted with the system display metrics.
            // Example: at density 2.0, a 3-character title gets 32 px on the left and right.
            when (text?.length ?: 0) {
                2 -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        23f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        23f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                )
                3 -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                )
                else -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).toInt(),
                )
            }
        }

        /**
         * Text is 13 sp, and the width is at least 70 dp whatever the title length.
         */
        init {
            textSize = 13f
            minWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                70f,
                Resources.getSystem().displayMetrics,
            ).toInt()
        }

        /**
         * A selected title is black and fake-bold. Its background is chosen by text length:
         * bg_contribute_tab1 for 6 characters, bg_contribute_tab2 for 7, and bg_charge_title
         * otherwise.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(
                resources.getColor(
                    com.alex.gromore.R.color.black,
                ),
            )
            paint.isFakeBoldText = true
            setBackgroundResource(
                when (text.length) {
                    6 -> R.drawable.bg_contribute_tab1
                    7 -> R.drawable.bg_contribute_tab2
                    else -> R.drawable.bg_charge_title
                },
            )
        }

        /**
         * Reverses onSelected: grey text, normal weight, and background resource 0, which clears
         * the background.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }
    }
}
