/*
 * Shows a two-column grid of fonts matching the "keyword" intent extra, fetched page by page from
 * SearchApi and opened in FontDetailActivity on tap. The refresh layout drives paging:
 * pull-to-refresh resets to page 1 and replaces the list, while load-more appends the next page
 * until the server's page count is passed. currentPage and totalPages are shared between the
 * listeners and the request callback, which advances the page only after a successful response.
 */
package com.jalrotro.richway.ui.activity

import adapter.FontListAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.SearchApi
import com.jalrotro.richway.net.old.config.HttpResponse
import databinding.RecommendFontBinding
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class RecommendFontActivity : BaseActivity<RecommendFontBinding>() {

    /**
     * Starts empty; loadData fills it through submitList or addAll.
     */
    private val adapterLazy = lazy { FontListAdapter(emptyList()) }
    private val keywordLazy = lazy { intent.getStringExtra("keyword") ?: "" }
    /**
     * The next page to request, counted from 1; it only advances in onSucceed.
     */
    private var currentPage = 1
    /**
     * Holds 2 only until the first response supplies the server's page count.
     */
    private var totalPages = 2
    private val adapter: FontListAdapter by adapterLazy
    private val keyword: String by keywordLazy

    override fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.titleBar)
            .init()
        binding.tvTip.text = "${keyword}设备暂时无法安装该字体"
        binding.ivBack.setOnClickListener { finish() }
        setupList()
    }

    private fun setupList() {
        binding.rvFont.layoutManager = QuickGridLayoutManager(this, 2)
        binding.rvFont.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            startActivity(FontDetailActivity.newIntent(
                this,
                adapter.items[i].id,
                adapter.items[i].name
            ))
        }

        // Resetting the page and passing false makes the response replace the list instead of
        // appending.
        binding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            loadData(false)
        }

        // With pages = 3, loads leave currentPage at 2, 3 and then 4, so the fourth load-more
        // stops here because 4 > 3.
        binding.refreshLayout.setOnLoadMoreListener {
            // Every page has already been loaded
            if (currentPage > totalPages) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(true)
                return@setOnLoadMoreListener
            }
            loadData(true)
        }

        loadData(false)
    }

    /**
     * Requests 8 records of the current page for the keyword.
     */
    private fun loadData(isLoadMore: Boolean) {
        NetManager.buildRequest(
            EasyHttp.post(this),
            SearchApi(),
            mapOf(
                "keyword" to keyword,
                "size" to 8,
                "current" to currentPage
            )
        )
            .request(object : HttpCallbackProxy<HttpResponse<SearchApi.SearchFontData>>(null) {
                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // currentPage is not advanced on failure, so the next pull retries the same
                    // page.
                    binding.refreshLayout.finishLoadMore(false)
                    binding.refreshLayout.finishRefresh()
                }

                override fun onSucceed(result: HttpResponse<SearchApi.SearchFontData>) {
                    result.data?.records?.let { records ->
                        if (isLoadMore && adapter.items.isNotEmpty()) {
                            adapter.addAll(records)
                        } else {
                            adapter.submitList(records)
                        }
                    }
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()

                    // currentPage advances even when records is null.
                    result.data?.pages?.let { pages -> totalPages = pages }
                    currentPage++
                }
            })
    }
}
