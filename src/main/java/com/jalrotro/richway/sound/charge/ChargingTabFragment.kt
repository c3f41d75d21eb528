/*
 * Loads sound categories from "ringing/getType" for the sound type passed in the arguments, then
 * builds one SoundListFragment page per category in a ViewPager2 with a matching title strip in a
 * MagicIndicator. Paging events are forwarded from the pager to the indicator so the titles follow
 * swipes, and title clicks move the pager back the other way. ChargingTitleView styles each title
 * by its text length and selection state. ErrorMarginHandler shifts the state layout's error view
 * upward.
 */
package com.jalrotro.richway.sound.charge

import ui.adapter.FragmentPagerAdapter
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.model.SoundTypeModel
import com.jalrotro.richway.sound.view.SoundListFragment
import app.ui.binding.ChargingTabBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.permission2.SoundType

/**
 * @describe 充电提示音 -> RingingType Fragment
 */
class ChargingTabFragment : BaseBindingFragment<ChargingTabBinding>() {

    /**
     * Reads the type from the arguments set by newInstance on first access. The cast to a non-null
     * SoundType throws if the "tab_type" entry is missing.
     */
    private val soundTypeLazy = lazy {
        arguments?.getSerializable("tab_type") as SoundType
    }

    val soundType: SoundType by soundTypeLazy

    /**
     * The numeric code sent as "ringingType" in the category request.
     */
    private fun getRingingType(): Int = soundType.type

    override fun initView() {
        // Do nothing
    }

    companion object {
        /**
         * Use this instead of the constructor so that soundType can be read back from the
         * arguments.
         */
        fun newInstance(soundType: SoundType): ChargingTabFragment {
            val fragment = ChargingTabFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("tab_type", soundType)
            }
            return fragment
        }
    }

    override fun loadData() {
        // The error handler and the refresh block are registered first, and showLoading is called
        // last. The request runs inside a scope tied to this fragment's lifecycle.
        binding.stateLayout
            .onError(ErrorMarginHandler::adjustErrorMargin)
            .onRefresh {
                scope {
                    val types = Post<List<SoundTypeModel>>("ringing/getType") {
                        addCommonBody("ringingType" to getRingingType())
                    }.await()

                    // An empty list builds no pager and no titles.
                    if (types.isNotEmpty()) {
                        setupTabs(types)
                    }
                }
            }
            .showLoading()
    }

    private fun setupTabs(types: List<SoundTypeModel>) {
        // 设置标题指示器
        val titleAdapter = TitleAdapter(types, this)
        val navigator = CommonNavigator(requireContext())
        // The navigator is given its adapter before it is attached. setSkimOver lets the titles
        // react while the pages are being swiped.
        binding.magicIndicator.apply {
            navigator.setSkimOver(true)
            navigator.adapter = titleAdapter
            setNavigator(navigator)  // 将 navigator 绑定到 MagicIndicator
        }

        val fragments = ArrayList<Fragment>().apply {
            // Pages are created in the same order as the titles, so title index i and page i refer
            // to the same category.
            types.forEach { type ->
                add(SoundListFragment.newInstance(soundType, type.id, type.name))
            }
        }

        binding.viewPager.apply {
            // Keeps every category page alive. The value is at least 1 here, because setupTabs
            // only runs on a non-empty list.
            offscreenPageLimit = fragments.size
            adapter = FragmentPagerAdapter(this@ChargingTabFragment, fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // MagicIndicator does not observe ViewPager2 by itself. These three callbacks feed
                // it the selection, the scroll offset and the scroll state, which drive onSelected
                // and onDeselected on the title views.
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
                    binding.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })
        }
        // Looks through the navigator's children for its horizontal scroll container. Any
        // exception is only printed, and the tabs still work without the extra spacing.
        try {
            // 给标题滚动容器右侧留出间距
            for (child in navigator.children){
                if (child is HorizontalScrollView) {
                    // 13dp of right padding, which is 39px at density 3.0. With clipToPadding off,
                    // the last title can still scroll into that space.
                    child.setPadding(0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics).toInt(), 0)
                    child.clipToPadding = false
                }
            }
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }


    private class TitleAdapter(private val typeList: List<SoundTypeModel>, private val tabFragment: ChargingTabFragment) :
        CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return typeList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // ChargingTitleView is an inner class, so it has to be created through the fragment
            // instance. Setting text here triggers onTextChanged, which sets the horizontal
            // padding.
            return tabFragment.ChargingTitleView(tabFragment.requireContext()).apply {
                text = typeList[index].name
                setOnClickListener(TabClickListener(this, tabFragment, index))
            }
        }

        /**
         * No indicator line is drawn; the selected title shows its state through its background
         * drawable in onSelected.
         */
        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }

        class TabClickListener(
            private val tabView: View,
            private val tabFragment: ChargingTabFragment,
            private val index: Int
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tag holds the time of the last accepted click, and a missing tag counts as
                // 0, so the first click always passes. Example: a click at 1000 is accepted, and a
                // click at 1300 is ignored because 300 is not more than 400. A click at 1450 is
                // accepted, because ignored clicks do not update the tag.
                val currentTime = System.currentTimeMillis()
                // 400ms 内的重复点击忽略
                val clickAllowed = (currentTime - (tabView.getTag() as? Long ?: 0L)) > 400
                if (clickAllowed) {
                    tabView.setTag(currentTime)
                    tabFragment.binding.viewPager.setCurrentItem(index)
                }
            }
        }
    }

    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {
        /**
         * The constructor sets 4dp top and bottom padding while keeping the current left and right
         * values, uses 13sp text and a 70dp minimum width.
         */
        init {
            // Horizontal padding depends on the text length and is set in onTextChanged: 23dp for
            // two characters, 16dp for three, 10dp otherwise. At density 2.0, 23dp becomes 46px.
            setPadding(
                paddingLeft,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics).toInt(),
                paddingRight,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics).toInt()
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setMinWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70f,
                Resources.getSystem().displayMetrics).toInt())
        }
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // A null text also falls into the 10dp case.
            val dp = when (text?.length) { 2 -> 23f; 3 -> 16f; else -> 10f }
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics).toInt()
            setPadding(padding, paddingTop, padding, paddingBottom)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // Selection uses black fake-bold text on the bg_charge_title background. onDeselected
            // reverses all three: grey text, normal weight and background resource 0, which
            // removes the background.
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.setFakeBoldText(true)
            setBackgroundResource(com.xcs.ttwallpaper.R.drawable.bg_charge_title)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(com.xcs.ttwallpaper.R.color.grey_color2))
            paint.setFakeBoldText(false)
            setBackgroundResource(0)
        }
    }

    object ErrorMarginHandler {
        /**
         * Only acts when the error view is a ViewGroup, and expects its layout params to be
         * MarginLayoutParams, otherwise the cast throws. The top margin of -242dp is -484px at
         * density 2.0. The params are assigned back so that the view is laid out again with the
         * new margin.
         */
        fun adjustErrorMargin(view: View, throwable: Any?) {
            (view as? ViewGroup)?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -242f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                it.layoutParams = layoutParams
            }
        }
    }
}
