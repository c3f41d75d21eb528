/*
 * Shows the user's collected earphone animations in a two-column grid, loading ten items per page
 * through a POST request. initList must run before any request, because it registers the item
 * type, binding and click handling, the empty layout, and the refresh and load-more listeners.
 * Requests also start from loadData, the reload button, pull-to-refresh and load-more. Every
 * response goes back into the same page and pageCount fields. Pull-to-refresh resets page to 1 and
 * replaces the list, and load-more appends until page exceeds the server's page total. A second
 * state layout covers the screen until the first response, whether success or failure, calls
 * showContent.
 */
package app.collect

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import app.base.BaseBindingFragment
import app.device.BluetoothHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import app.binding.DrawableRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.utils.addModels
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.FragmentEarphoneCollectListBinding
import app.ui.binding.ItemEarphoneResBinding
import com.jalrotro.richway.earphone.activity.BtEarphoneDetailActivity
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.CollectEarphoneListApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.xcs.ttwallpaper.R
import okhttp3.Call

/**
 * 我收藏的耳机动画
 */
class EarphoneListFragment : BaseBindingFragment<FragmentEarphoneCollectListBinding>() {
    private var refreshing = false
    /**
     * Next page to request, sent as "current"; it is raised only by a successful response and
     * reset only by pull-to-refresh.
     */
    private var page = 1
    /**
     * Page total from the latest successful response; the starting value only matters before the
     * first response arrives.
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
            CollectEarphoneListApi(),
            mutableMapOf("size" to 10, "current" to page)
        )
            .request(object : HttpCallbackProxy<HttpResponse<CollectEarphoneListApi.EarphoneListData>>(null) {
                override fun onStart(call: Call) {
                    super.onStart(call)
                    // Later pages use the load-more footer instead of the full-screen loading
                    // state.
                    if (page > 1) {
                        return
                    }
                    binding.statusView.showLoading()
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // Skips UI work if the response arrives after the fragment is detached.
                    if (!isAdded) return
                    binding.emptyLayout.root.visibility = View.GONE
                    // Tells the status view whether models are already shown; null models count as
                    // none.
                    binding.statusView.setFailStatus(binding.recyclerView.models.isNullOrEmpty().not())
                    // Marks the refresh as unsuccessful and closes both the refresh and load-more
                    // indicators.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore()
                    binding.stateLayout.showContent()
                }

                override fun onSucceed(response: HttpResponse<CollectEarphoneListApi.EarphoneListData>) {
                    super.onSucceed(response)
                    binding.stateLayout.showContent()
                    if (!isAdded) return
                    binding.statusView.hideStatus()
                    response.data?.records?.let { data ->
                        val list = binding.recyclerView.models ?: emptyList()
                        // Appends on load-more with items already present; the first load, a
                        // reload or a pull-to-refresh replaces all models.
                        if (loadMore && list.isNotEmpty()) {
                            binding.recyclerView.addModels(data)
                        } else {
                            binding.recyclerView.models = data
                        }
                        // Hidden whenever records is non-null, even when empty; the next check
                        // shows it again in that case.
                        binding.emptyLayout.root.visibility = View.GONE
                    }
                    if (response.data?.records.isNullOrEmpty()) {
                        binding.emptyLayout.root.visibility = View.VISIBLE
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // For example, if the server reports pages 2, page becomes 3 after the second
                    // success, and load-more then stops.
                    response.data?.let {
                        pageCount = it.pages
                    }
                    this@EarphoneListFragment.page += 1
                }
            })
    }

    private fun initList() {
        with(binding.recyclerView) {
            // Registers EarphoneAnimInfoModel with its item layout in a two-span grid.
            grid(2).setup {
                addType<EarphoneAnimInfoModel>(R.layout.item_earphone_res)
                onBind {
                    val model = getModel<EarphoneAnimInfoModel>()
                    with(getBinding<ItemEarphoneResBinding>()) {
                        tvEarphoneResName.text = model.name
                        // The image is center-cropped, then rounded by 22dp converted to pixels
                        // with the system density; at density 3.0 that is 66px.
                        Glide.with(ivBgRes)
                            .load(model.url)
                            .placeholder(R.drawable.earphone_placeholder)
                            .listener(DrawableRequestListener(ivBgRes))
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        22f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                                )
                            )
                            .into(ivBgRes)
                        // The description, VIP mark and usage status are always hidden in this
                        // collection list.
                        tvEarphoneResDesc.visibility = View.GONE
                        ivVip.visibility = View.GONE
                        llStatusUse.visibility = View.GONE
                    }
                }
                // Opens the detail screen for the model at the tapped item's position.
                onClick(R.id.itemRoot) {
                    val model = getModel<EarphoneAnimInfoModel>()
                    BtEarphoneDetailActivity.launch(model)
                }
            }
            // Two spans with 9dp spacing in pixels; the final true flag is passed to the
            // decoration as given.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        9f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    true
                )
            )
        }

        with(binding.emptyLayout) {
            tvEmpty.text = "还没有收藏过耳机动画"
            tvToOther.text = "去看看耳机动画"
            tvToOther.setOnClickListener {
                // Opens the headset page, then closes the host activity.
                BluetoothHelper.openHeadsetPage()
                activity?.finish()
            }
        }

        binding.statusView.setReloadClickListener {
            loadPage(false)
        }
        // Pull-to-refresh starts again from page 1 and replaces the models.
        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            page = 1
            loadPage(false)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Stops once page is past pageCount, showing the no-more-data footer while keeping
            // load-more enabled.
            if (page > pageCount) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(true)
                return@setOnLoadMoreListener
            }
            loadPage(true)
        }
        // Cleared by showContent in onSucceed or onFail once the first response arrives.
        binding.stateLayout.showLoading()
    }
}
