/*
 * Shows the user's collected icons in a two-column grid, fetched by POST ten at a time. initView
 * must run first, because it attaches the adapter, the empty view and the listeners that loadPage
 * and its callbacks rely on; loadData then asks for the first page. The page and pageCount fields
 * are shared between the request callbacks and the load-more listener: each success advances page
 * and stores the server's page total. The load-more listener compares the two fields to decide
 * whether to request another page.
 */
package app.collect

import android.view.View
import app.base.BaseBindingFragment
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import app.ui.adapter.IconListAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import app.ui.binding.EmptyViewBinding
import app.ui.binding.FragmentIconCollectListBinding
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.CollectIconListApi
import com.jalrotro.richway.net.old.api.IconListApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.net.old.model.Icon
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.IconDetailActivity
import com.jalrotro.richway.ui.fragment.StatusBarHomeFragment
import com.xcs.ttwallpaper.R
import okhttp3.Call

/**
 * 我收藏的图标
 */
class CollectIconFragment : BaseBindingFragment<FragmentIconCollectListBinding>() {

    /**
     * Starts with no items; the grid and empty view are attached to it in initList.
     */
    private val adapter by lazy {
        IconListAdapter(emptyList())
    }
    /**
     * Number of the next page to request, sent as "current"; it grows only on success, so a failed
     * page is asked for again.
     */
    private var page = 1
    /**
     * Total page count from the last successful response; the starting value only matters before
     * the first response arrives.
     */
    private var pageCount = 2

    override fun initView() {
        initList()
    }

    override fun loadData() {
        loadPage(false)
    }

    private fun loadPage(loadMore: Boolean) {

        NetManager.buildRequest(
            EasyHttp.post(this),
            CollectIconListApi(),
            mutableMapOf("size" to 10, "current" to page)
        )
            .request(object : HttpCallbackProxy<HttpResponse<IconListApi.IconListData>>(null) {
                override fun onStart(call: Call) {
                    super.onStart(call)
                    // Only the first page shows the full-screen loading state; later pages use the
                    // refresh layout's load-more footer.
                    if (page > 1) {
                        return
                    }
                    binding.statusView.showLoading()
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // Responses can arrive after the fragment is detached, so UI work is skipped
                    // then.
                    if (!isAdded) return
                    // Hides the empty view so it does not show behind the failure status.
                    adapter.emptyView?.visibility = View.GONE
                    // Tells the status view whether earlier items are still on screen.
                    binding.statusView.setFailStatus(adapter.items.isNotEmpty())
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore()
                }

                override fun onSucceed(response: HttpResponse<IconListApi.IconListData>) {
                    super.onSucceed(response)
                    if (!isAdded) return
                    binding.statusView.hideStatus()
                    // Brings back the empty view that onFail hid.
                    adapter.emptyView?.visibility = View.VISIBLE

                    response.data?.records?.let { data ->
                        if (loadMore && adapter.items.isNotEmpty()) {
                            adapter.addAll(data)
                        } else {
                            adapter.submitList(data)
                        }
                    }
                    // Null data or no records turns the empty view on; nothing here turns it off
                    // again.
                    if (response.data?.records.isNullOrEmpty()) {
                        adapter.isEmptyViewEnable = true
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // For example, if the server reports 3 pages, page becomes 4 after the third
                    // success, and the next load-more ends with no more data.
                    response.data?.let {
                        pageCount = it.pages
                    }
                    // Advances even when the page came back empty.
                    this@CollectIconFragment.page += 1
                }
            })
    }


    private fun initList() {
        binding.recyclerView.layoutManager =
            QuickGridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        val emptyBinding = EmptyViewBinding.inflate(layoutInflater)
        emptyBinding.tvToOther.visibility = View.VISIBLE
        adapter.emptyView = emptyBinding.root

        emptyBinding.tvEmpty.text = resources.getString(R.string.no_collect_icon)
        emptyBinding.tvToOther.text =
            resources.getString(R.string.to_see_icon)

        // Sets both shared flags to true before finishing the host activity.
        emptyBinding.tvToOther.setOnClickListener {
            StatusBarHomeFragment.iconSelected.value = true
            HomeActivity.statusBarTabFlow.value = true
            activity?.finish()
        }

        // The lambda's adapter parameter shadows the field, so the item is read through the
        // qualified field and cast to Icon.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                IconDetailActivity.createIntent(
                    requireContext(),
                    this@CollectIconFragment.adapter.items[position] as Icon
                )
            )
        }


        // Retries with loadMore false, so the result replaces the list at the current page number.
        binding.statusView.setReloadClickListener {
            loadPage(false)
        }
        //禁用下拉刷新
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            // Once page is past pageCount, every page has been fetched; the footer shows the end
            // state and load-more stays enabled.
            if (page > pageCount) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(true)
                return@setOnLoadMoreListener
            }
            loadPage(true)
        }
    }
}
