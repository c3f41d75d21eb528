/*
 * Hosts a tab pager whose tabs (status bar, widget, icon) and their order depend on the phone's
 * ROM, and opens a step-by-step install guide for the current tab. The titles list is the single
 * source of truth: fragments, the tab strip and the guide button all look tabs up by title text,
 * so page index and title index always agree. loadData sets up the top bar, then initTabs wires
 * the indicator, the pager and the shared LiveData switches. The guide dialog's steps and its
 * confirm action are chosen by tab type and by ROM.
 */
package com.jalrotro.richway.ui.fragment

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import ui.adapter.FragmentPagerAdapter
import app.base.BaseBindingFragment
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.ui.binding.HomeStatusBarBinding
import app.wallpaper.IconFragment
import app.wallpaper.StatusBarFragment
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import widgetlist.WidgetHomeListFragment

/**
 * Fragment whose pager tabs are driven by the companion LiveData flags and by user taps on the tab
 * strip.
 */
class StatusBarHomeFragment : BaseBindingFragment<HomeStatusBarBinding>() {
    companion object{

        // Posting true switches the pager to the matching tab
        val iconSelected = MutableLiveData<Boolean>()
        /**
         * Widget-tab switch, used the same way as iconSelected.
         */
        val widgetSelected = MutableLiveData<Boolean>()
        /**
         * Status-bar-tab switch; its observer resets it to false after acting.
         */
        val statusBarSelected = MutableLiveData<Boolean>()

    }
    /**
     * Tab titles in display order, built once per fragment. The ROM checks run top to bottom, so a
     * device matching several checks gets the first branch. For example, EMUI gives status bar,
     * widget, icon; Vivo gets only the widget tab; Oppo gets widget, icon, status bar.
     */
    val titles by lazy {
        arrayListOf<String>().apply {
            if (RomUtils.isEmui()) {
                add(getString(R.string.widget_statusbar))
                add(getString(R.string.widget))
                add(getString(R.string.icon))
            } else if (RomUtils.isVivo()) {
                add(getString(R.string.widget))
            } else if (RomUtils.isOppo()) {
                add(getString(R.string.widget))
                add(getString(R.string.icon))
                add(getString(R.string.widget_statusbar))
            } else if (RomUtils.isMiui()) {
                add(getString(R.string.widget))
                add(getString(R.string.widget_statusbar))
                add(getString(R.string.icon))
            } else {
                add(getString(R.string.widget))
                add(getString(R.string.widget_statusbar))
                add(getString(R.string.icon))
            }
        }
    }

    /**
     * One page per title, in the same order as titles, so pager position n shows the page for
     * titles[n]. Matching is by title text: any title that is neither the status bar nor the
     * widget string gets an IconFragment.
     */
    val fragments by lazy {
        arrayListOf<BaseBindingFragment<*>>().apply {
            for (title in titles) {
                add(
                    when(title){
                        getString(R.string.widget_statusbar) -> StatusBarFragment()
                        getString(R.string.widget) ->  WidgetHomeListFragment()
                        else -> IconFragment()
                    }
                )
            }
        }
    }

    override fun initView() {

    }

    /**
     * ImmersionBar pushes conTop below the status bar and uses dark status-bar text. initTabs
     * needs the binding, so it runs here after the views exist.
     */
    override fun loadData() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.conTop)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
        initTabs()
        binding.tvGuide.setOnClickListener { onGuideClick(it) }
        // Records a page view for this screen.
        UmEventReporter.reportPageView(PageViewModel("组件",""))

    }

    /**
     * Six status-bar guide steps, the same on every ROM; built only when the first status-bar
     * guide is shown.
     */
    val statusBarSteps by lazy {
        listOf(
            InstallStepBean(R.drawable.dialog_statusbar_guide1, R.string.statusbar_guide_step1),
            InstallStepBean(R.drawable.dialog_statusbar_guide2, R.string.statusbar_guide_step2),
            InstallStepBean(R.drawable.dialog_statusbar_guide3, R.string.statusbar_guide_step3),
            InstallStepBean(R.drawable.dialog_statusbar_guide4, R.string.statusbar_guide_step4),
            InstallStepBean(R.drawable.dialog_statusbar_guide5, R.string.statusbar_guide_step5),
            InstallStepBean(R.drawable.dialog_statusbar_guide6, R.string.statusbar_guide_step6)
        )
    }

    /**
     * Icon guide steps: the Oppo set on Oppo, otherwise the Huawei set; six steps either way.
     */
    val iconSteps by lazy {
        arrayListOf<InstallStepBean>().apply {
            if (RomUtils.isOppo()) {
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide1, R.string.icon_oppo_guide_step1))
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide2, R.string.icon_oppo_guide_step2))
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide3, R.string.icon_oppo_guide_step3))
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide4, R.string.icon_oppo_guide_step4))
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide5, R.string.icon_oppo_guide_step5))
                add(InstallStepBean(R.drawable.dialog_icon_oppo_guide6, R.string.icon_oppo_guide_step6))
            } else {
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide1, R.string.icon_huawei_guide_step1))
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide2, R.string.icon_huawei_guide_step2))
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide3, R.string.icon_huawei_guide_step3))
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide4, R.string.icon_huawei_guide_step4))
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide5, R.string.icon_huawei_guide_step5))
                add(InstallStepBean(R.drawable.dialog_icon_huawei_guide6, R.string.icon_huawei_guide_step6))
            }
        }
    }


    /**
     * Widget guide steps per ROM: five on Oppo, four on MIUI, four on Vivo, and five from the
     * Huawei set on any other ROM.
     */
    val widgetSteps by lazy {
        arrayListOf<InstallStepBean>().apply {
            if (RomUtils.isOppo()) {
                add(InstallStepBean(R.drawable.dialog_widget_oppo_guide1, R.string.widget_oppo_install_step1))
                add(InstallStepBean(R.drawable.dialog_widget_oppo_guide2, R.string.widget_oppo_install_step2))
                add(InstallStepBean(R.drawable.dialog_widget_oppo_guide3, R.string.widget_oppo_install_step3))
                add(InstallStepBean(R.drawable.dialog_widget_oppo_guide4, R.string.widget_oppo_install_step4))
                add(InstallStepBean(R.drawable.dialog_widget_oppo_guide5, R.string.widget_oppo_install_step5))
            } else if (RomUtils.isMiui()) {
                add(InstallStepBean(R.drawable.dialog_widget_xiaomi_guide1, R.string.widget_xiaomi_install_step1))
                add(InstallStepBean(R.drawable.dialog_widget_xiaomi_guide2, R.string.widget_xiaomi_install_step2))
                add(InstallStepBean(R.drawable.dialog_widget_xiaomi_guide3, R.string.widget_xiaomi_install_step3))
                add(InstallStepBean(R.drawable.dialog_widget_xiaomi_guide4, R.string.widget_xiaomi_install_step4))
            } else if (RomUtils.isVivo()) {
                add(InstallStepBean(R.drawable.dialog_widget_vivo_guide1, R.string.widget_vivo_install_step1))
                add(InstallStepBean(R.drawable.dialog_widget_vivo_guide2, R.string.widget_vivo_install_step2))
                add(InstallStepBean(R.drawable.dialog_widget_vivo_guide3, R.string.widget_vivo_install_step3))
                add(InstallStepBean(R.drawable.dialog_widget_vivo_guide4, R.string.widget_vivo_install_step4))
            } else {
                add(InstallStepBean(R.drawable.dialog_widget_huawei_guide1, R.string.widget_huawei_install_step1))
                add(InstallStepBean(R.drawable.dialog_widget_huawei_guide2, R.string.widget_huawei_install_step2))
                add(InstallStepBean(R.drawable.dialog_widget_huawei_guide3, R.string.widget_huawei_install_step3))
                add(InstallStepBean(R.drawable.dialog_widget_huawei_guide4, R.string.widget_huawei_install_step4))
                add(InstallStepBean(R.drawable.dialog_widget_huawei_guide5, R.string.widget_huawei_install_step5))
            }
        }
    }


    /**
     * Maps the visible tab to a dialog type: icon gives 0, widget gives 2, and any other tab (the
     * status bar) gives 1. For example, on MIUI page 1 is the status bar, so the guide shows type
     * 1.
     */
    private fun onGuideClick(view: View) {
        val title = titles[binding.viewPager.currentItem]
        if (title == getString(R.string.icon)) {
            showGuideDialog(0)
        } else if (title == getString(R.string.widget)) {
            showGuideDialog(2)
        } else {
            showGuideDialog(1)
        }
    }

    /**
     * Builds the tab strip and the pager, then links them. Each side forwards its events to the
     * other, so taps and swipes keep both in step.
     */
    fun initTabs() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.run {
            // Stops the navigator from re-selecting a tab on every layout pass, so only pager
            // callbacks change the highlight.
            isReselectWhenLayout = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return StatusTabTitleView(context).apply {
                        text = titles[index]
                        // Resources.getFont exists only from API 26 (O); older devices load the
                        // same font through ResourcesCompat.
                        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            commonNavigator.resources.getFont(R.font.shark)
                        } else {
                            ResourcesCompat.getFont(context, R.font.shark)
                        }
                        // Tapping a title moves the pager; the pager callback below then updates
                        // the highlight.
                        setOnClickListener { binding.viewPager.currentItem = index }
                    }
                }

                // No indicator is drawn; the selected tab shows itself through
                // StatusTabTitleView's colour and background.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.run {
            // There are at most three tabs, so this keeps every page alive and switching tabs
            // never rebuilds a page.
            offscreenPageLimit = 3
            adapter = FragmentPagerAdapter(this@StatusBarHomeFragment, fragments)
            // Forwards scroll state, offset and selection to the MagicIndicator so the highlighted
            // title follows a swipe.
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
        // LiveData gives its latest value to a new observer. A true posted before this fragment
        // was created still switches the tab once the fragment observes.
        iconSelected.observe(this){
            if (it){
                // The index comes from titles because each ROM orders the tabs differently.
                val pagerIndex = titles.indexOf(getString(R.string.icon))
                binding.viewPager.setCurrentItem(pagerIndex)
            }
        }
        widgetSelected.observe(this){
            if (it){
                val pagerIndex = titles.indexOf(getString(R.string.widget))
                binding.viewPager.setCurrentItem(pagerIndex)
            }
        }
        statusBarSelected.observe(this){
            if (it){
                // Resetting to false first means the stored true is not delivered again when the
                // observer re-attaches, so the pager is not pulled back to this tab.
                statusBarSelected.value = false
                val pagerIndex = titles.indexOf(getString(R.string.widget_statusbar))
                binding.viewPager.setCurrentItem(pagerIndex)
            }
        }
    }

    /**
     * Tab title style: 24sp centered text, black with a line background when selected, grey with
     * no background otherwise.
     */
    inner class StatusTabTitleView(context: Context) : SimplePagerTitleView(context) {

        init {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            // Resource id 0 clears the background set by onSelected.
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            setBackgroundResource(R.drawable.modify_status_line)
        }
    }

    // type: 0 = icon, 1 = status bar, anything else = widget
    fun showGuideDialog(type: Int) {
        val title = getString(R.string.guide_tips)
        val message = when (type) {
            0 -> {
                getString(R.string.guide_tips2, getString(R.string.icon))
            }

            1 -> {
                getString(R.string.guide_tips2, getString(R.string.widget_statusbar))
            }

            else -> {
                getString(R.string.guide_tips3, getString(R.string.widget))
            }
        }
        // The steps are looked up lazily here, so only the chosen list is built, using the ROM
        // check at that moment.
        val data = when (type) {
            0 -> {
                iconSteps
            }

            1 -> {
                statusBarSteps
            }

            else -> {
                widgetSteps
            }
        }
        InstructionDialog(requireContext(), lifecycle, title, message, data)
            .apply {
                // onGuideClick passes only 0, 1 or 2. The widget guide (2) confirms by going to
                // the home screen; the icon and status-bar guides open the theme store in the host
                // activity.
                if (type == 2) {
                    setListener {
                        AppUtil.goHome()
                    }
                } else {
                    setListener {
                        AppUtil.openThemeStore(requireActivity())
                    }
                }
            }.showPopupWindow()
    }
}
