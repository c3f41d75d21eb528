/*
 * Shows the user's saved items in a tab bar linked to a ViewPager2, with four tabs on vivo ROMs
 * and six elsewhere. It also writes home-screen widget settings through a Room DAO. createIntent
 * turns an OpenType into a tab position stored in an extra, and initTabsAndPager reads that
 * position after building the titles, fragments and navigator, so both must use the same tab
 * order. The widget being set up lives in the widget field (set through setWidget), and
 * appWidgetId is set in onNewIntent; saveWidget reads both to write the "<prefix>#<appWidgetId>"
 * id before inserting.
 */
package com.jalrotro.richway.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.ui.fragment.MyWidgetFragment
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.mine.collect.CollectWallpaperFragment
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetInstallActivity
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.ActivityPagerAdapter
import app.base.BaseBindingFragment
import app.ui.binding.MyCollectBinding
import app.collect.EarphoneListFragment
import font.list2.CollectFontsFragment
import app.collect.CollectIconFragment
import app.collect.StatusBarCollectFragment
import app.binding.AppUtil
import app.binding.UmEventReporter
import app.binding.RomUtils

class MyFontAndWidgetActivity : WidgetInstallActivity<MyCollectBinding>() {

    /**
     * Each index identifies a type and is not its tab position: TO_MY_EARPHONE has index 5 but
     * opens tab 3, and TO_MY_WIDGET has index 3 but opens tab 2 or 4 depending on the ROM.
     */
    enum class OpenType(val index: Int) {
        TO_MY_WALLPAPER(0),
        TO_MY_FONT(1),
        TO_MY_STATUS_BAR(2),
        TO_MY_EARPHONE(5),
        TO_MY_WIDGET(3),
        TO_MY_ICON(4);
    }

    private lateinit var pagerAdapter: ActivityPagerAdapter
    private lateinit var fragments : List<BaseBindingFragment<out ViewBinding>>

    companion object {
        // A null type, or a type that has no tab on this ROM, opens tab 0. On vivo,
        // TO_MY_STATUS_BAR and TO_MY_ICON both open the wallpaper tab.
        fun createIntent(context: Context, type: OpenType?): Intent {
            return Intent(context, MyFontAndWidgetActivity::class.java).apply {
                var openType = when(RomUtils.isVivo()){
                    true -> {
                        // These positions must match the vivo titles list in initTabsAndPager:
                        // wallpaper, font, widget, then the earphone tab.
                        when(type?.index) {
                            OpenType.TO_MY_WALLPAPER.index -> 0
                            OpenType.TO_MY_FONT.index -> 1
                            OpenType.TO_MY_WIDGET.index -> 2
                            OpenType.TO_MY_EARPHONE.index -> 3
                            else -> 0
                        }
                    }
                    else -> {
                        // These positions must match the six-entry titles list. For example,
                        // TO_MY_ICON (index 4) maps to position 5, the last tab.
                        when(type?.index) {
                            OpenType.TO_MY_WALLPAPER.index -> 0
                            OpenType.TO_MY_FONT.index -> 1
                            OpenType.TO_MY_STATUS_BAR.index -> 2
                            OpenType.TO_MY_EARPHONE.index -> 3
                            OpenType.TO_MY_WIDGET.index -> 4
                            OpenType.TO_MY_ICON.index -> 5
                            else -> 0
                        }
                    }
                }
                // initTabsAndPager reads this key with a default of 0, so the two key strings must
                // stay identical.
                putExtra("exra.item.opentype", openType)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * This stays null until onNewIntent runs. After that it holds the "appWidgetId" extra, which
     * is 0 when the extra is absent.
     */
    private var appWidgetId: Int? = null
    private fun initTabsAndPager() {
        val titles: List<String>
        // The order of this list sets the tab order, the fragment order and the meaning of the
        // position passed through the intent extra.
        when (RomUtils.isVivo()) {
            true -> {
                titles = listOf(
                    getString(R.string.wallpaper), getString(R.string.font),
                    getString(R.string.widget), "耳机弹窗"
                )
            }
            else -> {
                titles = listOf(
                    getString(R.string.wallpaper), getString(R.string.font), getString(R.string.widget_statusbar), "耳机弹窗",
                    getString(R.string.widget), getString(R.string.icon)
                )

            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Clicking a title only moves the pager. The tab highlight then follows through the
            // page-change callback registered below.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val titleView = CollectTitleView(context!!)
                titleView.text = titles[index]
                titleView.setOnClickListener { view ->
                    binding.viewPager.currentItem = index
                }
                return titleView
            }

            // No indicator is drawn. The selected tab is shown instead by the background and
            // colour set in CollectTitleView.onSelected.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }

        binding.magicIndicator.navigator = commonNavigator

        // Fragments are chosen by matching each title against the string resources. Any title that
        // matches none of them, which here is only R.string.widget, becomes a MyWidgetFragment.
        fragments = titles.map {
            when(it) {
                resources.getString(R.string.wallpaper) -> {
                    CollectWallpaperFragment()
                }
                resources.getString(R.string.font) -> {
                    CollectFontsFragment()
                }
                resources.getString(R.string.icon) -> {
                    CollectIconFragment()
                }
                resources.getString(R.string.widget_statusbar) -> {
                    StatusBarCollectFragment()
                }
                "耳机弹窗" -> {
                    EarphoneListFragment()
                }
                else -> {
                    MyWidgetFragment()
                }
            }
        }
        // Swiping is turned off, so pages change only through tab clicks or the initial position
        // set from the intent extra.
        binding.viewPager.isUserInputEnabled = false
        pagerAdapter = ActivityPagerAdapter(this, fragments)
        binding.viewPager.adapter = pagerAdapter //给ViewPager设置适配器
        // This keeps every page alive off screen: 3 extra pages on vivo and 5 elsewhere.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        // ViewPager2 does not drive MagicIndicator by itself, so each pager event is forwarded
        // here to keep the titles' selected and deselected state in step.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //切换当前item时触发
                binding.magicIndicator.onPageSelected(position)
            }
        })
        //跳转到默认选中的菜单
        binding.viewPager.currentItem = intent.getIntExtra("exra.item.opentype", 0)
    }


    //保存组件
    override fun saveWidget(showSaveDialog: Boolean): WidgetModel? {
        // saveWidget returns null without saving when there is no database or DAO. Otherwise it
        // returns the widget model it queued for insertion.
        val dao = WidgetDataBase.getDatabase(this)?.getWidgetDao() ?: return null
        // If appWidgetId is non-zero and already equal to showId, the widget is already bound to
        // this id, so nothing is written.
        if (appWidgetId != 0 && appWidgetId == widget!!.showId) return null

        //id组成 viewClassName # widgetId
        if (widget!!.showId == 0) {
            // showId 0 means the widget is not bound yet, so a new model is built with appWidgetId
            // as its showId. For example, id "ClockView" with appWidgetId 17 becomes
            // "ClockView#17".
            val newWidget = WidgetModel(
                widget!!.id + "#" + appWidgetId, widget!!.updateTime,
                widget!!.widgetType, widget!!.name, appWidgetId, widget!!.viewFullName,
                widget!!.widgetImage, widget!!.textColor, widget!!.backgroundImgPath, widget!!.backgroundColor, widget!!.backgroundAlpha)
            // The insert reads getWidget() when the coroutine runs, and returns without inserting
            // if no widget is held at that point.
            lifecycleScope.launch {
                dao.insert(getWidget() ?: return@launch)
            }
            widget = newWidget

        } else {
            // For a widget that is already bound, the id suffix and showId are rewritten in place
            // instead of building a new model.
            updateWidgetId()
        }
        // This insert happens on both branches and stores whatever model the widget field holds
        // when the coroutine runs.
        lifecycleScope.launch {
            dao.insert(getWidget() ?: return@launch)
        }
        return widget
    }


    /**
     * Shared state for saveWidget, updateWidgetId and onNewIntent. Callers must call setWidget
     * before either of the first two runs, because they dereference the field with !!.
     */
    private var widget: WidgetModel? = null
    fun getWidget(): WidgetModel? {
        return widget
    }

    fun setWidget(w: WidgetModel) {
        this.widget = w
    }

    //组件配置更改
    private fun updateWidgetId() {
        //id: viewClassName # widgetId
        val strings = widget!!.id.split("#")
        // An id without exactly one "#" is left unchanged. For example, "ClockView" splits into a
        // single part, so nothing is rewritten.
        if (strings.size != 2) return
        // Only the prefix is kept: "ClockView#12" with appWidgetId 30 becomes "ClockView#30", and
        // showId becomes 30.
        val id = StringBuilder(strings[0])

        widget!!.id = id.append("#").append(appWidgetId).toString()
        widget!!.showId = appWidgetId
    }

    /**
     * ItemTitleView is a half-screen-wide, 48dp tab. When selected, it becomes 16sp bold blue
     * text, and its background depends on whether its text equals the font string.
     */
    class ItemTitleView : SimplePagerTitleView {
        constructor(context: Context) : super(context) {
        }

        init {
            // Width is half the value from AppUtil.getScreenWidth(). Height converts 48dp using
            // the system display metrics.
            width = AppUtil.getScreenWidth() / 2
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, Resources.getSystem().displayMetrics).toInt()
            gravity = Gravity.CENTER
        }

        override fun onDeselected(index: Int, total: Int) {
            super.onDeselected(index, total)
            setTextColor(resources.getColor(R.color.grey_color2))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, total: Int) {
            super.onSelected(index, total)
            setTextColor(resources.getColor(R.color.blue_color1))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            paint.isFakeBoldText = true
            if (resources.getString(R.string.font) == text.toString()) {
                setBackgroundResource(R.drawable.sel_my_font_tv_background)
            } else {
                setBackgroundResource(R.drawable.sel_my_widget_tv_background)
            }
        }
    }

    /**
     * This is the title view used by the navigator in initTabsAndPager: a fixed 78×30dp cell with
     * 14sp text.
     */
    inner class CollectTitleView: SimplePagerTitleView {
        constructor(context: Context) : super(context){
        }
        init {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                78F,
                Resources.getSystem().displayMetrics
            )
                .toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30F,
                Resources.getSystem().displayMetrics
            )
                .toInt()

            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
        /**
         * Deselecting clears the background and bold text, so only one tab looks highlighted at a
         * time.
         */
        override fun onDeselected(index: Int, total: Int) {
            super.onDeselected(index, total)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, total: Int) {
            super.onSelected(index, total)
            // The black colour comes from a different module's R class than the other resources in
            // this file.
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_wallpaper_title)
        }
    }

    /**
     * Returns this activity's own class to the WidgetInstallActivity hook.
     */
    override fun getStartClass(): Class<out WidgetInstallActivity<MyCollectBinding>> {
        return MyFontAndWidgetActivity::class.java
    }

    /**
     * Reports a page view after the base class finishes its setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //页面埋点
        UmEventReporter.reportPageView(PageViewModel("我的收藏", ""))
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        // If the new intent is null, appWidgetId becomes null and the update below is skipped.
        appWidgetId = intent?.getIntExtra("appWidgetId", 0)
        if (widget != null && appWidgetId != null){
            // The widget is passed as a copy that keeps its id and showId but has null in the
            // place where saveWidget passes widgetImage.
            directUpdateWidget(
                appWidgetId!!, WidgetModel(
                    widget!!.id, widget!!.updateTime,
                    widget!!.widgetType, widget!!.name, widget!!.showId, widget!!.viewFullName,
                    null, widget!!.textColor, widget!!.backgroundImgPath, widget!!.backgroundColor, widget!!.backgroundAlpha)
            )
        }
        // Calls the base class only after the widget update has been attempted.
        super.onNewIntent(intent)
    }

    /**
     * The status bar adjustment runs first, so the toolbar is offset before the tabs and pager are
     * built.
     */
    override fun initView() {
        //状态栏透明和间距处理
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .init()

        // The back button only finishes the activity; no state is saved here.
        binding.ivBack.setOnClickListener { onBackClick(it) }
        //初始化页签
        initTabsAndPager()
    }
}
