/*
 * Shows a two-column list of skin wallpapers loaded page by page from the server, with a
 * full-width horizontal row of hot picks at the top that also holds a user-chosen video as a
 * custom skin. initView sets up the list first, then the buttons, then starts the refresh, whose
 * load uses the index held by the refresh layout. Opening any item starts SkinDetailActivity with
 * a WallpaperData built from the list. The custom skin path lives in AppSettings.customSkinUrl,
 * which is written by pickVideo, read by each new CustomSkin and emptied by the delete button.
 */
package com.jalrotro.richway.wallpaper.skin

import android.Manifest
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.PageRefreshLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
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
import ui.adapter.bindWallpaperCard
import ui.adapter.bindWallpaperItems
import ui.adapter.bindNavItem
import app.ui.binding.CustomItemBinding
import app.ui.binding.HotItemBinding
import app.ui.binding.ItemHoverHeaderBinding
import app.ui.binding.SkinListBinding
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import app.binding.GlideImageEngine
import app.binding.UmEventReporter
import app.binding.startActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SkinListActivity : BaseActivity<SkinListBinding>() {
    /**
     * Total page count from the most recent response, stored by loadWallpapers and passed to
     * SkinDetailActivity; it stays 1 until the first response arrives.
     */
    var totalPages = 1

    override fun initView() {
        // Pads the title bar for the immersive status bar before any list content is set up.
        ImmersionBar.with(this).titleBar(binding.title).init()

        initRecyclerView()
        initButtons()
        initRefresh()
    }

    fun initRefresh() {
        // The refresh and load-more listener runs loadWallpapers in a coroutine scope bound to the
        // refresh layout; refreshing() starts the first load at once.
        binding.refreshLayout.onRefresh {
            scope {
                loadWallpapers(this@onRefresh)
            }
        }.refreshing()
        // Reports the first page view with isPageLoad false; later pages report it from
        // loadWallpapers.
        trackPage(false)
    }

    fun initButtons() {
        val btnBack = binding.back
        btnBack.setOnClickListener {
            // ignore clicks within 400 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click; on the first click it is null and
            // counts as 0, so the click always passes.
            val lastClickTime = btnBack.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                btnBack.tag = currentTimeMillis
                finish()
            }
        }

        val permissionSet = binding.permissionSet
        permissionSet.setOnClickListener {
            // ignore clicks within 400 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = permissionSet.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                permissionSet.tag = currentTimeMillis
                // The lambda given to PermissionDialog opens SkinCheckDialog; both are popups
                // shown on this activity.
                PermissionDialog(this, 2) {
                    SkinCheckDialog(this).showPopupWindow()
                }.showPopupWindow()
            }
        }
    }

    /**
     * Asks for READ_MEDIA_VIDEO, then opens a single-choice video picker; the chosen file's real
     * path is saved as the custom skin and passed to callback. Nothing happens if the user cancels
     * or the result has no path.
     */
    fun pickVideo(callback: (uri: String) -> Unit) {
        XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_VIDEO)
            .interceptor(PermissionCallback(PermissionHelper(this)))
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A toast is shown only when the denial is permanent; an ordinary denial is
                    // silent.
                    if (doNotAskAgain) {
                        ToastUtils.showContextResToast(this@SkinListActivity, R.string.txt_open_recard)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        PictureSelector.create(this@SkinListActivity)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideImageEngine.getInstance())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setFilterVideoMaxSecond(20)
                            .isDisplayCamera(false)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    // Only the first selected item is used; a null or empty
                                    // result, or a null realPath, skips both the save and the
                                    // callback.
                                    result?.firstOrNull()?.realPath?.let {
                                        AppSettings.customSkinUrl = it
                                        callback(it)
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
     * The default argument is read when the object is built, so each CustomSkin() reflects the
     * path saved at that moment, and an empty string means no custom skin.
     */
    class CustomSkin(val url: String = AppSettings.customSkinUrl)

    /**
     * Builds one page of rows and hands them to the refresh layout. On the first load, page 1 of
     * the same query fills the hot row and the index is moved to 2, so the main grid starts at
     * page 2; each call then fetches the page at the current index.
     */
    private suspend fun CoroutineScope.loadWallpapers(pageRefreshLayout: PageRefreshLayout) {
        val models = ArrayList<Any>()

        if (pageRefreshLayout.index == 1) {
            val listModel = Post<WallpaperListModel>("unifiedWallpaper/getOther") {
                addCommonBody("current" to 1, "queryType" to 4)
            }.await()
            listModel.records?.let { records ->
                models.add(HotListModel(records))
            }
            // Moving the index here makes the second request below fetch page 2 rather than
            // repeating page 1.
            pageRefreshLayout.index = 2
        }

        val model = Post<WallpaperListModel>("unifiedWallpaper/getOther") {
            addCommonBody("current" to pageRefreshLayout.index, "queryType" to 4)
        }.await()
        /**
         * Updated on every page so the detail screen and the more-pages check use the server's
         * latest count.
         */
        totalPages = model.pages
        model.records?.let { records ->
            val typeName = records.firstOrNull()?.typeName ?: ""
            models.add(HoverHeaderModel(typeName, records.size))
            // AdListBuilder.insertWapAds returns the records with ad models possibly mixed in.
            val list = AdListBuilder.insertWapAds(records)
            // Whichever item lands at index 1 is flagged small so initRecyclerView picks its small
            // layout; e.g. with records A, B, C and no ad inserted, B uses item_wallpaper_small.
            if (list.size > 1) {
                (list[1] as? WallpaperModel)?.isSmall = true
                (list[1] as? AdModel)?.isSmall = true
            }
            models.addAll(list)
        }
        /**
         * After the first grid page (index 2), every later page is reported as a page view with
         * isPageLoad true.
         */
        if (pageRefreshLayout.index > 2) {
            trackPage(true)
        }
        pageRefreshLayout.addData(models) {
            // Tells the layout whether more pages remain: with index 2 and 5 pages it returns
            // true, and with index 5 of 5 it returns false, which ends loading more.
            pageRefreshLayout.index < model.pages
        }
    }

    /**
     * Sends a page-view event with a fixed page title; revisit is passed through as isPageLoad.
     */
    fun trackPage(revisit: Boolean) {
        UmEventReporter.reportPageView(
            PageViewModel(
                pageTitle = "应用皮肤",
                pageSubcategory = "",
                isPageLoad = revisit
            )
        )
    }

    fun initRecyclerView() {
        // Two staggered columns with 10 dp gaps drawn around the grid edges as well as between
        // items.
        binding.recyclerView.staggered(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            addType<WallpaperModel> {
                // The small flag set in loadWallpapers picks the layout, so one model type can use
                // two layouts.
                if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper
            }
            addType<AdModel> {
                if (isSmall) R.layout.item_nav_wap_small else R.layout.item_nav_wap
            }
            addType<HotListModel>(R.layout.item_hot_layout)
            addType<HoverHeaderModel>(R.layout.item_hover_header)
            // Runs once per new view holder, so the hot row's inner list is configured here once
            // and only its data is swapped in onBind.
            onCreate {
                (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                    when (itemViewType) {
                        // Wallpaper and ad cards take one column; all other rows (hot list and
                        // hover header) span both columns.
                        R.layout.item_nav_wap, R.layout.item_nav_wap_small,
                        R.layout.item_wallpaper, R.layout.item_wallpaper_small -> false

                        else -> true
                    }

                getBindingOrNull<HotItemBinding>()?.let { binding ->
                    binding.hotImage.setImageResource(R.drawable.icon_qq)
                    // Horizontal inner list for the hot row, with 10 dp spacing between items.
                    binding.recyclerHot.linear(RecyclerView.HORIZONTAL).divider {
                        setDivider(10, true)
                    }.setup {
                        addType<CustomSkin>(R.layout.item_custom)
                        addType<WallpaperModel>(R.layout.item_wallpaper_hot)
                        onBind {
                            bindWallpaperCard()
                            getBindingOrNull<CustomItemBinding>()?.let { binding ->
                                val model = CustomSkin()
                                if (model.url.isNotEmpty()) {
                                    // Loads the saved video file as a center-cropped thumbnail
                                    // with 10 dp corners, converted with system metrics; at
                                    // density 3.0 this is 30 px.
                                    Glide.with(context).load(Uri.fromFile(File(model.url)))
                                        .apply(
                                            RequestOptions().transform(
                                                CenterCrop(), RoundedCorners(
                                                    TypedValue.applyDimension(
                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                        10f,
                                                        Resources.getSystem().displayMetrics
                                                    ).toInt()
                                                )
                                            )
                                        )
                                        .into(binding.customImage)
                                    binding.tvDiy.visibility = View.VISIBLE
                                    binding.ivDelete.visibility = View.VISIBLE
                                } else {
                                    // With no saved path, any earlier image is cleared and the
                                    // label and delete button are hidden.
                                    Glide.with(context).clear(binding.customImage)
                                    binding.tvDiy.visibility = View.GONE
                                    binding.ivDelete.visibility = View.GONE
                                }
                            }
                        }
                        // The custom-skin card is a header, so it stays at the start of the row
                        // and is left out of models.
                        addHeader(CustomSkin())
                        onClick(R.id.tv_add, R.id.customImage) {
                            getBindingOrNull<CustomItemBinding>()?.let { binding ->
                                if (binding.customImage.drawable != null) {
                                    startActivity(SkinDetailActivity::class.java) {
                                        putExtra(
                                            "data",
                                            WallpaperData(
                                                list = listOf(
                                                    WallpaperModel(
                                                        id = -1,
                                                        url = AppSettings.customSkinUrl, dynamicUrl = AppSettings.customSkinUrl
                                                    )
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // With no image yet, the user picks a video first; the
                                    // thumbnail is then shown and the detail screen opens for the
                                    // new path, which pickVideo has already saved.
                                    pickVideo { path ->
                                        Glide.with(context).load(Uri.fromFile(File(path)))
                                            .apply(
                                                RequestOptions().transform(
                                                    CenterCrop(),
                                                    RoundedCorners(
                                                        TypedValue.applyDimension(
                                                            TypedValue.COMPLEX_UNIT_DIP,
                                                            10f,
                                                            Resources.getSystem().displayMetrics
                                                        ).toInt()
                                                    )
                                                )
                                            )
                                            .into(binding.customImage)
                                        binding.tvDiy.visibility = View.VISIBLE
                                        binding.ivDelete.visibility = View.VISIBLE
                                        startActivity(SkinDetailActivity::class.java) {
                                            putExtra(
                                                "data",
                                                WallpaperData(
                                                    list = listOf(
                                                        WallpaperModel(
                                                            id = -1,
                                                            url = path, dynamicUrl = path
                                                        )
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        R.id.iv_delete.onClick {
                            // Emptying the saved path makes later binds, and later CustomSkin
                            // objects, treat the custom skin as absent.
                            AppSettings.customSkinUrl = ""
                            getBindingOrNull<CustomItemBinding>()?.let { binding ->
                                Glide.with(context).clear(binding.customImage)
                                binding.tvDiy.visibility = View.GONE
                                binding.ivDelete.visibility = View.GONE
                            }
                        }
                        R.id.item_wallpaper_hot.onClick {
                            // Only WallpaperModel items from the inner list are passed, with the
                            // clicked position as the start, page 1 and the latest totalPages.
                            val wallpapers = models!!.filterIsInstance<WallpaperModel>()
                            startActivity(SkinDetailActivity::class.java) {
                                putExtra(
                                    "data",
                                    WallpaperData(modelPosition, 4, null, null, 1, totalPages, wallpapers)
                                )
                            }
                        }
                    }
                }
            }
            // Binds both the grid cards and the full-width rows; the nested getBindingOrNull calls
            // fill only the views that match this holder.
            onBind {
                bindWallpaperItems()
                bindNavItem()
                getBindingOrNull<ItemHoverHeaderBinding>()?.let { binding ->
                    val model = getModel<HoverHeaderModel>()
                    binding.tvTitle.text = model.title
                    // The count is shown with the suffix "款" after the number.
                    binding.tvNum.text = model.num.toString() + "款"
                }

                getBindingOrNull<HotItemBinding>()?.let { binding ->
                    val model = getModel<HotListModel>()
                    binding.tvNum.text = model.records.size.toString() + "款"
                    // Replacing models on each bind loads the hot records into the inner list
                    // created in onCreate.
                    binding.recyclerHot.models = model.records
                }
            }
            onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                // Ads and header rows are filtered out, so the index passed is the clicked item's
                // position among wallpapers only, not its adapter position.
                val wallpapers = models!!.filterIsInstance<WallpaperModel>()
                val index = wallpapers.indexOf(getModel())
                startActivity(SkinDetailActivity::class.java) {
                    putExtra(
                        "data",
                        WallpaperData(
                            index, 4, null, null,
                            this@SkinListActivity.binding.refreshLayout.index, totalPages, wallpapers
                        )
                    )
                }
            }
            // When a hover header sticks to the top it gets a tinted background with 10 dp left
            // and bottom padding; when it is released its background is set back to white.
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    v.setBackgroundColor(Color.parseColor("#D8FBE7"))
                    v.setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0, 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                }

                override fun detachHover(v: View) {
                    v.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }
}
