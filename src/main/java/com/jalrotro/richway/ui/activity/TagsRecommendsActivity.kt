/*
 * Shows the wallpapers for one recommended tag as two swipeable pages, dynamic and static, under a
 * two-title tab strip. newIntent puts the tag and the starting tab into the Intent, and lazy
 * fields read them back once initView runs. setupViewPager wires a CommonNavigator with
 * TagTitleAdapter to the MagicIndicator, relays the ViewPager2 scroll events to that indicator,
 * and builds one TagRecommendListFragment per title. The inner TagTitleView recolours itself when
 * the navigator selects or deselects it.
 */
package com.jalrotro.richway.ui.activity

import ui.adapter.ActivityPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import androidx.viewpager2.widget.ViewPager2
import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.xcs.ttwallpaper.R
import databinding.ActivityTagsRecommendsBinding
import app.binding2.BindingMode
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import wallpaper.TagRecommendListFragment

/**
 * 标签推荐列表页面
 */
class TagsRecommendsActivity : BaseActivity<ActivityTagsRecommendsBinding>() {

    companion object {

        /**
         * When isStatic is true, the page opens on the static tab. These keys must match the ones
         * read by recommendTag and isStaticTabSelected.
         */
        fun newIntent(context: Context, isStatic: Boolean, tag: String): Intent {
            val intent = Intent(context, TagsRecommendsActivity::class.java)
            intent.putExtra("exra.tag.sel.static.wallpaper.tab", isStatic)
            intent.putExtra("exra.wallpapser.recommend.tag", tag)
            return intent
        }
    }

    private lateinit var viewPager2Adapter: ActivityPagerAdapter
    /**
     * Appending an empty string makes the value non-null. A missing extra becomes the text "null",
     * which is then shown as the title and passed to both fragments.
     */
    private val recommendTag by lazy { intent.getStringExtra("exra.wallpapser.recommend.tag") + "" }
    private val isStaticTabSelected by lazy {
        intent.getBooleanExtra(
            "exra.tag.sel.static.wallpaper.tab",
            false
        )
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.tvTitle.text = recommendTag
        setupViewPager()
        setupBackClick()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupBackClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    @SuppressLint("MissingInflatedId", "SetTextI18n")
    private fun setupViewPager() {
        val titles: MutableList<String?> =
            mutableListOf<String?>(
                getResources().getString(R.string.dynamic_wallpaper),
                getResources().getString(R.string.static_wallpaper)
            )
        val mFragmentContainerHelper = FragmentContainerHelper()

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TagTitleAdapter(titles, this, mFragmentContainerHelper)

        binding.magicIndicator.setNavigator(commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(binding.magicIndicator)

        // With two titles the limit is 2, so both pages stay created while the user swipes between
        // them.
        binding.viewPager.offscreenPageLimit = titles.size
        // The indicator is not bound to the ViewPager2 directly, so this callback relays the
        // pager's scroll, state and selection to it, which keeps the highlighted tab in step with
        // swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int,positionOffset: Float, positionOffsetPixels: Int){
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
               binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state);
            }


            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position);
            }
        })

        // Pages follow the title order, with index 0 dynamic and index 1 static, by comparing each
        // title with the dynamic string. Both fragments get the same tag.
        val pages = titles.map {
            if (it == getResources().getString(R.string.dynamic_wallpaper)) {
                TagRecommendListFragment.newInstance(BindingMode.Dynamic, recommendTag)
            } else {
                TagRecommendListFragment.newInstance(BindingMode.Static, recommendTag)
            }
        }


        viewPager2Adapter =  ActivityPagerAdapter(this, pages)
        binding.viewPager.adapter = viewPager2Adapter

        // This runs after the adapter is set because ViewPager2 needs its pages before it can
        // move. Index 1 is the static page built above.
        if (isStaticTabSelected) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Declared inner so that TagTitleAdapter builds it through the activity instance. Sizes are
     * converted with the system display metrics; for example, 128 dp becomes 384 px at density 3.
     */
    inner class TagTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            setWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 128f, Resources.getSystem().displayMetrics
            ).toInt())

            setHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 44f, Resources.getSystem().displayMetrics
            ).toInt())

            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(getResources().getColor(R.color.grey_color2))
            // Background resource 0 removes the highlight set in onSelected.
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(getResources().getColor(R.color.white))
            setBackgroundResource(R.drawable.bg_app_skin_sel)
        }
    }
}
