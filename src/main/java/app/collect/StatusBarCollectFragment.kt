/*
 * Shows the user's collected status bars in a two-column grid, loading six per request from
 * CollectStatusBarListApi. The fields page and totalPages are shared by the request callback and
 * the load-more listener. Each successful response adds its records to the adapter or replaces
 * them, stores the server's page count and advances page. The load-more listener compares page
 * with totalPages before it requests again.
 */
package app.collect

import android.view.View
import app.base.BaseBindingFragment
import app.ui.adapter.StatusBarListAdapter
import app.ui.binding.CollectStatusbarListBinding
import app.ui.binding.EmptyViewBinding
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.CollectStatusBarListApi
import com.jalrotro.richway.net.old.api.StatusBarListApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.StatusBarDetailActivity
import com.xcs.ttwallpaper.R
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call
import com.hjq.http.EasyHttp

class StatusBarCollectFragment : BaseBindingFragment<CollectStatusbarListBinding>() {
    /**
     * Next page to request, starting at 1; it only advances on success, so a failed page is
     * requested again.
     */
    private var page = 1
    /**
     * Replaced by the response's pages on every success, so before any reply load-more may go up
     * to page 2.
     */
    private var totalPages = 2
    private val adapter: StatusBarListAdapter by lazy { StatusBarListAdapter(emptyList()) }


    override fun initView() {
        initViews()
    }

    override fun loadData() {
        loadStatusBars(false)
    }

    private fun loadStatusBars(isLoadMore: Boolean) {
        NetManager.buildRequest(
            EasyHttp.post(this),
            CollectStatusBarListApi(),
            mapOf(
                "size" to 6,
                "current" to page,
            )
        )
            .request(object :
                HttpCallbackProxy<HttpResponse<StatusBarListApi.StatusBarListData?>>(null) {
                override fun onStart(call: Call?) {
                    super.onStart(call)
                    // Only the first page shows the full loading state; later pages rely on the
                    // refresh layout's footer.
                    if (page > 1) return
                    binding.statusView.showLoading()
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // The reply can arrive after the fragment is detached, so view updates are
                    // skipped then.
                    if (!isAdded) return
                    // Hides the adapter's empty view so only the failed state is visible.
                    adapter.emptyView?.visibility = View.GONE
                    binding.statusView.showFailed()
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore()
                }

                override fun onSucceed(result: HttpResponse<StatusBarListApi.StatusBarListData?>) {
                    super.onSucceed(result)
                    if (!isAdded) return
                    binding.statusView.hideStatus()
                    result.data?.records?.let{
                        // Appends only when loading more onto existing items; otherwise the list
                        // is replaced, for example on the first page.
                        if (isLoadMore && adapter.items.isNotEmpty()) {
                            adapter.addAll(it)
                        } else {
                            adapter.submitList(it)
                        }
                    }
                    // A null or empty page marks the list as having no more data.
                    if (result.data?.records == null || result.data?.records?.isEmpty() == true) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    result.data?.let { totalPages = it.pages }
                    // With pages = 3, after three successes page is 4, which is greater than
                    // totalPages, so the next load-more stops.
                    page++
                }
            })
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            QuickGridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter

        val emptyBinding = EmptyViewBinding.inflate(layoutInflater)
        emptyBinding.tvToOther.visibility = View.VISIBLE
        adapter.emptyView = emptyBinding.root
        emptyBinding.tvEmpty.text = context?.resources?.getString(R.string.no_collect_statusbar)
        emptyBinding.tvToOther.text = context?.resources?.getString(R.string.to_see_statusbar)
        // Sets HomeActivity.statusBarRefreshFlow, then finishes the hosting activity.
        emptyBinding.tvToOther.setOnClickListener {
            HomeActivity.statusBarRefreshFlow.value = true
            activity?.finish()
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(StatusBarDetailActivity.createIntent(
                requireContext(),
                adapter.items[position]
            ))
        }
        // Reload retries the current page, and appends it when that page is past the first.
        binding.statusView.setReloadClickListener { loadStatusBars(page > 1) }
        // Pull-to-refresh is off; only loading more at the bottom fetches data.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            if (page > totalPages) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(true)
                return@setOnLoadMoreListener
            }
            loadStatusBars(true)
        }
    }
}
