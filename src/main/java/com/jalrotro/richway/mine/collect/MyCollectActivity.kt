/*
 * Hosts a tabbed ViewPager2 of pages for wallpaper, font, status bar, "耳机弹窗", widget and icon. The
 * tab list depends on RomUtils.isVivo(): four tabs when it is true, six otherwise. Callers build
 * the launch Intent through Launcher, which turns an OpenType into a tab index for the matching
 * list and, for widgets, adds the widget type and id. onCreate and onNewIntent copy those widget
 * extras into the public widgetId and widgetType fields that CollectWidgetFragment reads. initTabs
 * builds the navigator and pager and selects the requested tab; titles and pages both come from
 * the same titles list, so their indexes line up.
 */
package com.jalrotro.richway.mine.collect

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.collect.CollectIconFragment
import app.collect.EarphoneListFragment
import app.collect.StatusBarCollectFragment
import app.ui.binding.MyCollectBinding
import com.blankj.utilcode.util.ColorUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import font.list2.CollectFontsFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.ActivityPagerAdapter
import widget.guide.WidgetConfigs.WidgetType

class MyCollectActivity : BaseActivity<MyCollectBinding>() {

    /**
     * value is only an identifier matched in createIntent, not a tab index; for example,
     * TO_MY_EARPHONE has value 5 but lands on tab 3.
     */
    enum class OpenType(var value: Int) {
        TO_MY_WALLPAPER(0),
        TO_MY_FONT(1),
        TO_MY_STATUS_BAR(2),
        TO_MY_EARPHONE(5),
        TO_MY_WIDGET(3),
        TO_MY_ICON(4);
    }

    companion object Launcher {
        /**
         * A null or unlisted openType opens tab 0. TO_MY_WIDGET maps to 2 on the four-tab list and
         * to 4 on the six-tab list. TO_MY_STATUS_BAR and TO_MY_ICON have no tab when
         * RomUtils.isVivo() is true, so they also fall to 0. These indexes must stay in step with
         * the order in titles.
         */
        fun createIntent(context: Context, openType: OpenType?): Intent {
            val intent = Intent(context, MyCollectActivity::class.java)
            // Tab index of the requested page; the tab list differs between the two branches
            val index = if (RomUtils.isVivo()) {
                when (openType?.value) {
                    OpenType.TO_MY_WALLPAPER.value -> 0
                    OpenType.TO_MY_FONT.value -> 1
                    OpenType.TO_MY_WIDGET.value -> 2
                    OpenType.TO_MY_EARPHONE.value -> 3
                    else -> 0
                }
            } else {
                when (openType?.value) {
                    OpenType.TO_MY_WALLPAPER.value -> 0
                    OpenType.TO_MY_FONT.value -> 1
                    OpenType.TO_MY_STATUS_BAR.value -> 2
                    OpenType.TO_MY_EARPHONE.value -> 3
                    OpenType.TO_MY_WIDGET.value -> 4
                    OpenType.TO_MY_ICON.value -> 5
                    else -> 0
                }
            }
            intent.putExtra("exra.item.opentype", index)
            return intent
        }

        /**
         * Builds on createIntent, so the widget tab is preselected, then adds the type string and
         * id that handleIntent reads back under the same keys.
         */
        fun createWidgetIntent(
            context: Context,
            appWidgetType: WidgetType,
            widgetId: Int
        ): Intent {
            val intent = createIntent(context, OpenType.TO_MY_WIDGET)
            intent.putExtra("exra.widgettype.key", appWidgetType.type)
            intent.putExtra("exra.widgettype.id", widgetId)
            return intent
        }
    }

    /**
     * Set from the intent in handleIntent, 0 when the extra is missing; CollectWidgetFragment
     * reads it as widgetSize.
     */
    var widgetId = 0

    var widgetType = WidgetType.TWO_TWO

    /**
     * The order here fixes the tab indexes used by createIntent. The earphone title is a literal
     * string, not a resource, and pages matches it by the same literal.
     */
    private val titles: List<String> by lazy {
        if (RomUtils.isVivo())
            listOf(
                getString(R.string.wallpaper),
                getString(R.string.font),
                getString(R.string.widget),
                "耳机弹窗"
            )
        else
            listOf(
                getString(R.string.wallpaper),
                getString(R.string.font),
                getString(R.string.widget_statusbar),
                "耳机弹窗",
                getString(R.string.widget),
                getString(R.string.icon)
            )
    }

    /**
     * Each title is matched to its page by string, and R.string.widget has no branch of its own,
     * so it reaches else and gives CollectWidgetFragment. Because matching is by text, every title
     * string must differ from the others for each title to get its own page.
     */
    private val pages: List<BaseBindingFragment<out ViewBinding>> by lazy {
        titles.map {
            when (it) {
                resources.getString(R.string.wallpaper) -> CollectWallpaperFragment()
                resources.getString(R.string.font) -> CollectFontsFragment()
                resources.getString(R.string.icon) -> CollectIconFragment()
                resources.getString(R.string.widget_statusbar) -> StatusBarCollectFragment()
                "耳机弹窗" -> EarphoneListFragment()
                else -> CollectWidgetFragment.newInstance()
            }
        }
    }

    /**
     * ImmersionBar's titleBar pads the toolbar for the status bar before the tabs are built.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()
        binding.ivBack.setOnClickListener {
            finish()
        }
        initTabs()
    }

    /**
     * Reports a page view under a fixed name, then copies the launch intent's widget extras into
     * the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(
            PageViewModel("我的收藏", "")
        )
        handleIntent(intent)
    }

    /**
     * Only the widget fields are refreshed; the selected tab is not changed here, and values
     * already read by CollectWidgetFragment's lazy fields stay as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.also {
            handleIntent(it)
        }
    }

    /**
     * A missing or unmatched type key falls back to TWO_TWO.
     */
    private fun handleIntent(intent: Intent) {
        widgetId = intent.getIntExtra("exra.widgettype.id", 0)
        val widgetTypeKey = intent.getStringExtra("exra.widgettype.key") ?: ""
        widgetType = WidgetType.values().find { it.type == widgetTypeKey } ?: WidgetType.TWO_TWO
    }

    private fun initTabs() {
        val commonNavigator = CommonNavigator(this).apply {
            isSkimOver = true
            isReselectWhenLayout = false
            // Count and text come from titles, and a click sets the pager to that index. Since no
            // indicator is returned, the selected tab is shown only by CollectTitleView's styling.
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return CollectTitleView(context).apply {
                        text = titles[index]
                        setOnClickListener { onTitleClick(this@MyCollectActivity, index, it) }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

                private fun onTitleClick(
                    activity: MyCollectActivity,
                    index: Int,
                    view: View
                ) = activity.binding.viewPager.setCurrentItem(index)
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.adapter = ActivityPagerAdapter(this, pages)
        // Keeps every other page off screen: 5 for six pages, 3 for four, so pages already created
        // are kept when switching tabs.
        binding.viewPager.offscreenPageLimit = pages.size - 1
        // Forwards scroll and selection to the indicator so the highlighted title follows swipes
        // as well as clicks.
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
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })

        // Index written by createIntent, 0 when the extra is absent.
        val index = intent.getIntExtra("exra.item.opentype", 0)
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * Fixed 78x30dp centered tab at 14sp, sized with the system display metrics. Selection changes
     * the color, bold flag and background, and deselecting clears the background with resource 0.
     */
    inner class CollectTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                78f,
                Resources.getSystem().displayMetrics
            ).toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                Resources.getSystem().displayMetrics
            ).toInt()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(ColorUtils.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(ColorUtils.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_wallpaper_title)
        }
    }

    /**
     * 48dp-high centered title; unlike CollectTitleView, it also changes text size between states.
     */
    class ItemTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            // Each title takes half of AppUtil.getScreenWidth(), so two titles fill the row.
            width = AppUtil.getScreenWidth() / 2
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48f,
                Resources.getSystem().displayMetrics
            ).toInt()
            gravity = Gravity.CENTER
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(ColorUtils.getColor(R.color.grey_color2))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        /**
         * Text grows from 14sp to 16sp. The background depends on the text: the font title gets
         * sel_my_font_tv_background, and any other title gets sel_my_widget_tv_background.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(ColorUtils.getColor(R.color.blue_color1))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            paint.isFakeBoldText = true
            setBackgroundResource(
                if (resources.getString(R.string.font) == text.toString()) R.drawable.sel_my_font_tv_background
                else R.drawable.sel_my_widget_tv_background
            )
        }
    }
}
