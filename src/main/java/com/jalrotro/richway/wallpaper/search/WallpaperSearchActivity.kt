/*
 * Runs a wallpaper search screen that switches between a normal layout (hot-search list, search
 * history, a grid of recommended wallpapers and a rotating hint) and a results layout holding a
 * two-page pager of result fragments. Hot-search and recommendation data come from the "data"
 * intent extra when it is present, otherwise from a POST request shown behind a loading state.
 * Every way of searching (typed text, the keyboard search action, a hot item, a history tag or a
 * "keyword" extra) ends in performSearch. performSearch swaps the layouts, saves the term to
 * persisted history and rebuilds the tabs. History is kept as a JSON string in AppSettings and
 * observed, so each save re-renders the history tags.
 */
package com.jalrotro.richway.wallpaper.search

import ui.adapter.ActivityPagerAdapter
import ui.adapter.bindWallpaperItems
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.state
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.net.latest.model.WallpaperRecommendModel
import com.jalrotro.richway.net.latest.model.WallpaperRecommendModel.HotItem
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import app.ui.binding.LayoutSearchHotItemBinding
import app.ui.binding.WallpaperSearchActivityBinding
import wallpaper.search.list.WallpaperSearchListFragment
import java.lang.reflect.Type
import app.tag.TagAdapter
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.kvstore.AppSettings
import app.binding.UmEventReporter
import app.binding.startActivity
import app.binding2.BindingMode as WallpaperType
class WallpaperSearchActivity :
        BaseActivity<WallpaperSearchActivityBinding>() {
    /**
     * Read lazily, and only by the first-layout listener in setupTabs, to choose the starting
     * page: Dynamic opens page 0 and any other value opens page 1. The cast throws if the
     * "tabType" extra is missing or has another type.
     */
    private val wallpaperType: WallpaperType by lazy {
        intent.getSerializableExtra("tabType") as WallpaperType
    }

    /**
     * A non-empty value makes initView search at once and makes back presses leave the screen
     * instead of returning to the normal layout.
     */
    val keyword: String by lazy {
        intent.getStringExtra("keyword") ?: ""
    }

    /**
     * Filled from the intent extra or after the network load, and handed to both fragments in
     * setupTabs. A search run before the request finishes passes null.
     */
    var recommendModel: WallpaperRecommendModel? = null

    /**
     * Kept so setupTabs can unregister the previous callback before adding a new one. Without
     * this, each search would add another callback forwarding the same events to the indicator.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Set by each caller just before performSearch and passed to both fragments: 0 for the intent
     * keyword, 1 for typed searches, 2 for history tags and 3 for hot items.
     */
    var selectedTab = 0

    /**
     * initData runs before the automatic search, so a recommendModel taken from the intent extra
     * is already set when performSearch builds the fragments.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        initData()
        bindClickListeners()
        if (keyword.isNotEmpty()) {
            selectedTab = 0
            performSearch(keyword)
        }
    }


    /**
     * Leaves the screen when the normal layout is showing or the screen was opened with a keyword.
     * Otherwise the results came from a search made on this screen, so back only returns to the
     * normal layout. For example, type "sea", search, press back: the hot list reappears and the
     * activity stays open.
     */
    override fun onBackPressed() {
        if (binding.normalLayout.visibility == View.VISIBLE || keyword.isNotEmpty()) {
            super.onBackPressed()
        } else {
            closeSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports a page view with a fixed page-name string and an empty second value.
        UmEventReporter.reportPageView(PageViewModel("\u58c1\u7eb8\u641c\u7d22\u9875", ""))
    }

    /**
     * Sets up history observation and the recommendation grid first, so the grid has its adapter
     * before models are assigned below.
     */
    fun initData() {
        observeSearchHistory()
        setupRecommendRecycler()
        // The safe cast gives null for a missing extra or one of another type, and both cases lead
        // to the network load.
        val model = intent.getParcelableExtra<Parcelable>("data") as? WallpaperRecommendModel
        recommendModel = model
        // The elvis operator applies to the value of the whole let block, which is its last
        // expression. showLoadingRecommend therefore runs when model is null, and also when model
        // is present but wallpaperRecommendList is null, because the inner let then yields null.
        model?.let {
            val searchWordList = model.wallpaperSearchWordList
            if (searchWordList != null) {
                renderHotItems(searchWordList)
                val names = searchWordList.map { hotItem ->
                    hotItem.title
                }
                // These titles become the hint rotation. A blank search in performSearch falls
                // back to whichever title is showing.
                binding.marqueeView.startWithList(names)
            } else {
                // With no hot words, a blank search uses this single hint text as the keyword.
                binding.marqueeView.startWithText(getString(R.string.search_like))
            }

            val recommendList = model.wallpaperRecommendList
            recommendList?.let {
                binding.recyclerRecommendView.models = it
            }
        } ?: showLoadingRecommend()

        // Toggles the clear button and the hint marquee as the search box gains or loses text.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.imgClear.visibility =
                        if (s?.isEmpty() == true) View.GONE else View.VISIBLE
                val empty = s?.isEmpty() == true
                // Runs in a lifecycle-bound coroutine. For empty text it waits 200 ms and checks
                // the box again, so the marquee only reappears if the box is still empty. Example:
                // the text is cleared and a letter is typed 100 ms later, and the marquee stays
                // hidden. Non-empty text hides it at once.
                this@WallpaperSearchActivity.scopeNetLife {
                    if (empty) {
                        delay(200L) // 延迟200毫秒
                        if (binding.edtSearch.text.isNotEmpty()) return@scopeNetLife
                    }
                    binding.marqueeView.visibility = if (empty) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Shows a loading state on hotLayout and runs the request inside its onRefresh callback, which
     * showLoading triggers. It fills the same views as the extra-based branch of initData.
     * recommendModel is assigned last, after the views are filled.
     */
    fun showLoadingRecommend() {
        binding.hotLayout.state().onRefresh {
            scope {
                val model = Post<WallpaperRecommendModel>("unifiedWallpaper/getInfo") {
                    addCommonBody()
                }.await()

                val searchWordList = model.wallpaperSearchWordList
                if (searchWordList != null) {
                    renderHotItems(searchWordList)
                    val names = searchWordList.map { it.title }
                    binding.marqueeView.startWithList(names)
                } else {
                    binding.marqueeView.startWithText(getString(R.string.search_like))
                }

                model.wallpaperRecommendList?.let { binding.recyclerRecommendView.models = it }
                recommendModel = model
            }
        }.showLoading()
    }

    /**
     * Appends one inflated row per hot item to flowLayoutHot without clearing it first, so each
     * call adds rows. Rank text is index + 1, and the first three ranks get their own colours.
     * Example: the third item shows "3" in yellow_color4 with the hot icon hidden. Only index 0
     * shows the icon.
     */
    private fun renderHotItems(list: List<HotItem>) = list.forEachIndexed { index, item ->
        val itemBinding = LayoutSearchHotItemBinding.inflate(layoutInflater)
        itemBinding.imgHot.visibility = if (index == 0) View.VISIBLE else View.GONE
        itemBinding.tvNumUser.text = "${index + 1}"
        itemBinding.tvName.text = item.title
        itemBinding.tvNum.text = item.heat
        itemBinding.tvNumUser.setTextColor(
            when (index) {
                0 -> ContextCompat.getColor(this, R.color.green_color5)
                1 -> ContextCompat.getColor(this, R.color.purple_color2)
                2 -> ContextCompat.getColor(this, R.color.yellow_color4)
                else -> ContextCompat.getColor(this, R.color.grey_color2)
            }
        )
        val root = itemBinding.root
        root.setOnClickListener {
            // 400毫秒内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // The view's tag holds the time of the last accepted click, and a missing tag counts
            // as 0, so the first click always passes. Example: clicks at 1000 and 1300 ms accept
            // only the first (300 is not above 400), while a click at 1401 is accepted. The other
            // click handlers in this class use the same rule.
            if (currentTimeMillis - ((root.tag as? Long) ?: 0L) > 400L) {
                root.tag = currentTimeMillis
                // Marks the search as coming from a hot item before searching by its title.
                selectedTab = 3
                performSearch(item.title)
            }
        }
        binding.flowLayoutHot.addView(itemBinding.root)
    }

    /**
     * Lays out recommendations in a two-column grid with 10-unit spacing, the dp flag set, and
     * dividers on the outer edges too. Each WallpaperModel picks the small or regular item layout
     * from its isSmall flag.
     */
    fun setupRecommendRecycler() {
        binding.recyclerRecommendView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            addType<WallpaperModel> {
                if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper
            }
            onBind {
                bindWallpaperItems()
            }
            // Tapping either item container opens VideoDetailActivity with every wallpaper model
            // in the grid and the tapped item's position, so the detail screen can page through
            // the whole list.
            onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                this@WallpaperSearchActivity.startActivity(VideoDetailActivity::class.java) {
                    val list = models?.filterIsInstance<WallpaperModel>() ?: emptyList()
                    putExtra("data", WallpaperData(modelPosition, null, null, null, 1, 1, list))
                }
            }
        }
    }

    /**
     * Keeps at most five terms, oldest first and newest last. A repeated term is moved to the end,
     * not duplicated. Example: [a,b,c,d,e] plus "f" drops "a" to give [b,c,d,e,f], while [a,b,c]
     * plus "b" gives [a,c,b]. Writing the value notifies observeSearchHistory, which redraws the
     * tags.
     */
    fun saveSearchHistory(keyword: String) {
        val setting = AppSettings
        // The double-bang throws if the stored value is null. An empty string means there is no
        // history yet.
        val oldTags = setting.wallpaperSearchTags.value!!
        val tempList: MutableList<String> = if (oldTags.isEmpty()) {
            mutableListOf()
        } else {
            // 使用Gson解析
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(oldTags, type).toMutableList()
        }
        // 检查是否已存在该关键词
        if (tempList.contains(keyword)) {
            // 如果存在，则移除现有的关键词
            tempList.remove(keyword)
        } else if (tempList.size > 4) {
            // Runs only when the term is new and the list already has five entries, so adding the
            // term keeps the count at five.
            tempList.removeAt(0)
        }
        // 添加关键词到列表的末尾
        tempList.add(keyword)

        // 使用Gson转换为字符串
        setting.wallpaperSearchTags.value = Gson().toJson(tempList)
    }

    /**
     * Rebuilds the whole results area for each search: two new fragments in a fixed order (Dynamic
     * at index 0, Static at index 1), a new navigator and a new pager adapter.
     */
    fun setupTabs(keyword: String) {
        val titles = listOf(
            resources.getString(R.string.dynamic_wallpaper),
            resources.getString(R.string.static_wallpaper)
        )
        val fragments =
            listOf(
                WallpaperSearchListFragment.newInstance(WallpaperType.Dynamic, keyword, recommendModel, selectedTab),
                WallpaperSearchListFragment.newInstance(WallpaperType.Static, keyword, recommendModel, selectedTab)
            )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Returning null draws no indicator line. The selected tab is shown only by the title
            // views' own backgrounds.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return SearchWallpaperTitleView(context).apply {
                    text = titles[index]
                    // These params are set as LinearLayout.LayoutParams because onSelected and
                    // onDeselected cast getLayoutParams to that type. The size comes from the
                    // navigator's size at the moment each title is created.
                    layoutParams = LinearLayout.LayoutParams(commonNavigator.width, commonNavigator.height).apply {
                        rightMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    // Resources.getFont needs API 26. Older devices use ResourcesCompat, and the
                    // font is left unset if no context is given.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        typeface = commonNavigator.resources.getFont(R.font.shark)
                    } else if (context != null) {
                        typeface = ResourcesCompat.getFont(context, R.font.shark)
                    }
                    // Tapping a title moves the pager to that page, with the same 400 ms
                    // repeat-click rule.
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - ((tag as? Long) ?: 0L) > 400L) {
                            tag = currentTimeMillis
                            binding.viewpager.currentItem = index
                        }
                    }
                }
            }
        }

        binding.magicIndicator.navigator = commonNavigator

        // Removes the callback from the previous search so the indicator receives each pager event
        // once.
        pageChangeCallback?.let { binding.viewpager.unregisterOnPageChangeCallback(it) }
        // Forwards every pager scroll, state and selection event to the indicator, so the titles
        // follow swipes as well as taps.
        val callback = object : ViewPager2.OnPageChangeCallback() {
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
        }
        pageChangeCallback = callback
        binding.viewpager.registerOnPageChangeCallback(callback)

        // Replacing the adapter discards the previous search's fragments.
        binding.viewpager.adapter = ActivityPagerAdapter(this, fragments)

        // Runs once after the next layout pass, when the pager can accept a page change. It jumps
        // to the page for wallpaperType without animation, then removes itself so later layouts do
        // not snap back. Each new search starts on that page again.
        binding.viewpager.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val position =
                    if (wallpaperType == WallpaperType.Dynamic) 0 else 1
                binding.viewpager.setCurrentItem(position, false)
                binding.viewpager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * A blank term falls back to the hint currently shown in the marquee. If there is no message
     * at that position, the method returns before changing any view.
     */
    fun performSearch(keyword: String) {
        var keyword = keyword
        if (keyword.isBlank()) {
            keyword =
                binding.marqueeView.messages.getOrNull(binding.marqueeView.position)?.toString()
                    ?: return
        }
        binding.searchLayout.visibility = View.VISIBLE
        binding.normalLayout.visibility = View.GONE
        // The box is written only when it is blank, so text already there is left as it is.
        // setSelection puts the cursor after the inserted term.
        if (binding.edtSearch.text.isBlank()) {
            binding.edtSearch.setText(keyword)
            binding.edtSearch.setSelection(keyword.length)
        }
        hideKeyboard()
        // History is saved before the tabs are built, so the history observer's redraw does not
        // depend on the results setup.
        saveSearchHistory(keyword)
        setupTabs(keyword)
    }

    /**
     * Hides the soft keyboard attached to the search box's window. Flag 0 means no special hide
     * options.
     */
    fun hideKeyboard() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
    }

    /**
     * The clear button goes back to the normal layout. The keyboard search action and the search
     * text both search the box's content as a typed search. The back arrow goes through
     * onBackPressed, so it follows the same leave-or-close rule.
     */
    fun bindClickListeners() {
        val imgClear = binding.imgClear
        imgClear.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((imgClear.tag as? Long) ?: 0L) > 400L) {
                imgClear.tag = currentTimeMillis
                closeSearch()
            }
        }
        // Returning true consumes only the search action. Other editor actions fall through to
        // default handling.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                selectedTab = 1
                performSearch(binding.edtSearch.text.toString())
                true
            } else {
                false
            }
        }
        val tvSearch = binding.tvSearch
        tvSearch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((tvSearch.tag as? Long) ?: 0L) > 400L) {
                tvSearch.tag = currentTimeMillis
                selectedTab = 1
                performSearch(binding.edtSearch.text.toString())
            }
        }
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((ivBack.tag as? Long) ?: 0L) > 400L) {
                ivBack.tag = currentTimeMillis
                onBackPressed()
            }
        }
    }

    /**
     * 搜索结果页的标签标题
     */
    inner class SearchWallpaperTitleView(context: Context?) : SimplePagerTitleView(context) {
        /**
         * Fixes every title at 137 by 31 dp, converted with the system display metrics and
         * centred.
         */
        init {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 137f, Resources.getSystem().displayMetrics
            ).toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 31f, Resources.getSystem().displayMetrics
            ).toInt()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }

        /**
         * The unselected style uses grey 14 sp text, a 34 dp left padding (48 dp when selected),
         * 10 dp side margins and the plain title background. The cast requires the LinearLayout
         * params set in getTitleView.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            run {
                setTextColor(resources.getColor(R.color.grey_color2))
                getPaint().setFakeBoldText(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                )
                val layoutParams: LinearLayout.LayoutParams =
                    getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
                layoutParams.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
                layoutParams.gravity = Gravity.CENTER
                setLayoutParams(layoutParams)
                setBackgroundResource(R.drawable.bg_titleview)
            }
        }

        /**
         * The selected style uses black 15 sp text with a wider left padding. The background
         * depends on the index: page 0 uses one selected drawable and every other page uses the
         * second.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            run {
                setTextColor(resources.getColor(R.color.black))
                getPaint().setFakeBoldText(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                )
                val layoutParams: LinearLayout.LayoutParams =
                    getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
                layoutParams.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
                layoutParams.gravity = Gravity.CENTER
                setLayoutParams(layoutParams)
                if (index == 0) {
                    setBackgroundResource(R.drawable.search_results_selected)
                } else {
                    setBackgroundResource(R.drawable.search_results_selected2)
                }
            }
        }
    }

    /**
     * Clearing the text fires the text watcher, which hides the clear button and brings the
     * marquee back after its 200 ms check. The results pager is only hidden, not torn down.
     */
    private fun closeSearch() {
        binding.edtSearch.setText("")
        binding.imgClear.visibility = View.GONE
        binding.searchLayout.visibility = View.GONE
        binding.normalLayout.visibility = View.VISIBLE
    }

    /**
     * Each stored history value redraws both history views. An empty value hides them and stops
     * there. Otherwise the JSON is parsed and a new tag adapter is built from the result.
     */
    fun observeSearchHistory() {
        val setting = AppSettings
        val oldTags = setting.wallpaperSearchTags
        oldTags.observe(this) { tags ->
            binding.searchHistory.visibility =
                    if (tags.isNotEmpty()) View.VISIBLE else View.GONE
            binding.flowLayoutHistory.visibility =
                    if (tags.isNotEmpty()) View.VISIBLE else View.GONE
            if (tags.isEmpty()) return@observe
            // 将字符串解析为List<String>
            val gson = Gson()
            val type: Type = object : TypeToken<List<String>>() {}.type
            // filterNotNull drops JSON nulls, so a stored ["a",null] shows only "a".
            val tempList = gson.fromJson<List<String>>(tags, type).filterNotNull().toMutableList()
            binding.flowLayoutHistory.adapter = TagAdapter.create(tempList) {
                onCreateView { parent, position, _ ->
                    TextView(parent.context).apply {
                        // 设置文本颜色
                        setTextColor(Color.parseColor("#000000"))
                        // 设置文本大小
                        textSize = 13f
                        // 设置文本内容
                        text = tempList[position]
                        // 设置背景
                        setBackgroundResource(R.drawable.shape_tag)
                        // 设置填充
                        setPadding(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                21f,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                21f,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            )
                                .toInt()
                        )
                    }
                }
            }

            // Searching from a tag saves it again, which moves it to the end of the history and
            // triggers this observer once more.
            binding.flowLayoutHistory.setOnTagClickListener { _, position, _ ->
                selectedTab = 2
                performSearch(tempList[position])
            }
        }
    }
}
