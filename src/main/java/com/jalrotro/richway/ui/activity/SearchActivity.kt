/*
 * Runs the font search screen. On open it shows a loading layout, then hot searches and
 * recommended fonts from SearchViewModel. It then runs keyword searches and shows the paged
 * results in a two-column grid. Every search starts the same way: a UI event sets keyword and then
 * calls mViewModel.search. The fontList observer renders the page, saves keyword into the search
 * history (at most three tags) and writes it back into the edit box. initView registers all
 * observers before calling loadData, and an initial keyword passed by intent is searched in
 * onResume.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.old.api.FontSearchRecommendApi
import com.jalrotro.richway.net.old.model.Font
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import adapter.FontListAdapter
import adapter.RecommendAdapter
import app.ad.AdScene
import config.FeatureSwitch
import viewmodel.SearchViewModel
import app.binding.TimeUtils
import app.binding.UmEventReporter
import databinding.ActivitySearchBinding
import app.tag.TagAdapter
import storage.UserSession
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

class SearchActivity : BaseActivity<ActivitySearchBinding>() {
    private lateinit var mViewModel: SearchViewModel
    /**
     * Time of the last accepted reload tap, used to drop taps less than 500 ms apart.
     */
    private var lastClickTime = 0L
    /**
     * The current search term; the fontList observer saves it to history and echoes it into the
     * edit box, so it must be set before each search call.
     */
    private var keyword = ""

    //搜索历史标签
    private lateinit var historyTags: List<String>

    //标签adapter
    private lateinit var tagFlowAdapter: TagAdapter<String>

    //列表adapter
    private val fontListAdapter by lazy {
        FontListAdapter(emptyList())
    }

    private val recommendAdapter by lazy {
        RecommendAdapter(emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(PageViewModel("字体搜索页", ""))
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Handles both fresh searches and load-more pages; a null or empty list switches back to
        // the normal layout with the empty group shown.
        mViewModel.fontList.observe(this) {
            binding.refreshLayout.isVisible = !it.isNullOrEmpty()
            binding.normalLayout.isVisible = it.isNullOrEmpty()
            binding.emptyGroup.isVisible = it.isNullOrEmpty()

            // The clear button and hint are shown after any result arrives, even an empty one.
            binding.clearButton.isVisible = true
            binding.hintLayout.isVisible = true


            // The result is appended only when the grid already has items and the view model is
            // past page 1; otherwise the list is replaced.
            if (fontListAdapter.items.isNotEmpty() && mViewModel.currentPage > 1) {
                //加载更多
                if (it != null) {
                    fontListAdapter.addAll(it)
                }
                insertAdItem()
            } else {
                //刷新
                val result = mutableListOf<Font>()
                // With the nav_card switch on, an extra Font with id -1 is put before the fifth
                // font, so it lands at position 4. For example, 6 fonts give 7 items, and 3 fonts
                // give no extra item.
                it?.forEachIndexed { index, font ->
                    if (index == 4 && FeatureSwitch.isOn(AdScene.nav_card)) {
                        result.add(Font(-1, 0, "", "", "", "", ""))
                    }
                    result.add(font)
                }
                fontListAdapter.submitList(result)
            }

            // Runs on every page, so paging also moves the keyword to the front of the history.
            saveHistoryTag(keyword)

            // Echoes the keyword so that searches started from a hot item or a history tag also
            // show in the box. The cursor is then placed at the end.
            binding.searchEdit.setText(keyword)
            binding.searchEdit.setSelection(binding.searchEdit.text.length)

            //结束刷新
            binding.refreshLayout.finishRefresh()
            //结束加载更多
            binding.refreshLayout.finishLoadMore()
        }

        mViewModel.recommendData.observe(this) {
            // A null list and an empty list both hide the recommendation grid; only a non-empty
            // list is submitted.
            val list = it?.fontList
            if (list != null) {
                binding.normalLayout.visibility = View.VISIBLE
                binding.loadingLayout.root.visibility = View.GONE

                if (list.isNotEmpty()) {
                    binding.recommendRecycler.visibility = View.VISIBLE
                    binding.recommendEmpty.visibility = View.VISIBLE
                    recommendAdapter.submitList(list)
                } else {
                    binding.recommendRecycler.visibility = View.GONE
                    binding.recommendEmpty.visibility = View.GONE
                }
            } else {
                binding.recommendRecycler.visibility = View.GONE
                binding.recommendEmpty.visibility = View.GONE
            }

            // Null data means the load failed: the error view is shown and the hot section hidden
            // until the reload button retries.
            if (it == null) {
                binding.loadView.showError()
                binding.hotLayout.visibility = View.GONE
            } else {
                binding.loadView.showContent()
                binding.hotLayout.visibility = View.VISIBLE
            }

            it?.fontHeatList?.let { hotItems -> showHotItems(hotItems) }
        }
        mViewModel.loading.observe(this) {
            // The loading layout stands in for the normal one until the hot words load or fail.
            binding.normalLayout.visibility = if (it) View.GONE else View.VISIBLE
            binding.loadingLayout.root.visibility = if (it) View.VISIBLE else View.GONE
        }


        // Read before onResume, which starts the search when this extra is present.
        keyword = intent.getStringExtra("fast_search") ?: ""

        ImmersionBar.with(this).statusBarView(binding.statusBarView).init()
        initHistoryTags()
        initRecommendList()
        bindListeners()
        initFontList()


        // Called after the observers are registered, so the first hot and recommendation data
        // reaches them.
        mViewModel.loadData(this)

        try {
            binding.searchEdit.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every resume, so returning to this screen reruns the search for the
        // last keyword.
        if (keyword.isNotEmpty()) {
            mViewModel.search(this, keyword)
        }
    }

    private fun bindListeners() {
        binding.clearButton.setOnClickListener { onClearClicked() }
        binding.loadView.setReloadClickListener {
            // Debounce: taps at 1000 ms and 1300 ms give a gap of 300, which is under 500, so the
            // second is ignored.
            if (System.currentTimeMillis() - lastClickTime < 500) return@setReloadClickListener
            lastClickTime = System.currentTimeMillis()
            binding.loadView.showLoading()
            mViewModel.loadData(this)
        }
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.searchButton.setOnClickListener { onSearchClicked() }
        binding.backButton.setOnClickListener { onBackClicked() }
    }

    /**
     * 清除按钮点击
     */
    private fun onClearClicked() {
        // Resets the screen to the state initFontList sets up. keyword itself is left unchanged,
        // so a later onResume still searches it.
        binding.searchEdit.setText("")
        fontListAdapter.submitList(emptyList())
        binding.refreshLayout.isVisible = false
        binding.normalLayout.isVisible = true
        binding.clearButton.isVisible = false
        binding.hintLayout.isVisible = false
    }

    /**
     * 键盘动作变化
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The search action is always consumed, even with blank text, so the keyboard does nothing
        // else with it. Other actions return false and get their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = binding.searchEdit.text
            if (!text.isBlank()) {
                keyword = text.toString()
                mViewModel.search(this@SearchActivity, keyword)
            }
            return true
        }
        return false
    }

    /**
     * 搜索按钮点击
     */
    private fun onSearchClicked() {
        val text = binding.searchEdit.text
        // Blank input is ignored; a search runs only with a non-blank term.
        if (!text.isBlank()) {
            keyword = text.toString()
            mViewModel.search(this@SearchActivity, keyword)
        }
    }

    /**
     * 返回按钮
     */
    private fun onBackClicked() {
        finish()
    }

    private fun initRecommendList() {
        binding.recommendRecycler.layoutManager = QuickGridLayoutManager(this, 2)
        binding.recommendRecycler.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { _, _, position ->
            onRecommendItemClicked(position)
        }
    }

    /**
     * 点击推荐列表子项
     */
    private fun onRecommendItemClicked(position: Int) {
        // Looks up the item by the clicked position in the adapter's current list and opens its
        // detail by id and name.
        startActivity(
            FontDetailActivity.newIntent(
                this, recommendAdapter.items[position].id, recommendAdapter.items[position].name
            )
        )
    }

    /**
     * 初始化列表，控制默认无数据、刷新、加载更多逻辑
     */
    private fun initFontList() {
        // Same two-column grid as the recommendations. Pull-to-refresh stays off, so only
        // load-more drives the refresh layout.
        binding.fontRecycler.layoutManager = QuickGridLayoutManager(this, 2)
        binding.fontRecycler.adapter = fontListAdapter
        fontListAdapter.setOnItemClickListener { _, _, position ->
            onFontItemClicked(position)
        }
        //初始禁用刷新
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }

        binding.refreshLayout.isVisible = false
        binding.normalLayout.isVisible = true

        binding.clearButton.isVisible = false
        binding.hintLayout.isVisible = false
    }

    /**
     * 上拉加载更多
     */
    private fun onLoadMore() {
        // Paging stops once currentPage reaches pageCount (for example, page 3 of 3), and the
        // footer shows no more data. Otherwise the third argument, true, requests the next page of
        // the same keyword.
        if (mViewModel.currentPage >= mViewModel.pageCount) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            binding.refreshLayout.setNoMoreData(true)
            return
        }
        mViewModel.search(this, keyword, true)
    }

    /**
     * 点击列表子项
     */
    private fun onFontItemClicked(position: Int) {
        startActivity(
            FontDetailActivity.newIntent(
                this, fontListAdapter.items[position].id, fontListAdapter.items[position].name
            )
        )
    }

    /**
     * Appends one id -1 entry after each load-more page, only while the nav_card switch is on.
     */
    private fun insertAdItem() {
        if (FeatureSwitch.isOn(AdScene.nav_card)) {
            fontListAdapter.add(Font(-1, 0, "", "", "", "", ""))
        }
    }

    /**
     * 显示热搜列表，空列表时不处理
     */
    @SuppressLint("MissingInflatedId", "SetTextI18n")
    private fun showHotItems(list: List<FontSearchRecommendApi.HotItem>) {
        // An empty list returns early, so any earlier hot views stay in place.
        if (list.isEmpty()) return
        // Clears the views added by an earlier load, so a reload doesn't duplicate rows.
        binding.hotContainer.removeAllViews()
        list.forEachIndexed { index, item ->
            val view = LayoutInflater.from(this).inflate(R.layout.layout_search_hot_item, null)

            // Only the first row shows the hot icon. The first three ranks get their own number
            // colours; from the fourth rank on, the layout's default colour is kept.
            if (index == 0) {
                view.findViewById<ImageView>(R.id.img_hot).visibility = View.VISIBLE
            }

            view.findViewById<TextView>(R.id.tv_num).apply {
                // Ranks are shown 1-based: index 0 shows "1".
                text = (index + 1).toString()
                when (index) {
                    0 -> {
                        setTextColor(this@SearchActivity.getResources().getColor(R.color.green_color5))
                    }
                    1 -> {
                        setTextColor(this@SearchActivity.getResources().getColor(R.color.purple_color2))
                    }
                    2 -> {
                        setTextColor(this@SearchActivity.getResources().getColor(R.color.yellow_color4))
                    }
                    else -> Unit
                }
            }
            view.findViewById<TextView>(R.id.tv_name).text = item.title
            view.findViewById<TextView>(R.id.tv_num_user).text = item.heat

            // A tap searches the item's title as the new keyword.
            view.setOnClickListener { onHotItemClicked(item) }

            binding.hotContainer.addView(view)
        }
    }

    /**
     * 点击热搜项
     */
    private fun onHotItemClicked(item: FontSearchRecommendApi.HotItem) {
        keyword = item.title
        mViewModel.search(this, keyword)
    }

    /**
     * Rebuilds the history tags from UserSession. It is called at start and again from
     * saveHistoryTag after each change.
     */
    private fun initHistoryTags() {
        // History saved on an earlier day is wiped; a time of 0 means none was saved.
        if (!TimeUtils.isSameDay(UserSession.searchHistoryTime) && UserSession.searchHistoryTime != 0L) {
            UserSession.searchHistory = emptySet()
        }

        //转存
        historyTags = UserSession.searchHistory.toMutableList()

        // Each tag is a TextView built in code, with 21 dp horizontal and 5 dp vertical padding
        // converted to pixels from the system display metrics.
        tagFlowAdapter = TagAdapter.create(historyTags){
            onCreateView { parent, position, _ ->
                val view = TextView(parent.context)
                view.setTextColor(Color.parseColor("#000000"))
                view.textSize = 13f
                view.text = historyTags[position]
                view.setBackgroundResource(R.drawable.shape_tag)
                view.setPadding(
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
                    ).toInt(),
                )
                view
            }
        }

        binding.tagFlowLayout.adapter = tagFlowAdapter
        // The position indexes historyTags, the same list the adapter was created from.
        binding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
            keyword = historyTags[position]
            mViewModel.search(this, keyword)
        }

        // The history title and tags are hidden together when there is no history.
        if (historyTags.isEmpty()) {
            binding.historyTitle.visibility = View.GONE
            binding.tagFlowLayout.visibility = View.GONE
        } else {
            binding.historyTitle.visibility = View.VISIBLE
            binding.tagFlowLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the history and the current time, and that time drives the day check in
     * initHistoryTags. For example, history [a, b, c] with key d gives [d, a, b, c], which trims
     * to [d, a, b].
     */
    private fun saveHistoryTag(key: String) {
        val tags = mutableListOf<String>()
        tags.add(key)
        tags.addAll(UserSession.searchHistory.filter { it != key })

        // The key goes in front and any earlier copy of it is dropped before trimming to three,
        // so the history keeps up to three distinct tags. For example, history [a, b, c] plus key
        // b gives [b, a, c].
        val filterTags = if (tags.size > 3) {
            tags.subList(0, 3)
        } else {
            tags
        }
        UserSession.searchHistory = filterTags.toSet()
        UserSession.searchHistoryTime = System.currentTimeMillis()

        // The adapter is created in initHistoryTags. The check skips the rebuild if a result comes
        // back before that adapter exists.
        if (::tagFlowAdapter.isInitialized) {
            historyTags = filterTags
            initHistoryTags()
        }
    }
}
