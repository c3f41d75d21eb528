/*
 * Shows status bar styles loaded over HTTP in a paged two-column staggered list, with refresh,
 * load-more, retry and removal of single items by their remove-ad view. page and totalPages drive
 * the requests, and each call asks for 20 records of the current page. On success, placeholders
 * are interleaved when an ad is cached, the batch is appended or replaces the adapter contents,
 * and page advances. Reselecting the home tab scrolls back to the top.
 */
package app.wallpaper

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ad.AdManager
import app.ad.AdScene
import app.base.BaseBindingFragment
import app.ui.adapter.StatusBarListAdapter
import app.ui.binding.StatusbarListFragmentBinding
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.StatusBarListApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.net.old.model.StatusBar
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.StatusBarDetailActivity
import com.xcs.ttwallpaper.R
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call
import com.hjq.http.EasyHttp

class StatusBarFragment : BaseBindingFragment<StatusbarListFragmentBinding>() {

    private val adapter by lazy {
        StatusBarListAdapter(emptyList())
    }

    /**
     * Sent as current in the next request; advanced only in onSucceed.
     */
    private var page = 1

    /**
     * Bound for load-more, overwritten by pages from each successful response.
     */
    private var totalPages = 2

    override fun initView() {
        setupViews()
    }

    // Placeholder item for the ad slot, only when an ad for this scene is available
    private fun createNavBar(): StatusBar? {
        // No cached ad means no placeholders are mixed into the batch.
        if (!AdManager.hasCache(AdScene.nav_wap)) {
            return null
        }
        return StatusBar(-1, "", "", 0)
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val statusBar = adapter.items[position]
            startActivity(StatusBarDetailActivity.createIntent(requireContext(), statusBar))
        }

        // Only the tapped item leaves the adapter; page and totalPages are untouched.
        adapter.addOnItemChildClickListener(R.id.iv_remove_ad) { adapter, view, position ->
            adapter.removeAt(position)
        }

        binding.statusView.setReloadClickListener {
            loadBars(false)
        }

        binding.refreshLayout.setOnRefreshListener {
            // A refresh restarts from the first page and replaces the list.
            page = 1
            loadBars(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Example: once page 5 has loaded with totalPages 5, page is 6 and load-more ends
            // without a request.
            if (page > totalPages) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setNoMoreData(true)
                return@setOnLoadMoreListener
            }
            loadBars(true)
        }

        HomeActivity.selectedTabLiveData.observe(viewLifecycleOwner) {
            // Ignored unless this fragment is resumed, so hidden tabs keep their scroll position.
            if (it && isResumed) {
                binding.mainAppbar.setExpanded(true)
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun loadData() {
        loadBars(false)
    }

    private fun loadBars(reset: Boolean) {
        NetManager.buildRequest(
            EasyHttp.post(this),
            StatusBarListApi(),
            mapOf(
                "size" to 20,
                "current" to page
            )
        ).request(object : HttpCallbackProxy<HttpResponse<StatusBarListApi.StatusBarListData>>(null) {

            override fun onStart(call: Call) {
                super.onStart(call)
                if (page == 1) {
                }
            }

            override fun onFail(e: Exception) {
                super.onFail(e)
                // Nothing is updated once the fragment is detached.
                if (!isAdded) return
                binding.statusView.setFailStatus(adapter.items.isNotEmpty())
                // The refresh is reported as failed; page stays the same, so a retry asks for it
                // again.
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore()
            }

            override fun onSucceed(data: HttpResponse<StatusBarListApi.StatusBarListData>) {
                super.onSucceed(data)
                if (!isAdded) return
                binding.statusView.hideStatus()
                // If data or records is null, the list is left alone, yet the spinners stop and
                // page still advances.
                data.data?.records?.apply {
                    val items = mutableListOf<StatusBar>()
                    forEachIndexed { index, statusBar ->
                        // An ad placeholder goes before the second item of every group of eight
                        if (index % 8 == 1) {
                            // For 20 records, a placeholder may precede indices 1, 9 and 17,
                            // giving up to 23 items.
                            createNavBar()?.also {
                                items.add(it)
                            }
                        }
                        items.add(statusBar)
                    }

                    // Load-more passes true and appends; with an empty list or a false flag, the
                    // batch replaces the list.
                    if (reset && adapter.items.isNotEmpty()) {
                        adapter.addAll(items)
                    } else {
                        adapter.submitList(items)
                    }
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                data.data?.run {
                    totalPages = pages
                }
                page++
            }
        })
    }
}
