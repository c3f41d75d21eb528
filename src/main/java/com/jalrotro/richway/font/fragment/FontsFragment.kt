/*
 * Shows a font screen with a search entry, an install-guide button and a tab strip above a
 * ViewPager2 of font lists. When the state layout refreshes, the fragment posts to "type/list",
 * and the returned font types build both the tab titles and one FontListFragment per type, in the
 * same order. As a result, tab index i and page index i always refer to the same type. Pager
 * scroll events are forwarded to the indicator, and title clicks set the pager's current item, so
 * the two stay in step both ways. The guide button opens a different step-by-step dialog depending
 * on which phone ROM is detected.
 */
package com.jalrotro.richway.font.fragment

import ui.adapter.FragmentPagerAdapter
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.font.activity.FontSearchActivity
import com.jalrotro.richway.font.dialog.CourseDialog
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.FontType
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.FontsBinding
import font.list2.FontListFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.kvstore.AppSettings
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.startActivity

class FontsFragment : BaseBindingFragment<FontsBinding>() {

    /**
     * Builds the indicator and the pages from the same list. Any change to one side must be
     * mirrored on the other, or titles and pages will stop matching.
     */
    private fun setupTabs(types: List<FontType>) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = TabTitleAdapter(types, this)
        binding.magicIndicator.navigator = commonNavigator

        // Creates one page per type, in list order, so the page at adapter position i shows
        // types[i].
        val fragments = ArrayList<Fragment>().apply {
            types.forEach { add(FontListFragment.newInstance(it)) }
        }

        // Sets the page limit to the page count so every font list is kept alive, and switching
        // tabs does not recreate it.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = FragmentPagerAdapter(this, fragments)
        // The indicator does not observe ViewPager2 by itself. These three overrides forward
        // scroll state, offset and selection so the title styling follows swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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

        // Runs after the navigator is set on the indicator, because that is when CommonNavigator
        // inflates its child views. Any HorizontalScrollView among those children gets 13 dp of
        // right padding with clipping off, so the last tab can scroll clear of the edge. For
        // example, 13 dp at system density 3.0 becomes 39 px. Failures are only printed, and the
        // tabs still work without the padding.
        try {
            for (commonNavigatorLayout in commonNavigator.children) {
                if (commonNavigatorLayout is HorizontalScrollView) {
                    commonNavigatorLayout.setPadding(
                        0,
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 13f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        0
                    )
                    commonNavigatorLayout.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A nested, not inner, class, so it takes the fragment as self. It uses self to build the
     * inner FontTitleView and to reach the pager.
     */
    class TabTitleAdapter(
        private val types: List<FontType>,
        private val self: FontsFragment
    ) : CommonNavigatorAdapter() {
        /**
         * Must equal the number of pages created in setupTabs.
         */
        override fun getCount(): Int = types.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = self.FontTitleView(self.requireContext())
            titleView.text = types[index].name
            titleView.setOnClickListener {
                // Ignore repeated clicks within 400 ms
                val currentClickTime = System.currentTimeMillis()
                // The last accepted click time is stored in the view's tag, and a missing tag
                // counts as 0, so the first click always passes. Example: a click at 1000 is
                // accepted; one at 1300 is ignored; one at 1401 is accepted, since ignored clicks
                // do not update the tag.
                val lastClickTime = titleView.tag as? Long ?: 0L
                if (currentClickTime - lastClickTime > 400L) {
                    titleView.tag = currentClickTime
                    // Changing the page fires the pager callbacks, which then update the selected
                    // title's styling.
                    self.binding.viewPager.currentItem = index
                }
            }
            return titleView
        }

        /**
         * No indicator is drawn. The selected tab is shown only by FontTitleView's text color,
         * bold text and background.
         */
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }

    override fun initView() {
        // Pushes conTop down by the status bar height, uses dark status bar icons, and enables
        // keyboard handling for this fragment.
        ImmersionBar.with(this).titleBarMarginTop(binding.conTop).statusBarDarkFont(true)
            .keyboardEnable(true).init()

        val searchView = binding.searchView
        // Uses the same tag-based 400 ms guard, so fast repeat taps do not start the search screen
        // twice.
        searchView.setOnClickListener {
            // Ignore repeated clicks within 400 ms
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = searchView.tag as? Long ?: 0L
            if (currentClickTime - lastClickTime > 400L) {
                searchView.tag = currentClickTime
                requireActivity().startActivity(FontSearchActivity::class.java)
            }
        }

        val tvGuide = binding.tvGuide
        // Has its own 400 ms guard stored in tvGuide's tag, independent of the search view's
        // guard.
        tvGuide.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = tvGuide.tag as? Long ?: 0L
            if (currentClickTime - lastClickTime > 400L) {
                tvGuide.tag = currentClickTime
                showGuideDialog()
            }
        }

        binding.stateLayout.onRefresh {
            // await suspends until the type list arrives. If the request fails, the block ends
            // before setupTabs, so no tabs or pages are built.
            scope {
                val fontTypes = Post<List<FontType>>("type/list") {
                    addCommonBody()
                }.await()
                setupTabs(fontTypes)
            }
        }
    }

    /**
     * On the three named ROMs, shows a two-step CourseDialog with ROM-specific art and a support
     * action. On any other ROM, it shows a five-step InstructionDialog.
     */
    private fun showGuideDialog() {
        if (RomUtils.isOppo() || RomUtils.isMiui() || RomUtils.isVivo()) {
            val steps = mutableListOf(
                InstallStepBean(R.drawable.dialog_font_guide1, R.string.font_guide_step1)
            )
            // Only the first matching branch adds a step, checked in the order MIUI, OPPO, vivo,
            // so the list always ends with exactly two steps.
            when {
                RomUtils.isMiui() -> steps.add(
                    InstallStepBean(
                        R.drawable.dialog_font_guide_mi,
                        R.string.font_guide_step2_other
                    )
                )

                RomUtils.isOppo() -> steps.add(
                    InstallStepBean(
                        R.drawable.dialog_font_guide_oppo,
                        R.string.font_guide_step2_other
                    )
                )

                RomUtils.isVivo() -> steps.add(
                    InstallStepBean(
                        R.drawable.dialog_font_guide_vivo,
                        R.string.font_guide_step2_other
                    )
                )
            }
            CourseDialog(
                requireContext(),
                lifecycle,
                getString(R.string.guide_tips),
                getString(R.string.guide_tips2, getString(R.string.font)),
                steps
            ) {
                // The dialog reports which action was chosen. 1 opens the theme store; 2 opens a
                // QQ chat using the group number stored in AppSettings for the detected ROM; other
                // values do nothing.
                when (it) {
                    1 -> {
                        AppUtil.openThemeStore(requireActivity())
                    }

                    2 -> {
                        when {
                            RomUtils.isMiui() ->
                                AppUtil.openQqChat(requireContext(), AppSettings.customerServiceGroup.xiaomiFontGroupNumber)

                            RomUtils.isVivo() ->
                                AppUtil.openQqChat(requireContext(), AppSettings.customerServiceGroup.vivoFontGroupNumber)

                            RomUtils.isOppo() ->
                                AppUtil.openQqChat(requireContext(), AppSettings.customerServiceGroup.oppoFontGroupNumber)
                        }
                    }
                }
            }.showPopupWindow()
        } else {
            // Shows five fixed steps, and its only action opens the theme store.
            val steps = mutableListOf(
                InstallStepBean(R.drawable.dialog_font_guide1, R.string.font_guide_step1),
                InstallStepBean(R.drawable.dialog_font_guide2, R.string.font_guide_step2),
                InstallStepBean(R.drawable.dialog_font_guide3, R.string.font_guide_step3),
                InstallStepBean(R.drawable.dialog_font_guide4, R.string.font_guide_step4),
                InstallStepBean(R.drawable.dialog_font_guide5, R.string.font_guide_step5)
            )
            InstructionDialog(
                requireContext(),
                lifecycle,
                getString(R.string.guide_tips),
                getString(R.string.guide_tips2, getString(R.string.font)),
                steps
            ).apply {
                setListener { AppUtil.openThemeStore(requireActivity()) }
            }.showPopupWindow()
        }
    }

    override fun loadData() {
        // Only switches the state layout to loading. The network request itself lives in the
        // refresh callback set in initView.
        binding.stateLayout.showLoading()
    }

    /**
     * A tab title whose padding depends on its text length, and whose color, weight and background
     * switch on selection.
     */
    inner class FontTitleView(context: Context) : SimplePagerTitleView(context) {
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // Horizontal padding depends on the title length, so it is set whenever the title changes
            val dp: Int
            val dp1: Int
            val dp2: Int
            val dp3: Int
            // Side padding shrinks as titles grow: 2 characters get 23 dp, 3 characters get 16 dp,
            // and any other length, including null, gets 10 dp. Top and bottom padding are always
            // 4 dp. Example at density 2.0: a two-character title gets 46 px on each side and 8 px
            // top and bottom.
            when (text?.length) {
                2 -> {
                    dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt()
                    dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                    dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt()
                    dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                }

                3 -> {
                    dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                    dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                }

                else -> {
                    dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                    dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                    dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                    dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                }
            }

            // Padding is given in the order left, top, right, bottom, so the side values stay
            // symmetric.
            setPadding(dp, dp1, dp2, dp3)
        }

        init {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // The 70 dp minimum width keeps short titles from making narrow tabs, whatever padding
            // onTextChanged applies.
            minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, Resources.getSystem().displayMetrics).toInt()
        }

        /**
         * Undoes every change made by onSelected, and setBackgroundResource(0) removes the
         * background. Only one title stays highlighted as the selection moves.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        /**
         * Called through the indicator when a page is selected, and applies the highlighted style
         * that onDeselected later reverts.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_wallpaper_title)
        }
    }
}
