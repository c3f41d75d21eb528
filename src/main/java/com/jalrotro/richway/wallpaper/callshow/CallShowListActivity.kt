/*
 * Shows a two-column staggered list of call-show wallpapers with ads, loaded page by page from the
 * server, plus a horizontal hot row whose first cell holds a video the user picked. setupRefresh
 * fetches pages into the refresh layout. setupRecyclerView decides how each row looks and where
 * its clicks go. Taps open CallShowDetailActivity with a WallpaperData built from the loaded
 * models. The picked video path lives in AppSettings.callShowPath, which requestVideo writes, the
 * delete button clears and CustomImageModel reads.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.Manifest
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.HotListModel
import com.jalrotro.richway.net.latest.model.HoverHeaderModel
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.PermissionDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.xcs.ttwallpaper.R
import app.ad.AdListBuilder
import app.ad.AdModel
import app.kvstore.AppSettings
import app.ui.binding.CallShowListBinding
import app.ui.binding.CustomItemBinding
import app.ui.binding.HotItemBinding
import app.ui.binding.ItemHoverHeaderBinding
import ui.adapter.bindWallpaperCard
import ui.adapter.bindNavItem
import ui.adapter.bindWallpaperItems
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.ui2.ToastUtils
import app.binding.GlideImageEngine
import app.binding.UmEventReporter
import app.binding.startActivity
import java.io.File

class CallShowListActivity : BaseActivity<CallShowListBinding>() {

    /**
     * Holds the total page count (model.pages) from the last response, not the page now shown.
     * Every WallpaperData sent to the detail screen carries it.
     */
    var pageIndex: Int = 1

    /**
     * The status-bar margin is applied first. The list is configured before setupRefresh calls
     * showLoading, so the first page binds into an adapter that is already set up.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.title).init()

        setupRecyclerView()
        setupClickListeners()
        setupRefresh()
    }

    /**
     * Rebinds every row on return, so changes made on another screen (such as a new or cleared
     * callShowPath) show up. When no models are loaded yet, it does nothing.
     */
    override fun onResume() {
        super.onResume()
        val models = binding.recyclerView.models
        if (!models.isNullOrEmpty()) {
            binding.recyclerView.bindingAdapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.staggered(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            addType<WallpaperModel> {
                // isSmall is set only in setupRefresh, on the second item of each page, so only
                // that item uses the small layout.
                if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper
            }
            addType<AdModel> {
                if (isSmall) R.layout.item_nav_wap_small else R.layout.item_nav_wap
            }
            addType<HotListModel>(R.layout.item_hot_layout)
            addType<HoverHeaderModel>(R.layout.item_hover_header)
            onCreate {
                // Only wallpaper and nav items share a row; every other type spans the full width
                (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                    when (itemViewType) {
                        R.layout.item_nav_wap,
                        R.layout.item_nav_wap_small,
                        R.layout.item_wallpaper,
                        R.layout.item_wallpaper_small -> false
                        else -> true
                    }
                // Only hot rows have a HotItemBinding. Their nested horizontal adapter is built
                // once per created holder, not on every bind, and onBind later just swaps its
                // models.
                getBindingOrNull<HotItemBinding>()?.apply {
                    hotImage.setImageResource(R.drawable.icon_call)
                    recyclerHot.linear(RecyclerView.HORIZONTAL).divider {
                        setDivider(10, true)
                    }.setup {
                        addType<CustomImageModel>(R.layout.item_custom)
                        addType<WallpaperModel>(R.layout.item_wallpaper_hot)
                        onBind {
                            bindWallpaperCard()
                            getBindingOrNull<CustomItemBinding>()?.apply {
                                // A new CustomImageModel reads AppSettings.callShowPath when it is
                                // constructed, so each bind shows the path saved at that moment,
                                // not the one in the header.
                                val model = CustomImageModel()
                                if (model.url.isNotEmpty()) {
                                    // Type 1 is COMPLEX_UNIT_DIP. At a density of 3.0, the 10dp
                                    // corner radius becomes 30px.
                                    Glide.with(context)
                                        .load(Uri.fromFile(File(model.url)))
                                        .apply(
                                            RequestOptions().transform(
                                                CenterCrop(),
                                                RoundedCorners(
                                                    TypedValue.applyDimension(
                                                        1,
                                                        10f,
                                                        Resources.getSystem().displayMetrics
                                                    ).toInt()
                                                )
                                            )
                                        )
                                        .into(customImage)
                                    tvDiy.isVisible = true
                                    ivDelete.isVisible = true
                                } else {
                                    // Clearing the image also resets the drawable. The click
                                    // handler below checks that drawable to choose between opening
                                    // the saved video and picking a new one.
                                    Glide.with(context).clear(customImage)
                                    tvDiy.isVisible = false
                                    ivDelete.isVisible = false
                                }
                            }
                        }
                        // Leading entry for the user's own video
                        addHeader(CustomImageModel())
                        // If a thumbnail is showing, it opens the detail screen with the saved
                        // path as a single model with id -1. Otherwise it asks for permission and
                        // a video, shows the video's thumbnail and opens the detail screen with
                        // the new path.
                        onClick(R.id.tv_add, R.id.customImage) {
                            getBindingOrNull<CustomItemBinding>()?.apply {
                                if (customImage.drawable != null) {
                                    this@CallShowListActivity.startActivity(CallShowDetailActivity::class.java) {
                                        val model = WallpaperModel(id = -1, url = AppSettings.callShowPath)
                                        putExtra("data", WallpaperData(list = listOf(model)))
                                    }
                                } else {
                                    requestVideo { path ->
                                        Glide.with(context)
                                            .load(Uri.fromFile(File(path)))
                                            .apply(
                                                RequestOptions().transform(
                                                    CenterCrop(),
                                                    RoundedCorners(
                                                        TypedValue.applyDimension(
                                                            1,
                                                            10f,
                                                            Resources.getSystem().displayMetrics
                                                        ).toInt()
                                                    )
                                                )
                                            )
                                            .into(customImage)
                                        tvDiy.isVisible = true
                                        ivDelete.isVisible = true
                                        this@CallShowListActivity.startActivity(CallShowDetailActivity::class.java) {
                                            val model = WallpaperModel(id = -1, url = path)
                                            putExtra("data", WallpaperData(list = listOf(model)))
                                        }
                                    }
                                }
                            }
                        }
                        // Clearing the saved path means the next bind, and the next tap on the
                        // cell, treat the custom slot as empty.
                        R.id.iv_delete.onClick {
                            AppSettings.callShowPath = ""
                            getBindingOrNull<CustomItemBinding>()?.apply {
                                Glide.with(context).clear(customImage)
                                tvDiy.isVisible = false
                                ivDelete.isVisible = false
                            }
                        }
                        // The list is filtered from the nested adapter's models, so the custom
                        // header is left out. The refresh index is fixed at 1 here, not read from
                        // the refresh layout.
                        R.id.item_wallpaper_hot.onClick {
                            val list = models!!.filterIsInstance<WallpaperModel>()
                            this@CallShowListActivity.startActivity(CallShowDetailActivity::class.java) {
                                putExtra(
                                    "data",
                                    WallpaperData(modelPosition, 6, null, null, 1, pageIndex, list)
                                )
                            }
                        }
                    }
                }
            }
            // Each bind helper sets up only the binding type it recognizes, so one onBind serves
            // every outer row type.
            onBind {
                bindWallpaperItems()
                bindNavItem()
                getBindingOrNull<ItemHoverHeaderBinding>()?.apply {
                    val model = getModel<HoverHeaderModel>()
                    tvTitle.text = model.title
                    // The count comes from the number of records in the page, set in setupRefresh,
                    // not from a server total.
                    tvNum.text = "${model.num}款"
                }
                getBindingOrNull<HotItemBinding>()?.apply {
                    val model = getModel<HotListModel>()
                    tvNum.text = "${model.records.size}款"
                    // Setting models replaces the nested list's data but keeps the custom header
                    // added during onCreate.
                    recyclerHot.models = model.records
                }
            }
            // The index counts only WallpaperModels, so ads and headers do not shift it. With
            // [Hot, Header, W0, Ad, W1], tapping W1 gives index 1, and the detail list is [W0,
            // W1]. The value 6 matches the queryType used in the requests.
            onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                val list = models!!.filterIsInstance<WallpaperModel>()
                val index = list.indexOf(getModel<WallpaperModel>())
                this@CallShowListActivity.startActivity(CallShowDetailActivity::class.java) {
                    putExtra(
                        "data",
                        WallpaperData(index, 6, null, null, binding.refreshLayout.index, pageIndex, list)
                    )
                }
            }
            // While a header is pinned at the top, it gets a tinted background plus left and
            // bottom padding of 10dp, converted to pixels with the system display density.
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    v.setBackgroundColor(Color.parseColor("#FFF6D8"))
                    val padding = 10f
                    v.setPadding(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics).toInt()
                    )
                }

                // Detaching restores only the white background. The padding set in attachHover is
                // left in place.
                override fun detachHover(v: View) {
                    v.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * index is the refresh layout's page counter. The lambda's body runs on each refresh and
     * load-more inside a scope tied to the layout.
     */
    private fun setupRefresh() {
        binding.refreshLayout.onRefresh {
            scope {
                val list = ArrayList<Any?>()
                // The hot list is loaded only together with the first page
                if (index == 1) {
                    // The hot list always asks for current=1. After it, index is set to 2, so the
                    // first load asks the main list for page 2, not page 1.
                    val hot = Post<WallpaperListModel>("unifiedWallpaper/getOther") {
                        addCommonBody("current" to 1, "queryType" to 6)
                    }.await()
                    hot.records?.let { list.add(HotListModel(it)) }
                    index = 2
                }
                val model = Post<WallpaperListModel>("unifiedWallpaper/getOther") {
                    addCommonBody("current" to index, "queryType" to 6)
                }.await()
                // model.pages is the server's total page count, kept for the detail screen and for
                // the has-more check below.
                pageIndex = model.pages
                // Null or empty records add no header and no items. The header takes the first
                // record's typeName (or "" if it is null) and the count of this page's records.
                model.records?.takeIf { it.isNotEmpty() }?.let { records ->
                    list.add(HoverHeaderModel(records.first().typeName ?: "", records.size))
                    // The casts below show that the result can hold both WallpaperModel and
                    // AdModel entries.
                    val items = AdListBuilder.insertWapAds(records)
                    // The second item uses the small layout
                    if (items.size > 1) {
                        (items[1] as? WallpaperModel)?.isSmall = true
                        (items[1] as? AdModel)?.isSmall = true
                    }
                    list.addAll(items)
                }
                // The first load is reported once, at setup time. Only load-more pages above index
                // 2 report with isPageLoad set to true.
                if (index > 2) {
                    reportPage(true)
                }
                // The lambda tells the layout whether more pages remain. With pages=5, loading
                // stops once index reaches 5.
                addData(list) { index < model.pages }
            }
        }.showLoading()
        reportPage(false)
    }

    /**
     * Each listener gets its own view, so the time stored in that view's tag debounces only that
     * button.
     */
    private fun setupClickListeners() {
        val btnBack = binding.btnBack
        btnBack.setOnClickListener(BackClickListener(btnBack, this))

        val permissionSet = binding.permissionSet
        permissionSet.setOnClickListener(PermissionClickListener(permissionSet, this))
    }

    /**
     * The callback runs only after the permission is fully granted and the user picks a video with
     * a readable realPath. Denial, cancellation or an empty result never calls it.
     */
    fun requestVideo(callback: (videoPath: String) -> Unit) {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .interceptor(PermissionCallback(PermissionHelper(this)))
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // The toast is shown only when the permission was denied permanently. A plain
                    // denial ends silently.
                    if (doNotAskAgain) {
                        ToastUtils.showActivityResToast(this@CallShowListActivity, R.string.txt_open_recard)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // The gallery shows videos only, allows a single selection, filters by 20
                        // seconds and hides the camera entry.
                        PictureSelector.create(this@CallShowListActivity)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideImageEngine.getInstance())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setFilterVideoMaxSecond(20)
                            .isDisplayCamera(false)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    val videoPath = result?.firstOrNull()?.realPath
                                    // The callback runs before the path is saved to AppSettings,
                                    // so anything it reads from AppSettings.callShowPath still
                                    // holds the previous value.
                                    videoPath?.also {
                                        callback(it)
                                        AppSettings.callShowPath = it
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }
                }
            })
    }

    /**
     * isLoadMore is passed through as isPageLoad, telling load-more pages apart from the initial
     * page view.
     */
    private fun reportPage(isLoadMore: Boolean) {
        UmEventReporter.reportPageView(PageViewModel("来电秀", "", isPageLoad = isLoadMore))
    }

    // Clicks within 400 ms of the previous one are ignored
    class BackClickListener(private val view: View, private val activity: CallShowListActivity) :
        View.OnClickListener {
        /**
         * The time of the last accepted click is stored in the view's tag. On the first click the
         * tag is not a Long, so the time is compared against 0 and the click always passes.
         */
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            val view = view
            val tagTime = view.tag as? Long
            if (currentTimeMillis.minus(tagTime ?: 0L) > 400L) {
                view.tag = currentTimeMillis
                activity.finish()
            }
        }
    }

    // Clicks within 400 ms of the previous one are ignored
    class PermissionClickListener(private val view: View, private val activity: CallShowListActivity) :
        View.OnClickListener {
        /**
         * The same tag-based debounce as BackClickListener. The lambda given to PermissionDialog
         * is what opens CallShowCheckDialog.
         */
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            val view = view
            val tagTime = view.tag as? Long
            if (currentTimeMillis.minus(tagTime ?: 0L) > 400L) {
                view.tag = currentTimeMillis
                PermissionDialog(activity, 1) {
                    CallShowCheckDialog(activity).showPopupWindow()
                }.showPopupWindow()
            }
        }
    }

    /**
     * The default argument is evaluated each time the class is constructed, so each instance holds
     * the path saved at that moment. An empty url is treated as "no custom video" by the bind
     * code.
     */
    class CustomImageModel(val url: String = AppSettings.callShowPath)
}
