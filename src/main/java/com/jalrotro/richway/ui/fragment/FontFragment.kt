/*
 * Shows font categories as tabs. loadFontTypes fetches the category list from "type/list", and
 * setupTabs then builds a tab strip plus a ViewPager2 with one FontListFragment per category. If
 * the list is empty, setupTabs shows the error state instead. fontTypes is the shared state that
 * loadFontTypes replaces and setupTabs reads. The tab strip is not bound to the pager itself, so a
 * page-change callback forwards pager events to it, and a tab click sets the pager's current item.
 * The search button opens SearchActivity, and the guide button opens a five-step install dialog.
 */
package com.jalrotro.richway.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.FontType
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.activity.FontGuideActivity
import com.jalrotro.richway.ui.activity.SearchActivity
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.utils.PageViewModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import font.list2.FontListFragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import app.base.BaseBindingFragment

import app.binding.AppUtil
import app.binding.UmEventReporter

import databinding.FragmentFontBinding

import ui.adapter.FragmentPagerAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FontFragment : BaseBindingFragment<FragmentFontBinding>() {
    private lateinit var adapter: FragmentPagerAdapter
    /**
     * Starts empty, so any setupTabs call made before the response arrives shows the error state.
     */
    var fontTypes: List<FontType> = ArrayList()
    private lateinit var fragments: List<Fragment>

    @SuppressLint("ResourceType")
    override fun initView() {
        // loadFontTypes returns at once, and the delay runs in its own IO coroutine without
        // holding anything back. So setupTabs runs right away on the current fontTypes, and
        // loadFontTypes calls it again once the response arrives.
        binding.stateLayout.setReloadClickListener {
            loadFontTypes()
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500)
            }
            setupTabs()
        }

        bindClickListeners()
    }

    override fun loadData() {
        // Pushes the title bar down by the status bar height and switches to dark status bar
        // icons, with keyboard handling enabled.
        ImmersionBar.with(this).titleBarMarginTop(binding.titleBar).statusBarDarkFont(true).keyboardEnable(true).init()
        loadFontTypes()
        UmEventReporter.reportPageView(PageViewModel("字体", ""))
    }


    /**
     * The request runs in a lifecycle-bound network scope, and await suspends until the list
     * arrives. setupTabs runs only after that, on the fresh list.
     */
    fun loadFontTypes() {
        scopeNetLife {
            fontTypes = Post<List<FontType>>("type/list") { addCommonBody() }.await().toMutableList()
            setupTabs()
        }
    }

    private fun bindClickListeners() {
        binding.search.setOnClickListener(::onSearchClick)
        // The second listener on the same view replaces the first one.
        binding.guide.setOnClickListener(::onGuideClick)
        binding.guide.setOnClickListener(::onInstallClick)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        MobclickAgent.onEvent(requireContext(), "ztssk.CK")
        startActivity(
            Intent(requireContext(), SearchActivity::class.java)
        )
    }

    private fun onGuideClick(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(requireContext(), FontGuideActivity::class.java))
    }

    private fun onInstallClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showInstallGuide()
    }

    /**
     * Rebuilds the navigator, the page fragments and the pager adapter on every call, so a reload
     * replaces the previous tabs entirely.
     */
    private fun setupTabs() {
        if (fontTypes.isEmpty()) {
            binding.stateLayout.showError()
            return
        }

        binding.stateLayout.showContent()
        with(CommonNavigator(requireContext())) {
            isReselectWhenLayout = false
            isSkimOver = true
            adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from fontTypes at the time the navigator asks, and it
                // matches the number of pager fragments built below.
                override fun getCount() = fontTypes.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    FontTitleView(context).apply {
                        text = fontTypes[index].name
                        setOnClickListener {
                            // Setting currentItem fires onPageSelected in the callback below,
                            // which is how the clicked tab gets highlighted.
                            binding.viewPager.currentItem = index
                        }
                        // Adds 5 dp of padding on every side, converted with the system display
                        // metrics; at density 3.0 that is 15 px each.
                        setPadding(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5F, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    }

                // No indicator line is drawn; FontTitleView's own background marks the selected
                // tab instead.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }

            binding.indicator.navigator = this
        }

        // One page per category, in the same order as the tabs, so tab index i and page i always
        // refer to fontTypes[i].
        fragments = fontTypes.map {
            if (it.id == 0) {
                FontListFragment.newInstance(it)
            } else {
                FontListFragment.newInstance(it)
            }
        }
        // Keeps up to two pages on each side of the current one created, so nearby categories
        // don't rebuild when swiped back to.
        binding.viewPager.offscreenPageLimit = 2
        adapter = FragmentPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // Forwards scroll state, offsets and selection to the tab strip so its title views follow
        // the pager during swipes as well as clicks.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        })
    }

    private fun showInstallGuide() {
        // Each step pairs an illustration with its caption, and the dialog shows them in this
        // order.
        val datas = listOf(
            InstallStepBean(R.drawable.dialog_font_guide1, R.string.font_guide_step1),
            InstallStepBean(R.drawable.dialog_font_guide2, R.string.font_guide_step2),
            InstallStepBean(R.drawable.dialog_font_guide3, R.string.font_guide_step3),
            InstallStepBean(R.drawable.dialog_font_guide4, R.string.font_guide_step4),
            InstallStepBean(R.drawable.dialog_font_guide5, R.string.font_guide_step5)
        )
        val dialog = InstructionDialog(
            requireContext(),
            lifecycle,
            getString(R.string.guide_tips),
            getString(R.string.guide_tips2, getString(R.string.font)),
            datas
        )
        // The dialog's listener opens the theme store from the host activity.
        dialog.setListener {
            AppUtil.openThemeStore(requireActivity())
        }
        dialog.showPopupWindow()
    }


    /**
     * Each tab title has a fixed size of 78×30 dp with centered 14 sp text; at density 2.0 that is
     * 156×60 px.
     */
    inner class FontTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 78F, Resources.getSystem().displayMetrics
            ).toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30F, Resources.getSystem().displayMetrics
            ).toInt()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        /**
         * Reverts to grey, non-bold text and clears the background (resource 0), undoing
         * everything onSelected sets.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // The black color comes from another module's resources, while the grey color used for
            // deselected tabs comes from this app's own resources.
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_wallpaper_title)
        }
    }
}
