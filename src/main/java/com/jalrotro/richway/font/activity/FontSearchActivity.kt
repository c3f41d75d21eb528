/*
 * Runs a font search screen that shows hot keywords, a marquee of hot titles and a grid of
 * recommended fonts until the user searches. Searches can start from the IME search action, the
 * search button, a history tag, a hot item or a keyword passed in the intent. Each of these calls
 * performSearch, which fills the edit box, records the keyword in AppSettings.fontSearchTags as a
 * JSON list and sets currentKeyword. It then shows loading on refreshLayout, whose onRefresh block
 * posts to unifiedFont/search page by page. Saving history changes the observed setting, which
 * rebuilds the history tags.
 */
package com.jalrotro.richway.font.activity

import app.ad.AdListBuilder
import app.ad.AdModel
import app.binding.UmEventReporter
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.jalrotro.richway.font.model.FontListModel
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.font.model.FontRecommendModel
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import app.ui.binding.ActivityFontSearchBinding
import app.ui.binding.LayoutSearchHotItemBinding
import font.list.bindFontItem
import kotlinx.coroutines.delay
import ui.adapter.bindNavItem
import app.kvstore.AppSettings
import app.tag.TagAdapter

class FontSearchActivity :
    BaseActivity<ActivityFontSearchBinding>() {

    /**
     * Records which entry point started the latest search: 0 for the intent keyword, 1 for typing
     * or the search button, 2 for a history tag and 3 for a hot item.
     */
    private var searchSource = 0

    private var recommendModel: FontRecommendModel? = null
    /**
     * Empty when the extra is absent; a non-empty value triggers a search in initView and makes
     * back leave the screen directly.
     */
    val keywordFromIntent: String by lazy {
        intent.getStringExtra("keyword") ?: ""
    }
    /**
     * Sent as the "name" field of every page request, so it must be set before loading starts.
     */
    private var currentKeyword = ""


    /**
     * Subclassing TypeToken keeps the generic List<String> type for Gson; this token is used when
     * saving history.
     */
    private class HistoryTypeToken : TypeToken<List<String>>()

    /**
     * Same type as HistoryTypeToken; this one is used when reading history for display.
     */
    private class HistoryListTypeToken : TypeToken<List<String>>()


    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
    }


    fun observeSearchHistory() {
        // Rebuilds the history views on every change of the stored JSON; an empty string hides
        // both views and skips parsing.
        AppSettings.fontSearchTags.observe(this) { json ->
            val hasSearched = json.isNotEmpty()
            binding.searchHistory.visibility = if (hasSearched) View.VISIBLE else View.GONE
            binding.flowLayoutHistory.visibility = if (hasSearched) View.VISIBLE else View.GONE
            if (!hasSearched) return@observe
            // newest search first
            val tags = Gson().fromJson<List<String>>(json, HistoryListTypeToken().type)
                .reversed().toMutableList()
            // The adapter and the click listener both index into the reversed list, so stored
            // ["a","b","c"] shows c, b, a and tapping position 0 searches "c".
            binding.flowLayoutHistory.adapter = TagAdapter.create(tags) {
                onCreateView { parent, index, _ ->
                    TextView(parent.context).apply {
                        setTextColor(Color.parseColor("#000000"))
                        textSize = 13f
                        text = tags[index]
                        setBackgroundResource(R.drawable.shape_tag)
                        // Horizontal padding of 21dp and vertical padding of 5dp, converted to
                        // pixels with the system display metrics.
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
            binding.flowLayoutHistory.setOnTagClickListener { _, position, _ ->
                setSearchSource(2)
                performSearch(tags[position])
            }
        }
    }


    /**
     * Appends one inflated row per hot item to flowLayoutHot; the displayed rank is index + 1.
     */
    private fun populateHotList(hotItems: List<FontRecommendModel.HotItem>) {
        hotItems.forEachIndexed { index, hotItem ->
            LayoutSearchHotItemBinding.inflate(this.layoutInflater).apply {
                // Only the first item shows the hot icon, and ranks 1 to 3 get their own colours
                // while later ranks share grey.
                imgHot.visibility = if (index == 0) View.VISIBLE else View.GONE
                tvNum.text = (index + 1).toString()
                tvName.text = hotItem.title
                tvNumUser.text = hotItem.heat
                tvNum.setTextColor(
                    when (index) {
                        0 -> ContextCompat.getColor(this@FontSearchActivity, R.color.green_color5)
                        1 -> ContextCompat.getColor(this@FontSearchActivity, R.color.purple_color2)
                        2 -> ContextCompat.getColor(this@FontSearchActivity, R.color.yellow_color4)
                        else -> ContextCompat.getColor(this@FontSearchActivity, R.color.grey_color2)
                    }
                )
                // ignore repeated clicks within 400 ms
                root.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The row's tag holds the last accepted click time; a missing tag counts as 0,
                    // so the first click always passes.
                    val lastClickTime = root.tag as? Long
                    if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                        root.tag = currentTimeMillis
                        setSearchSource(3)
                        performSearch(hotItem.title)
                    }
                }
                binding.flowLayoutHot.addView(this.root)
            }
        }
    }


    /**
     * Both lists use two-column grids; the recommend list binds only FontModel, while the result
     * list also binds AdModel cards.
     */
    fun initRecyclerViews() {
        // 搜索推荐
        binding.recyclerRecommendView.grid(2).setup {
            addType<FontModel>(R.layout.item_font)
            onBind {
                bindFontItem()
            }
            R.id.item_root.onClick {
                startActivity(
                    FontDetailActivity.createIntent(
                        this@FontSearchActivity, getModel<FontModel>()
                    )
                )
            }
        }

        // 正常搜索列表
        binding.recyclerView.grid(2).setup {
            addType<FontModel>(R.layout.item_font)
            // Ad cards come from AdListBuilder.insertCardAds, which mixes them into each page of
            // results in initRefresh.
            addType<AdModel>(R.layout.item_nav_card)
            onBind {
                bindFontItem()
                bindNavItem()
            }
            R.id.item_root.onClick {
                startActivity(
                    FontDetailActivity.createIntent(
                        this@FontSearchActivity, getModel<FontModel>()
                    )
                )
            }
        }

    }


    fun initClickListeners() {
        binding.imgClear.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = it.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                it.tag = currentTimeMillis
                resetSearch()
            }
        }
        // Returning true consumes the IME search action; any other action returns false so default
        // handling goes on.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchSource(1)
                performSearch(binding.edtSearch.text.toString())
                true
            } else false
        }
        binding.tvSearch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = it.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                it.tag = currentTimeMillis
                setSearchSource(1)
                performSearch(binding.edtSearch.text.toString())
            }
        }
        binding.ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = it.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                it.tag = currentTimeMillis
                onBackPressed()
            }
        }
    }


    fun initViews() {

        observeSearchHistory()

        initRecyclerViews()

        // 设置推荐数据
        val model = intent.getParcelableExtra<Parcelable>("data") as? FontRecommendModel
        recommendModel = model
        if (model != null) {
            populateHotList(model.fontHeatList)
            binding.marqueeView.startWithList(model.fontHeatList.map { it.title })
            binding.recyclerRecommendView.models = model.fontRecommendList
        } else {
            showHotStateLayout()
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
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

            // A null Editable counts as length 1, so the clear button stays visible and the
            // marquee stays hidden.
            override fun afterTextChanged(s: Editable?) {
                binding.imgClear.visibility =
                    if (s?.length ?: 1 == 0) View.GONE else View.VISIBLE
                val needShow = (s?.length ?: 1) == 0
                // When the field becomes empty, the marquee reappears only if the field is still
                // empty after 200 ms, so quick retyping does not make it flash.
                this@FontSearchActivity.scopeNetLife {
                    if (needShow) {
                        delay(200)
                    }
                    binding.marqueeView.visibility =
                        if (needShow && binding.edtSearch.length() == 0) View.VISIBLE else View.GONE
                }
            }

        })
    }


    /**
     * Loads results with the refresh layout's page index, requesting 20 per page for
     * currentKeyword.
     */
    fun initRefresh() {
        binding.refreshLayout.onRefresh {
            scope {
                val model = Post<FontListModel>("unifiedFont/search") {
                    addCommonBody(
                        "name" to currentKeyword,
                        "size" to 20,
                        "current" to index
                    )
                }.await()
                val records = model.records
                if (records != null) {
                    addData(
                        AdListBuilder.insertCardAds(records)
                    ) { this@onRefresh.index < model.pages }
                    binding.normalLayout.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.groupEmpty.visibility = View.GONE
                } else {
                    // Null records or a failed request switch to the empty view only on the first
                    // page; later pages leave the shown results alone.
                    if (index == 1) {
                        binding.normalLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                        binding.groupEmpty.visibility = View.VISIBLE
                    }
                }
            }.catch {
                if (index == 1) {
                    binding.normalLayout.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.groupEmpty.visibility = View.VISIBLE
                }
            }
        }
    }


    fun performSearch(initialKeyword: String) {
        // A blank keyword falls back to the marquee's currently shown title, so searching with an
        // empty box while the marquee shows "X" searches "X"; with no titles, nothing happens.
        if (initialKeyword.isBlank() && binding.marqueeView.messages.isEmpty()) return
        val keyword =
            if (initialKeyword.isBlank()) binding.marqueeView.messages[binding.marqueeView.position].toString() else initialKeyword
        binding.edtSearch.setText(keyword)
        binding.edtSearch.setSelection(keyword.length)
        hideKeyboard()
        // History is saved before the request, so the observer adds the tag even if the search
        // returns nothing.
        saveSearchHistory(keyword)

        currentKeyword = keyword

        // Starting the loading state runs the onRefresh block from initRefresh, which reads
        // currentKeyword set just above.
        binding.refreshLayout.showLoading()
    }

    fun setSearchSource(i: Int) {
        searchSource = i
    }

    /**
     * initRefresh has to register the refresh handler before the intent keyword search calls
     * showLoading.
     */
    override fun initView() {
        binding.toolbar.apply {
            ImmersionBar.with(this@FontSearchActivity).titleBarMarginTop(this).init()
        }
        initViews()
        initClickListeners()
        initRefresh()

        if (keywordFromIntent.isNotEmpty()) {
            searchSource = 0
            performSearch(keywordFromIntent)
        }
    }


    override fun onBackPressed() {
        // From the results view, back returns to the hot and recommend view; it leaves the screen
        // only from that view or when opened with a keyword.
        if (binding.normalLayout.visibility == View.VISIBLE || keywordFromIntent.isNotEmpty()) {
            super.onBackPressed()
        } else {
            resetSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(
            PageViewModel("字体搜索页", "")
        )
    }

    fun saveSearchHistory(keyword: String) {
        val appSettings = AppSettings
        // Assumes the setting already holds a value; an empty string starts a fresh list.
        val json = appSettings.fontSearchTags.value!!
        val tags = if (json.isEmpty()) {
            mutableListOf<String>()
        } else {
            Gson().fromJson<List<String>>(json, HistoryTypeToken().type).toMutableList()
        }

        // keep at most five entries, the latest at the end
        if (tags.contains(keyword)) {
            tags.remove(keyword)
        } else if (tags.size > 4) {
            tags.removeAt(0)
        }
        tags.add(keyword)

        // Writing the setting notifies the observer from observeSearchHistory, which redraws the
        // history tags.
        appSettings.fontSearchTags.setValue(Gson().toJson(tags))
    }

    /**
     * Clearing the text also sets off afterTextChanged, which brings the marquee back after its
     * delay.
     */
    private fun resetSearch() {
        binding.edtSearch.setText("")
        binding.imgClear.visibility = View.GONE
        binding.normalLayout.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    /**
     * Fallback used when the intent carries no recommend data; the state layout's loading runs
     * this request and fills the same views as initViews.
     */
    fun showHotStateLayout() {
        binding.hotLayout.state().onRefresh {
            scope {
                val model = Post<FontRecommendModel>("unifiedFont/getInfo") {
                    addCommonBody()
                }.await()
                populateHotList(model.fontHeatList)
                binding.marqueeView.startWithList(model.fontHeatList.map { item -> item.title })
                binding.recyclerRecommendView.models = model.fontRecommendList
                recommendModel = model
            }
        }.showLoading()
    }

}
