/*
 * Shows a two-column, page-loaded grid of earphone animations for one type id, fetched from
 * earphone/getList and mixed with ad cards. The list at position 0 also gets a leading custom
 * entry that the user can fill with a picked video. loadData starts the refresh layout, whose
 * onRefresh runs loadList; loadList hides the skeleton set up in setupRecycler, adds the custom
 * entry on page 1, inserts ads and hands the rows to the layout. onBindItem draws each row by
 * model class. The on…Changed methods patch loaded models by id, and the shared customEvents
 * refreshes the position-0 custom entry.
 */
package earphone.list

import android.Manifest
import android.animation.Animator
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ad.AdListBuilder
import app.ad.AdManager
import app.ad.AdScene
import app.ad.AdModel
import app.base.BaseBindingFragment
import app.binding.DrawableRequestListener
import app.binding.GlideImageEngine
import app.binding.UmEventReporter
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import app.ui2.ToastUtils
import app.kvstore.AppSettings
import app.model.PermissionCallback
import app.model.PermissionHelper
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.ui.binding.FragmentBtEarphoneListBinding
import app.ui.binding.ItemEarphoneResBinding
import app.ui.binding.ItemEarphoneResUploadBinding
import app.ui.binding.ItemNavCardBinding
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.earphone.activity.BtEarphoneDetailActivity
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.earphone.bean.EarphoneResItemInfo
import com.jalrotro.richway.earphone.bean.UpdateCollectStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateCustomEarphoneEvent
import com.jalrotro.richway.earphone.bean.UpdateUseCountStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateUseStatusEvent
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModelListModel
import com.jalrotro.richway.utils.PageViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.CoroutineScope

class EarphoneListFragment : BaseBindingFragment<FragmentBtEarphoneListBinding>() {
    /**
     * Skeleton rows shown over the grid from setupRecycler until the first loadList response hides
     * them; null before setupRecycler runs.
     */
    private var skeletonLoader: SkeletonScreen? = null

    /**
     * Type id read from the "param1" argument and sent as typeId in every list request; stays 0
     * when no arguments are set.
     */
    private var type = 0

    /**
     * Total from the last list response; the load-more decision in loadList uses pages, not this
     * value.
     */
    private var total = 1
    /**
     * Read from the "position" argument; only 0 adds the custom entry on the first page and
     * observes customEvents.
     */
    private var position = 0


    companion object {
        /**
         * Held by the companion, so one instance is shared by every fragment in the process; only
         * position-0 fragments observe it.
         */
        private val customEvents = MutableLiveData<UpdateCustomEarphoneEvent>()

        fun getCustomEvents(): MutableLiveData<UpdateCustomEarphoneEvent> = customEvents


        /**
         * position picks which list this is, and only position 0 gets the custom entry. typeId
         * is sent as the typeId of each list request.
         */
        fun newInstance(position: Int, typeId: Int) =
            EarphoneListFragment().apply {
                // These keys must match the ones onCreate reads back.
                arguments = Bundle().apply {
                    putInt("position", position)
                    putInt("param1", typeId)
                }
            }
    }

    override fun initView() {
        setupRecycler()
    }

    override fun loadData() {
        // On an empty result the view given to the empty callback is made INVISIBLE, so it keeps
        // its space in the layout.
        binding.refreshLayout.onEmpty {
            (this as ViewGroup).visibility = View.INVISIBLE
        }.onRefresh {
            // Each refresh or load-more runs loadList in a coroutine, passing the layout so
            // loadList can read its page index and add the page; autoRefresh triggers the first
            // load.
            scope {
                loadList(this@onRefresh)
            }
        }.autoRefresh()
        // The first view is reported with isInUse false; loadList reports true from page 2 onward.
        trackPageView(false)
    }

    fun setupRecycler() {
        binding.rvEarphoneRes.grid(2)
            .setup {
                // Each model class maps to one layout, and that layout id is the item view type
                // that onCreate compares against.
                addType<EarphoneResItemInfo>(R.layout.item_earphone_res_upload)
                addType<AdModel>(R.layout.item_nav_card)
                addType<EarphoneAnimInfoModel>(R.layout.item_earphone_res)
                // nav cards span the whole row
                onCreate {
                    (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                        itemViewType == R.layout.item_nav_card
                }
                onBind {
                    onBindItem(this, this@setup)
                }
                onClick(R.id.itemRoot) {
                    when (val model = getModel<Any>()) {
                        is EarphoneAnimInfoModel -> BtEarphoneDetailActivity.launch(model)
                        is EarphoneResItemInfo -> {
                            // Type 0 is the state onBindItem draws with the Lottie animation
                            // instead of a cover; a click on it asks for READ_MEDIA_VIDEO and
                            // opens the picker, while any other type opens the detail screen
                            // directly.
                            if (model.type == 0) {
                                XXPermissions.with(context)
                                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                                    .interceptor(PermissionCallback(PermissionHelper(context)))
                                    .request(object : OnPermissionCallback {
                                        override fun onDenied(permissions: List<String>, never: Boolean) {
                                            // Only a permanent denial shows a toast; a plain
                                            // denial is silent, so the next tap asks again.
                                            if (never) {
                                                ToastUtils.showContextResToast(context, R.string.txt_open_recard)
                                            }
                                        }

                                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                            // The picker opens only when every requested
                                            // permission was granted.
                                            if (allGranted) {
                                                pickVideo(this@onClick, model)
                                            }
                                        }
                                    })
                            } else {
                                openDetail(model)
                            }
                        }
                    }


                }
                onClick(R.id.ivClose) {
                    // reset the custom upload entry to its default
                    val item = EarphoneResItemInfo.createDefault().also {
                        AppSettings.instance.custromEarphoneResItem = it
                    }
                    // The bound instance is changed in place rather than replaced, then position
                    // 0, where the custom entry sits on the first page, is rebound.
                    getModel<EarphoneResItemInfo>().let {
                        it.videoUrl = item.videoUrl
                        it.type = item.type
                    }
                    adapter.notifyItemChanged(0)
                }
            }

        // Load-more stays enabled; the hasMore lambda that loadList passes to addData decides when
        // paging stops.
        binding.refreshLayout.setEnableLoadMore(true)
        // The skeleton wraps the grid's real adapter and shows item_earphone_res_skeleton rows
        // until loadList calls hide.
        skeletonLoader = Skeleton.bind(binding.rvEarphoneRes)
            .adapter(binding.rvEarphoneRes.adapter)
            .load(R.layout.item_earphone_res_skeleton)
            .ignoreViewIds(*intArrayOf())
            .show()
    }

    fun onCollectStatusChanged(event: UpdateCollectStatusEvent) {
        val id = event.id
        // Any exception while walking the models is swallowed, so a call before the list exists
        // changes nothing.
        kotlin.runCatching {
            binding.rvEarphoneRes.models?.forEach { model ->
                if (model is EarphoneAnimInfoModel && model.id == id) {
                    // Only the flag is updated and no row is rebound, so the new value appears on
                    // that row's next bind.
                    model.isYes = event.isYes
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both type and position keep their default of 0.
        arguments?.let {
            type = it.getInt("param1")
            position = it.getInt("position")
        }


        if (position == 0) {
            // Observed with the fragment as lifecycle owner, so events are delivered only while
            // this fragment is started.
            customEvents.observe(this) { event: UpdateCustomEarphoneEvent ->
                kotlin.runCatching {
                    binding.rvEarphoneRes.run {
                        // The custom entry is expected as the first model; if the first model is
                        // anything else, such as before the first page loads, nothing changes.
                        val item = bindingAdapter.models?.firstOrNull()
                        if (item is EarphoneResItemInfo) {
                            // The stored item's cover, video and type are copied onto the existing
                            // model so the adapter keeps the same object.
                            val item2 = AppSettings.instance.customEarphoneResItem2
                            item.let {
                                it.coverUrl = item2.coverUrl
                                it.videoUrl = item2.videoUrl
                                it.type = item2.type
                            }
                            bindingAdapter.notifyItemChanged(0)
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (position == 0) {
            // Drops this fragment's observers from the shared live data.
            customEvents.removeObservers(this)
        }
    }

    fun onUseCountChanged(event: UpdateUseCountStatusEvent) {
        val id = event.id
        kotlin.runCatching {
            // Each model whose id matches gains one use and its row is rebound, e.g. useNumber 5
            // becomes 6 and the row's text is drawn again.
            binding.rvEarphoneRes.models?.forEachIndexed { index, model ->
                if (model is EarphoneAnimInfoModel) {
                    if (model.id == id) {
                        model.useNumber += 1
                        binding.rvEarphoneRes.adapter?.notifyItemChanged(index)
                    }

                }
            }
        }
    }

    fun onUseStatusChanged(event: UpdateUseStatusEvent) {
        val newId = event.newId
        val oldId = event.oldId
        kotlin.runCatching {
            // Rebinds both the newly used and the previously used rows; onBindItem picks the
            // in-use row by comparing with AppSettings earphoneUserResInfo, so that setting must
            // already hold the new item.
            binding.rvEarphoneRes.models?.forEachIndexed { index, model ->
                if (model is EarphoneAnimInfoModel) {
                    if (model.id == newId || model.id == oldId) {
                        binding.rvEarphoneRes.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun trackPageView(isInUse: Boolean) {
        // requireActivity throws if the fragment is not attached; only BtEarphoneListActivity
        // hosts produce a report.
        val activity = requireActivity()
        if (activity is BtEarphoneListActivity) {
            val currentTitle: String = activity.currentTitle
            // A blank title skips the report.
            if (!currentTitle.isBlank()) {
                UmEventReporter.reportPageView(
                    PageViewModel("耳机弹窗", currentTitle, isPageLoad = isInUse)
                )
            }
        }
    }

    private suspend fun CoroutineScope.loadList(model: PageRefreshLayout) {
        // Asks for 30 records of this type for the layout's current page index; page 1 is the
        // first page, as the index == 1 checks below rely on.
        val listModel = Post<EarphoneAnimInfoModelListModel>("earphone/getList") {
            addCommonBody("typeId" to type, "size" to 30, "current" to model.index)
        }.await()
        // Hidden on every response; later calls act on an already hidden skeleton.
        skeletonLoader?.hide()
        total = listModel.total
        // When records is null, no data is added for this page.
        listModel.records?.let {
            val resultList = it.toMutableList<Any>().apply {
                // E.g. position 0, page 1 with 30 records gives 31 rows (custom entry at index 0)
                // before ads are inserted.
                if (position == 0 && model.index == 1) {
                    // 自定义的数据创建

                    add(
                        0,
                        AppSettings.instance.customEarphoneResItem2
                    )
                }
            }
            // The flag tells insertAds whether this is the first page.
            val loader = AdListBuilder.insertAds(model.index == 1, resultList)
            if (model.index > 1) {
                trackPageView(true)
            }
            // The lambda reports whether more pages remain: page 2 of 5 gives true, page 5 of 5
            // gives false and load-more stops.
            model.addData(loader) {
                model.index < listModel.pages
            }
        }
    }
    private fun openDetail(item: EarphoneResItemInfo) {
        // The custom entry is converted to the model the detail screen takes and launched with the
        // extra true flag.
        val model = item.toEarphoneAnimInfoModel()
        BtEarphoneDetailActivity.launch(model, true)
    }
    private fun pickVideo(model: BindingAdapter.BindingViewHolder, item: EarphoneResItemInfo) {
        PictureSelector.create(model.context)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setFilterVideoMaxSecond(20)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result returns without opening anything; with several items
                    // the last one's real path is used.
                    val realPath = result?.lastOrNull()?.realPath ?: return
                    // The picked path is written onto the list's own model before the detail
                    // screen opens.
                    item.videoUrl = realPath
                    // 构造一个 EarphoneAnimInfoModel

                    openDetail(item)
                }

                override fun onCancel() {

                }

            })
    }

    private fun onBindItem(
        holder: BindingAdapter.BindingViewHolder,
        adapter: BindingAdapter,
    ) {
        when (val model = holder.getModel<Any>()) {
            is AdModel -> {
                val bind = holder.getBindingOrNull<ItemNavCardBinding>()
                // An ad model is drawn only when the holder's binding is an ItemNavCardBinding.
                if (bind != null) {
                    // drop the card once the ad is closed
                    AdManager.showNative(AdScene.nav_card, bind.root) {
                        // The close callback removes the card at the position the holder has when
                        // the ad is closed, keeping the model list and the adapter in step.
                        adapter.mutable.removeAt(holder.modelPosition)
                        adapter.notifyItemRemoved(holder.modelPosition)
                    }
                }
            }

            is EarphoneAnimInfoModel -> {
                val binding = holder.getBinding<ItemEarphoneResBinding>()
                binding.tvEarphoneResName.text = model.name
                binding.tvEarphoneResDesc.text = model.getUseDesc()
                val ivBgRes = binding.ivBgRes
                // Corners are 22dp converted to pixels with the system display metrics, after a
                // center crop.
                Glide.with(ivBgRes).load(model.url).placeholder(R.drawable.earphone_placeholder).listener(
                    DrawableRequestListener(ivBgRes)
                ).transform(
                    CenterCrop(),
                    RoundedCorners(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 22f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                ).into(ivBgRes)
                binding.ivVip.isVisible = model.vipFlag

                // A row shows the in-use status only when its id matches the stored in-use
                // resource; with no stored resource every row shows the default icons.
                val res = AppSettings.instance.earphoneUserResInfo
                if (res == null || res.id != model.id) {
                    binding.iv1.isVisible = true
                    binding.iv2.isVisible = true
                    binding.llStatusUse.isVisible = false
                } else {
                    // isInvisible keeps the icons' space so the row layout does not shift while
                    // the status block shows.
                    binding.iv1.isInvisible = true
                    binding.iv2.isInvisible = true
                    binding.llStatusUse.isVisible = true
                }

            }

            is EarphoneResItemInfo -> {
                val binding = holder.getBinding<ItemEarphoneResUploadBinding>()
                if (model.type == 0) {
                    val ivBgRes = binding.ivBgRes
                    // The listener removes itself at the end of the first play, then loops frames
                    // 120 to 210 forever; without the removal each later end would restart the
                    // loop setup.
                    ivBgRes.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            ivBgRes.removeAnimatorListener(this)
                            ivBgRes.cancelAnimation()
                            ivBgRes.setMinAndMaxFrame(120, 210)
                            ivBgRes.repeatCount = LottieDrawable.INFINITE
                            ivBgRes.playAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    // The first play starts 350 ms after binding.
                    ivBgRes.postDelayed({
                        ivBgRes.playAnimation()
                    }, 350)
                    // The group is hidden for the type-0 animation state and shown once a cover
                    // image is drawn.
                    binding.group.isGone = true
                } else {
                    val ivBgRes = binding.ivBgRes
                    Glide.with(ivBgRes).load(model.coverUrl).placeholder(R.drawable.earphone_placeholder).listener(
                        DrawableRequestListener(ivBgRes)
                    ).transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 22f, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    ).into(ivBgRes)

                    binding.group.isVisible = true
                }

            }
        }

    }
}
