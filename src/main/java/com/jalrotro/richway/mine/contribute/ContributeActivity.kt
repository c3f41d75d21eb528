/*
 * Builds a tabbed screen in which each entry from the view model's list becomes both a title in a
 * horizontal indicator and a page in a ViewPager2. initView wires the back button and passes the
 * list to setupTabs. setupTabs creates the title adapter, one fragment per entry and the pager
 * adapter, then forwards pager events back to the indicator. Tab clicks move the pager and pager
 * moves update the indicator, so both must use the same list order. TitleView sizes its padding
 * and picks its selected background from the length of its title text.
 */
package com.jalrotro.richway.mine.contribute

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
import contribute.ContributeHelper
import contribute.ToneContributeFragment
import contribute.WallpaperContributeFragment
import app.ui.binding.ContributeViewBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.ActivityPagerAdapter
import app.binding.UmEventReporter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ContributeActivity : BaseActivity<ContributeViewBinding>() {

    /**
     * Created on first access through a provider scoped to this activity, which is the call in
     * initView.
     */
    val viewModel: ContributeHelper by lazy {
        ViewModelProvider(this).get(ContributeHelper::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the activity, so a recreated activity reports the page view
        // again.
        UmEventReporter.instance.reportPageView(PageViewModel("素材投稿", ""))
    }

    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            // Ignores clicks within 400 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click. It is null before the first
            // click, so 0 is used and the first click always passes.
            val lastClickTime = ivBack.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivBack.tag = currentTimeMillis
                finish()
            }
        }

        // The list order fixes both the title order and the page order, because title i sets the
        // pager to page i.
        setupTabs(viewModel.getContributeItems())
    }

    fun setupTabs(list: List<ContributeCreate>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.isReselectWhenLayout = false
        val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                // A new view is built on each call. Setting its text afterwards goes through
                // onTextChanged, which applies the length-based padding.
                val commonDividerTitleView = TitleView(this@ContributeActivity)
                commonDividerTitleView.text = list[i].tabName
                commonDividerTitleView.setOnClickListener {
                    // Ignores clicks within 400 ms of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // Each title keeps its own tag, so the 400 ms limit applies per tab rather
                    // than across all tabs.
                    val lastClickTime = commonDividerTitleView.tag as? Long
                    if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                        commonDividerTitleView.tag = currentTimeMillis
                        binding.viewPager.currentItem = i
                    }
                }
                return commonDividerTitleView
            }

            // Returning null draws no indicator line, so the selected tab shows only through
            // TitleView's colour, weight and background.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        commonNavigator.adapter = adapter
        binding.magicIndicator.navigator = commonNavigator

        val fragmentList: MutableList<Fragment> = ArrayList()

        // Only an exact match with the localized wallpaper string yields the wallpaper page. Every
        // other entry becomes a tone page built from its type, hint and declaration, so changing
        // that string resource changes which fragment a tab gets.
        list.forEach { item ->
            if (item.tabName == getString(R.string.contribute_wallpaper)) {
                fragmentList.add(WallpaperContributeFragment())
            } else {
                fragmentList.add(
                    ToneContributeFragment.uploadContribution(
                        item.tabType,
                        item.titleHint,
                        item.declare
                    )
                )
            }
        }

        val viewPagerAdapter = ActivityPagerAdapter(this, fragmentList)

        // Setting the limit to the page count keeps every page attached once it is created, so
        // switching tabs does not rebuild a fragment.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.adapter = viewPagerAdapter

        // The indicator only learns about swipes through these three forwarded calls. Without
        // them, swiping would leave the old title highlighted.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })

        // Looks for the navigator's horizontal scroll container and gives it end padding with
        // clipToPadding off. The last title can then scroll clear of the edge while content still
        // draws into that padding. Any exception is printed and skipped, so the tabs still work
        // without the padding.
        try {
            for (child in commonNavigator.children) {
                if (child is HorizontalScrollView) {
                    // Uses the system display metrics, not the activity's. For example, 13 dp at a
                    // density of 3.0 gives 39 px.
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        13f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    child.setPadding(0, 0, padding, 0)
                    child.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title view whose padding depends on its text length and whose look changes with selection
     * through the navigator's onSelected and onDeselected callbacks.
     */
    inner class TitleView(context: Context) : SimplePagerTitleView(context) {
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // A 2-character title gets 23 dp of horizontal padding, a 3-character title gets 16
            // dp, and any other length, including null text, gets 10 dp. Vertical padding is
            // always 4 dp. For example, at a density of 2.0 a 2-character title gets 46 px on each
            // side and 8 px above and below.
            when (text?.length) {
                2 -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            23f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            23f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                    )
                }
                3 -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                    )
                }
                else -> {
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                    )
                }
            }

        }

        /**
         * Sets 13 sp text and a 70 dp minimum width, so short titles still get a usable tap area.
         */
        init {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            minWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                70f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            // Deselected titles are grey and not bold, and a resource id of 0 removes the
            // background.
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // The selected title is black and uses synthetic bold on the paint instead of a bold
            // typeface.
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(
                when (text.length) {
                    6 -> {
                        R.drawable.bg_contribute_tab1
                    }
                    7 -> {
                        R.drawable.bg_contribute_tab2
                    }
                    else -> {
                        R.drawable.bg_charge_title
                    }
                }
            )
        }
    }
}
