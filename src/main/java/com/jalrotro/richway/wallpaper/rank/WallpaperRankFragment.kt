/*
 * Shows one ranking page for the wallpaper type passed to newInstance. It has a header image whose
 * list background changes as the app bar collapses, and a three-title MagicIndicator tied to an
 * inner ViewPager2. That pager holds one WallpaperRankListFragment per title, and each gets the
 * type and its 1-based index. Title clicks set the pager's current item, and pager callbacks are
 * forwarded to the indicator. The indicator then calls onSelected and onDeselected on
 * WallpaperTitleView to restyle each title.
 */
package com.jalrotro.richway.wallpaper.rank

import ui.adapter.FragmentPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui2.AppBarStateListener
import app.base.BaseBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.xcs.ttwallpaper.R
import app.ui.binding.FragmentWallpaperRankBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.binding2.BindingMode as WallpaperType
class WallpaperRankFragment : BaseBindingFragment<FragmentWallpaperRankBinding>() {

    /**
     * The type must be stored under "tabType" by newInstance. If the arguments are missing, the
     * null result fails the cast to the non-null type and throws on first read.
     */
    private val tabTypeLazy: WallpaperType by lazy {
        arguments?.getSerializable("tabType") as WallpaperType
    }

    val tabType: WallpaperType
        get() = tabTypeLazy

    companion object {
        /**
         * The "tabType" key must match the key read by tabTypeLazy.
         */
        fun newInstance(tabType: WallpaperType): WallpaperRankFragment {
            val fragment = WallpaperRankFragment()
            val args = Bundle()
            args.putSerializable("tabType", tabType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Moves the image content up by 200 pixels. An ImageView applies imageMatrix only when its
        // scaleType is MATRIX.
        val matrix = Matrix()
        matrix.postTranslate(0f, -200f)
        binding.bgRank.imageMatrix = matrix

        binding.mainAppbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // When expanded, resource 0 removes the list background. When collapsed,
                // bg_rank_list is applied. Intermediate states keep whichever background was set
                // last.
                when (state) {
                    State.EXPANDED -> binding.conList.setBackgroundResource(0)
                    State.COLLAPSED -> binding.conList.background =
                        resources.getDrawable(R.drawable.bg_rank_list)

                    else -> {}
                }
            }
        })
    }

    override fun loadData() {
        initTabs()
    }


    @SuppressLint("ResourceType")
    fun initTabs() {
        // The title order fixes each page's list index and the icon chosen in
        // WallpaperTitleView.onSelected.
        val titles = listOf(
            resources.getString(R.string.popularity_ranking),
            resources.getString(R.string.soar_ranking),
            resources.getString(R.string.collect_ranking)
        )

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setSkimOver(true)
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.adapter = TitleAdapter(titles, this)

        binding.magicIndicator.navigator = commonNavigator

        // 设置 ViewPager
        val fragments = titles.mapIndexed { index, _ ->
            WallpaperRankListFragment.newInstance(tabType, index + 1)
        }

        binding.viewpager.adapter = FragmentPagerAdapter(this, fragments)
        // A limit of 2 keeps all three pages alive from any position: from page 0, pages 1 and 2
        // are within two steps.
        binding.viewpager.offscreenPageLimit = 2

        // 监听 ViewPager 页面变化
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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
    }

    /**
     * Builds one title view per string. getIndicator returns null, so no indicator shape is drawn
     * under the titles, and selection is shown only by title styling.
     */
    class TitleAdapter(private val titles: List<String>,private val fragment: WallpaperRankFragment) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            // WallpaperTitleView is an inner class, so it is created through the fragment
            // instance. onSelected relies on that fragment's requireContext.
            return fragment.WallpaperTitleView(context!!).apply {
                text = titles[index]
                setOnClickListener { view -> onTitleClick(fragment, index, view) }
            }
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }

        /**
         * Sets the same fragment's inner pager. The forwarded onPageSelected callback then updates
         * the indicator.
         */
        fun onTitleClick(fragment: WallpaperRankFragment, index: Int, view: View) {
            fragment.binding.viewpager.currentItem = index
        }
    }

    inner class WallpaperTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            textSize = 13f  // 设置初始文字大小
        }

        /**
         * Resets the title to grey, regular weight, the normal background and no icon, with 6dp
         * start and end margins. The horizontal padding set in onSelected is not reset here.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false  // 取消粗体
            setBackgroundResource(R.drawable.bg_rank_tab_bg_normal)  // normal 背景
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            // 设置 margin（间距）
            val params = layoutParams as LinearLayout.LayoutParams
            // The dp value is converted with the system display metrics. On a density of 2.0, 6dp
            // becomes 12px.
            params.setMarginStart(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            params.setMarginEnd(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            params.gravity = Gravity.CENTER
            layoutParams = params
        }

        /**
         * Marks the title black and bold, with an index-based icon, the selected background and
         * the same 6dp margins. Its horizontal padding then depends on the title's character
         * count.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true  // 设置粗体

            // 根据 index 设置不同的图标
            val drawableRes = when (index) {
                0 -> R.drawable.ic_rank_hot
                1 -> R.drawable.ic_rank_new
                else -> R.drawable.ic_rank_collect
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), drawableRes),
                null, null, null
            )

            setBackgroundResource(R.drawable.bg_rank_tab_bg)  // 选中背景

            // 设置 margin（间距）
            val params = layoutParams as LinearLayout.LayoutParams
            params.setMarginStart(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            params.setMarginEnd(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            params.gravity = Gravity.CENTER
            layoutParams = params

            // 设置 padding
            val textLength = text.length
            // A 3-character title gets 20dp on each side (40px at density 2.0), and a 4-character
            // title gets 15dp. Any other length keeps its current padding.
            when (textLength) {
                3 ->
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )

                4 ->
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
            }
        }
    }
}
