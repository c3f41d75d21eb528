/*
 * Runs the wallpaper search screen: it loads a trending list through SearchViewModel, keeps up to
 * three recent searches in SettingsHolder, and shows results in two pages, dynamic and static. Hot
 * items, history tags, the search button and the keyboard search action all set keyword and end in
 * refreshSearchView. That method builds new result fragments, saves the history, and switches from
 * the normal layout to the result layout. initView must run initHistoryTags before bindListeners,
 * because performSearch calls tagFlowAdapter, which would throw if it were still uninitialized.
 */
package com.jalrotro.richway.ui.activity

import adapter.HotTagAdapter
import adapter.SearchPagerAdapter
import adapter.SearchResultAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.FontSearchRecommendApi
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import databinding.ActivitySearchWallPaperBinding
import fragment.SearchResultFragment
import model.WallpaperConfig.WallpaperType
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import storage.SettingsHolder
import app.tag.TagAdapter
import util.TimeUtils
import viewmodel.SearchViewModel

class SearchWallPaperActivity : BaseBindingActivity<ActivitySearchWallPaperBinding>() {

    private lateinit var viewModel: SearchViewModel
    /**
     * Order matters: index 0 is the dynamic title and index 1 the static title, and
     * refreshSearchView's setCurrentItem(1) relies on it.
     */
    private lateinit var searchTabs: List<String>
    /**
     * Reassigned each time initHistoryTags runs; tag views and tag clicks read it by position.
     */
    private lateinit var historyTags: List<String>

    private val resultAdapter by lazy { SearchResultAdapter(emptyList()) }

    private val tagAdapter by lazy { HotTagAdapter(emptyList()) }
    private lateinit var tagFlowAdapter: TagAdapter<String>
    private lateinit var viewPager2Adapter: SearchPagerAdapter

    /**
     * The last searched term; performSearch falls back to it when the field is blank, and it stays
     * empty until a search or hot item sets it.
     */
    private var keyword = ""

    /**
     * Read lazily from the extra that createIntent writes, defaulting to false; it reflects how
     * the screen was opened, not which page is showing.
     */
    private val staticTabFlag by lazy {
        intent.getBooleanExtra(
            "exra.sel.static.wallpaper.tab", false
        )
    }


    /**
     * Shared by the reload button and performSearch, so a search within 500 ms of a reload tap is
     * also ignored.
     */
    private var lastClickTime = 0L
    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.topBar).init()

        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        searchTabs = listOf(
            resources.getString(R.string.dynamic_wallpaper),
            resources.getString(R.string.static_wallpaper)
        )

        // Only the wallpaper part of the shared layout is used here; the font section is hidden.
        binding.wallpaperSection.visibility = View.VISIBLE
        binding.fontSection.visibility = View.GONE




        viewModel.apply {

            // Any result hides the loading layout; null is treated as a failure, so the error
            // state shows and the hot area is hidden.
            recommendData.observe(this@SearchWallPaperActivity) {
                binding.loadingLayout.root.visibility = View.GONE
                binding.normalLayout.visibility = View.VISIBLE
                if (it != null) {
                    binding.stateLayout.showContent()
                    binding.hotLayout.visibility = View.VISIBLE

                } else {
                    binding.stateLayout.showError()
                    binding.hotLayout.visibility = View.GONE

                }
                // Hot rows are rebuilt only when the list is non-null; otherwise earlier rows stay
                // in the container.
                it?.wallpaperHeatList?.let { renderHotItems(it) }

            }
            // Only true is handled; the loading layout is hidden again by the recommendData
            // observer.
            loadingState.observe(this@SearchWallPaperActivity) { isLoading ->
                if (isLoading) {
                    binding.normalLayout.visibility = View.GONE
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
            }
        }

        initHistoryTags()
        initTabs()
        bindListeners()

        // Shows the loading state before the request; the recommendData observer then switches it
        // to content or error.
        binding.stateLayout.showLoading()
        viewModel.loadRecommendData(this)
    }

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    private fun renderHotItems(hotItems: List<FontSearchRecommendApi.HotItem>) {
        // An empty list returns before removeAllViews, so any rows already shown stay.
        if (hotItems.isEmpty()) return

        binding.hotContainer.removeAllViews()

        // Ranks are 1-based: index 0 shows "1" with the hot icon and red text, and indexes 1 and 2
        // get purple and yellow. Index 3 and above keep the layout's default color.
        hotItems.forEachIndexed { index, item ->
            val rank = index + 1
            // Inflated without a parent, so the root's XML layout params are not applied; addView
            // gives it the container's defaults.
            val view = LayoutInflater.from(this).inflate(R.layout.layout_search_hot_item, null)

            if (index == 0) {
                view.findViewById<ImageView>(R.id.img_hot).visibility = View.VISIBLE
            }

            val tvNum = view.findViewById<TextView>(R.id.tv_num)
            tvNum.text = rank.toString()
            // 设置排名颜色样式
            when (index) {
                0 -> tvNum.setTextColor(resources.getColor(R.color.red_color7))
                1 -> tvNum.setTextColor(resources.getColor(R.color.purple_color2))
                2 -> tvNum.setTextColor(resources.getColor(R.color.yellow_color4))
            }

            view.findViewById<TextView>(R.id.tv_name).text = item.title
            view.findViewById<TextView>(R.id.tv_num_user).text = item.heat

            // 设置点击事件，点击热门词条进行搜索
            view.setOnClickListener {
                onHotItemClick(item, it)
            }

            binding.hotContainer.addView(view)
        }
    }

    // 搜索热门区域点击事件
    private fun onHotItemClick(item: FontSearchRecommendApi.HotItem, view: View) {
        MobclickAgent.onEvent(this, "ssrmss.CK")
        // Sets keyword without touching the edit text; refreshSearchView later writes the saved
        // keyword back into the field.
        keyword = item.title
        refreshSearchView()
    }


    private fun bindListeners() {
        binding.ivClear.setOnClickListener {
            onClearClick(it)
        }
        binding.stateLayout.setReloadClickListener {
            // Taps within 500 ms of the last reload or search are dropped.
            if (System.currentTimeMillis() - lastClickTime < 500) return@setReloadClickListener
            lastClickTime = System.currentTimeMillis()
            binding.stateLayout.showLoading()
            viewModel.loadRecommendData(this)
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.tvSearch.setOnClickListener {
            onSearchClick(it)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Clears both the stored history set and the stored keyword, and returns to the normal layout.
     */
    private fun onClearClick(view: View) {
        binding.etSearch.setText("")
        keyword = ""
        SettingsHolder.saveSearchHistory(emptySet())
        SettingsHolder.saveKeyword("")
        resultAdapter.submitList(emptyList())
        binding.linSearch.visibility = View.GONE
        binding.normalLayout.visibility = View.VISIBLE
        binding.ivClear.visibility = View.GONE // 隐藏清除按钮
        binding.clearDivider.visibility = View.GONE
    }

    /**
     * Consumes only the keyboard search action; returning false lets other actions get default
     * handling.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            return true
        }
        return false
    }

    private fun onSearchClick(view: View) {
        performSearch()
    }


    // 搜索历史功能初始化
    private fun initHistoryTags() {
        // A historyTime of 0 means nothing was saved yet, so tags are dropped only when a time
        // exists and TimeUtils reports it outside its valid period.
        if (!TimeUtils.isWithinValidPeriod(SettingsHolder.historyTime) && SettingsHolder.historyTime != 0L) {
            SettingsHolder.saveHistoryTags(emptySet())
        }
        historyTags = SettingsHolder.historyTags.toMutableList()
        tagFlowAdapter = TagAdapter.create(
            historyTags
        ) {
            // Each tag is a black 13sp TextView with 21dp horizontal and 5dp vertical padding,
            // converted with the system display metrics.
            onCreateView { parent, position, item ->
                TextView(parent!!.context).apply {
                    setTextColor(Color.parseColor("#000000"))
                    textSize = 13f
                    text = historyTags[position]
                    setBackgroundResource(R.drawable.shape_tag2)
                    setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 21f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 21f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                }
            }
        }
        // 绑定适配器
        binding.historyFlowLayout.adapter = tagFlowAdapter
        // 设置 Tag 点击事件
        binding.historyFlowLayout.setOnTagClickListener { view, position, parent ->
            keyword = historyTags[position]
            refreshSearchView()
        }

        // Title and flow layout are hidden together when there is no history.
        if (historyTags.isEmpty()) {
            binding.historyTitle.visibility = View.GONE
            binding.historyFlowLayout.visibility = View.GONE
        } else {
            binding.historyTitle.visibility = View.VISIBLE
            binding.historyFlowLayout.visibility = View.VISIBLE
        }

    }

    private fun initTabs() {
        // Tab clicks go through this helper so the indicator animates, then the pager is moved to
        // the same index.
        val mFragmentContainerHelper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = searchTabs.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TabTitleView(context).apply {
                    text = searchTabs[index]
                    textSize = 13f
                    setOnClickListener { v ->
                        mFragmentContainerHelper.handlePageSelected(index)
                        binding.viewPager.currentItem = index
                    }
                }
            }

            // No indicator is drawn; TabTitleView's background marks the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.magicIndicator.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(binding.magicIndicator)

        // A limit of 2 keeps both result pages alive while switching.
        binding.viewPager.offscreenPageLimit = 2
        // Forwards every ViewPager2 callback to the indicator, so titles follow swipes as well as
        // taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })

        // Start state: results hidden, normal layout shown, clear button and divider hidden.
        binding.linSearch.visibility = View.GONE
        binding.normalLayout.visibility = View.VISIBLE

        binding.ivClear.visibility = View.GONE // 隐藏清除按钮
        binding.clearDivider.visibility = View.GONE

    }


    private fun isStaticTab() = staticTabFlag


    /**
     * Puts the new tag first, then the stored tags, and keeps the first three. With [a, b, c]
     * stored, searching d gives [d, a, b, c], trimmed to [d, a, b].
     */
    private fun saveHistoryTag(tag: String) {
        val newTags = mutableListOf(tag).apply {
            addAll(SettingsHolder.historyTags.filter { it != tag })
        }.let {
            if (it.size > 3) it.subList(0, 3).toMutableList() else it
        }
        // Stored entries equal to the new tag were left out above, so searching a tag already in
        // history keeps up to three entries.
        SettingsHolder.saveHistoryTags(newTags.toSet())
        // The saved time is what initHistoryTags later checks for expiry.
        SettingsHolder.saveKeyword(tag)
        SettingsHolder.saveHistoryTime(System.currentTimeMillis())
        // initHistoryTags rereads the stored tags and builds a new adapter, so the flow layout
        // shows what was just saved. The guard skips it before the adapter first exists.
        if (::tagFlowAdapter.isInitialized) {
            historyTags = newTags
            initHistoryTags()
        }
    }


    /**
     * Each call builds new fragments and a new adapter, so every page reloads for the current
     * keyword. The analytics type comes from the launch flag, not the visible page.
     */
    private fun refreshSearchView() {
        MobclickAgent.onEventObject(
            this, "sscs.IM", mapOf(
                "wallpaper_type" to if (isStaticTab()) "static" else "dynamic"
            )
        )
        binding.stateLayout.showContent()
        // Fragments are chosen by comparing titles, so the page order follows searchTabs.
        val fragments = searchTabs.map {
            if (it == resources.getString(R.string.dynamic_wallpaper)) {
                SearchResultFragment.create(
                    WallpaperType.DYNAMIC_WALLPAPER,
                    keyword
                )
            } else {
                SearchResultFragment.create(
                    WallpaperType.STATIC_WALLPAPER,
                    keyword
                )
            }
        }
        viewPager2Adapter = SearchPagerAdapter(this, fragments)
        binding.viewPager.adapter = viewPager2Adapter
        // Opens the static page when the screen was launched with the static flag.
        if (isStaticTab()) binding.viewPager.setCurrentItem(1)
        // History is saved first, so SettingsHolder.keyword already equals keyword when it is
        // written back into the field.
        saveHistoryTag(keyword)
        binding.etSearch.setText(SettingsHolder.keyword)

        // Puts the cursor after the restored text.
        binding.etSearch.setSelection(binding.etSearch.text.length)


        binding.linSearch.visibility = View.VISIBLE
        binding.normalLayout.visibility = View.GONE

        binding.ivClear.visibility = View.VISIBLE // 显示清除按钮
        binding.clearDivider.visibility = View.VISIBLE
    }

    /**
     * Non-blank field text becomes the new keyword. A blank field repeats the previous keyword if
     * there is one. With both blank, nothing happens.
     */
    private fun performSearch() {
        if (System.currentTimeMillis() - lastClickTime < 500) return
        lastClickTime = System.currentTimeMillis()
        val textStr = binding.etSearch.text
        if (!textStr.isBlank()) {
            tagFlowAdapter.notifyDataChanged()
            keyword = textStr.toString()
            refreshSearchView()
        } else if (keyword.isNotBlank()) {
            tagFlowAdapter.notifyDataChanged()
            refreshSearchView()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fixed 128x44dp centered title. The selected state is white 16sp on the skin background; the
     * deselected state is grey 14sp with the background removed by resource 0.
     */
    inner class TabTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            setWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 128f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            setHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 44f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setBackgroundResource(R.drawable.bg_app_skin_sel)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setBackgroundResource(0)
        }
    }

    companion object {

        /**
         * Builds the launch intent; the extra key must match the one staticTabFlag reads.
         */
        fun createIntent(context: Context, isStatic: Boolean): Intent =
            Intent(context, SearchWallPaperActivity::class.java).apply {
                putExtra("exra.sel.static.wallpaper.tab", isStatic)
            }

    }

}
