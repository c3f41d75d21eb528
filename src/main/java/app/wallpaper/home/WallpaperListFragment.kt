/*
 * Shows one tab of a two-column wallpaper grid that loads pages from the unified wallpaper list
 * endpoint, mixes ads into each page and opens a detail screen that matches the wallpaper kind.
 * Arguments written by create are read lazily and decide the request's query type, the category id
 * and whether a horizontal sub-type bar appears. setupRecyclerView has to run before loadData,
 * because the refresh callback hides the skeleton it creates and sends the selectedTypeId it sets.
 * Picking a sub-type updates selectedTypeId and triggers a fresh refresh. Clicks copy the loaded
 * list, the current page index and the total page count into a WallpaperData extra.
 */
package app.wallpaper.home

import android.animation.Animator
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdListBuilder
import app.ad.AdModel
import app.base.BaseBindingFragment
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.GlideImageEngine
import app.binding.UmEventReporter
import app.binding.startActivity
import app.binding2.BindingMode
import app.kvstore.AppSettings
import app.model.PermissionCallback
import app.model.PermissionHelper
import app.ui.binding.FragmentWallpaperlistBinding
import app.ui.binding.ItemTypeBinding
import app.ui.binding.ItemWallpaperCustomBinding
import app.ui2.ToastUtils
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperCustom
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.net.latest.model.WallpaperTypeModel.WallpaperTypeItem
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.dual.DualVideoDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.xcs.ttwallpaper.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import ui.adapter.bindNavItem
import ui.adapter.bindWallpaperItems
import com.drake.brv.annotaion.DividerOrientation

/**
 * Reads its arguments from the bundle built by create. The key names in both places must stay the
 * same.
 */
class WallpaperListFragment : BaseBindingFragment<FragmentWallpaperlistBinding>() {
        val tabName by lazy {
            arguments?.getString("tabName", "") ?: ""
        }
        private val tabType by lazy {
            // The cast is not nullable, so the fragment needs a tabType argument before anything
            // reads this property.
            arguments?.getSerializable("tabType") as BindingMode
        }
        private val typeId by lazy {
            arguments?.getInt("typeId") ?: 0
        }
    
        private val typeItems by lazy {
            arguments?.getParcelableArrayList<WallpaperTypeItem>("listType") ?: arrayListOf()
        }
        /**
         * Holds the skeleton placeholder bound in setupRecyclerView. The first request callback
         * hides it once data arrives.
         */
        private var pager: com.ethanhua.skeleton.SkeletonScreen? = null
        /**
         * Only the hot tab gets the custom-video header, and only there do ads start at index 0
         * instead of 1.
         */
        private val isCurrentHot get() = tabName == "当前热门"
    
        // pages 总分页数
        var pages = 1
        /**
         * When the list has sub-types, the hint view is made invisible but keeps its layout space.
         * The observer scrolls back to the top only if the shared tab signal emits true while this
         * fragment is resumed, so fragments in the background keep their scroll position.
         */
        override fun initView() {
            binding.bgHotTip.isInvisible = typeItems.isNotEmpty()
            HomeActivity.selectedTabLiveData.observe(viewLifecycleOwner) {
                if (it && isResumed) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            setupRecyclerView()
        }
    
        override fun loadData() {
            binding.refreshLayout.onRefresh {
                // The interactive tab reports its page view here on each run, so the report
                // carries whichever sub-type is selected at that moment. Other tabs report once,
                // further down.
                if (tabName == "趣味互动") {
                    reportPage(false)
                }
                scope {
                    // Static tabs query with type 1, and all other modes use 2. A page holds 24
                    // items, and typeExpandId is null when no sub-type list was passed in.
                    val queryType = if (tabType == BindingMode.Static) 1 else 2
                    val data = Post<WallpaperListModel>("unifiedWallpaper/list") {
                        addCommonBody(
                            "queryType" to queryType,
                            "current" to this@onRefresh.index,
                            "typeId" to typeId,
                            "size" to 24,
                            "typeExpandId" to selectedTypeId
                        )
                    }.await()
                    pager?.hide()
                    // The total page count is kept so that click handlers can hand it to detail
                    // screens along with the current index.
                    pages = data.pages
                    val wallpaperList = data.records
                    if (wallpaperList != null) {
                        // The second argument gives the ad insertion offset: 0 on the hot tab, 1
                        // on other tabs.
                        val newData = AdListBuilder.insertWapAds(wallpaperList, if (isCurrentHot) 0 else 1)
                        // Only on the first page is the item at the insertion index (0 on the hot
                        // tab, 1 elsewhere) switched to its small layout. The safe casts leave any
                        // other type at that slot untouched.
                        if (index == 1 && newData.size > 1) {
                            // 第一页插入位置上的条目使用小尺寸布局
                            (newData[if (isCurrentHot) 0 else 1] as? AdModel)?.isSmall = true
                            (newData[if (isCurrentHot) 0 else 1] as? WallpaperModel)?.isSmall = true
                        }
                        // Loading page 2 or later counts as reaching the bottom and is reported
                        // that way.
                        if (index > 1) {
                            reportPage(true)
                        }
                        // More pages are offered while the requested index is below the total. For
                        // example, with pages = 3, requesting index 3 ends paging.
                        addData(
                            newData,
                            hasMore = { this@onRefresh.index < data.pages }
                        )
                    } else {
                        // A response without records ends paging and adds nothing.
                        addData(emptyList(), hasMore = { false })
                    }
                }
            }.refresh()
            if (tabName != "趣味互动") {
                reportPage(false)
            }
        }
    
        /**
         * Builds the analytics entry. The detail label depends only on whether the mode is
         * Dynamic, and the interactive tab appends the selected sub-type name to the tab name.
         */
        fun reportPage(isScrollToBottom: Boolean) {
            val pageDetail = if (tabType == BindingMode.Dynamic) {
                "动态壁纸"
            } else {
                "静态壁纸"
            }
            if (tabName == "趣味互动") {
                val typeItem = typeItems.firstOrNull() { it.selected }
                UmEventReporter.reportPageView(
                    PageViewModel(
                        "壁纸",
                        "$tabName-${typeItem?.name}",
                        pageDetail,
                        isScrollToBottom
                    )
                )
            } else {
                UmEventReporter.reportPageView(
                    PageViewModel(
                        "壁纸",
                        tabName,
                        pageDetail,
                        isScrollToBottom
                    )
                )
            }
        }
        /**
         * Stays null when no sub-types were passed in. Otherwise it holds the id of the
         * highlighted sub-type and is sent as typeExpandId with each request.
         */
        var selectedTypeId: Int? = null
        fun setupRecyclerView() {
            // The layout is chosen per model. Wallpapers and ads each pick their small or normal
            // layout from their isSmall flag.
            val wallpaperListAdapter = BindingAdapter().apply {
                addType<WallpaperCustom>(R.layout.item_wallpaper_custom)
                addType<WallpaperModel> { if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper }
                addType<AdModel> { if (isSmall) R.layout.item_nav_wap_small else R.layout.item_nav_wap }
                // Every bind calls all three binders. Each one handles only the view binding types
                // it recognises.
                onBind {
                    bindNavItem()
                    bindWallpaperItems()
                    bindWallpaperItem()
                }
                onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                    //还得通过子类别判定是否需要跳转到别的界面
                    val wallpapers = models?.filterIsInstance<WallpaperModel>() ?: return@onClick
                    val selectedInWap = wallpapers.indexOf(getModel<Any>())
                    if (tabType == BindingMode.Static) {
                        startActivity(StaticDetailActivity::class.java) {
                            putExtra("data",
                                WallpaperData(
                                    selectedInWap,
                                    null,
                                    typeId,
                                    selectedTypeId,
                                    binding.refreshLayout.index,
                                    pages,
                                    wallpapers
                                )
                            )
                        }
                    } else {
                        // Dynamic tabs whose sub-types include the 3D literal are dispatched by
                        // the name of the selected sub-type. If the selected name matches none of
                        // the three literals, no screen is started.
                        if (typeItems.any { it.name == "3D重力" }) {
                            val data =
                                WallpaperData(
                                    selectedInWap,
                                    null,
                                    typeId,
                                    selectedTypeId,
                                    binding.refreshLayout.index,
                                    pages,
                                    wallpapers
                                )
                            when (typeItems.firstOrNull { it.selected }?.name) {
                                "3D重力" -> startActivity(ThreeDDetailActivity::class.java) {
                                    putExtra("data", data)
                                }

                                "双屏联动" -> startActivity(DualVideoDetailActivity::class.java) {
                                    putExtra("data", data)
                                }

                                "木鱼敲击" -> startActivity(MuyuDetailActivity::class.java) {
                                    putExtra("data", data)
                                }
                            }
                        } else {
                            startActivity(VideoDetailActivity::class.java) {
                                putExtra("data",
                                    WallpaperData(
                                        selectedInWap,
                                        null,
                                        typeId,
                                        selectedTypeId,
                                        binding.refreshLayout.index,
                                        pages,
                                        wallpapers
                                    )
                                )
                            }
                        }
                    }
                }
                // Clears the saved custom video in both the settings and the header model, then
                // redraws adapter position 0, where the header sits on the hot tab.
                R.id.ivClose.onClick {
                    getModelOrNull<WallpaperCustom>()?.let {
                        AppSettings.instance.customDynamicUrl = ""
                        it.videoUrl = ""
                        notifyItemChanged(0)
                    }
                }
                onClick(R.id.layout_item_wallpaper_custom) {
                    // The local openDetail builds a single-item list from the header model and
                    // marks it as page 1 of 1. It uses WallpaperHomeFragment.currentPage in place
                    // of a list index.
                    val model = getModel<WallpaperCustom>()
                    fun openDetail(model: WallpaperCustom) {
                        startActivity(VideoDetailActivity::class.java) {
                            putExtra("data",
                                WallpaperData(
                                    WallpaperHomeFragment.currentPage,
                                    null,
                                    typeId,
                                    selectedTypeId,
                                    1,
                                    1,
                                    listOf(model.toWallpaperModel())
                                )
                            )
                        }
                    }
                    // Video read permission comes first. Nothing happens unless every requested
                    // permission is granted.
                    XXPermissions.with(context)
                        .permission("android.permission.READ_MEDIA_VIDEO")
                        .interceptor(PermissionCallback(PermissionHelper(context)))
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                // A toast appears only when the denial is permanent. An ordinary
                                // denial does nothing.
                                if (never) {
                                    ToastUtils.showContextResToast(
                                        context,
                                        R.string.txt_open_recard
                                    )
                                }
                            }

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                if (all) {
                                    // An already chosen video opens straight away. Otherwise the
                                    // gallery opens for a single video of at most 20 seconds, with
                                    // the camera entry hidden.
                                    if (!model.videoUrl.isBlank()) {
                                        openDetail(model)
                                    } else {
                                        PictureSelector.create(context)
                                            .openGallery(
                                                SelectMimeType.ofVideo()
                                            )
                                            .setImageEngine(GlideImageEngine.getInstance())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .setFilterVideoMaxSecond(20)
                                            .isDisplayCamera(false)
                                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                                    // Only the first picked item's realPath is used. The
                                                    // path is saved to settings so it outlives this
                                                    // screen, the header at position 0 is redrawn, and
                                                    // the detail screen then opens.
                                                    val media = result?.firstOrNull()
                                                    media?.realPath?.let {
                                                        model.videoUrl = it
                                                        AppSettings.instance.customDynamicUrl = it
                                                        adapter.notifyItemChanged(0)
                                                        openDetail(model)
                                                    }
                                                }

                                                // Cancelling the picker leaves the header unchanged.
                                                override fun onCancel() {
                                                }
                                            })
                                    }
                                }
                            }
                        })
                }
                // The custom video header is added only on the hot tab, so position 0 refers to it
                // only there.
                if (isCurrentHot) {
                    addHeader(WallpaperCustom())
                }
            }
            // Two columns with 10 dp gaps, with no gap before the first row and a gap after the
            // last.
            binding.recyclerView.grid(2)
                .divider {
                    orientation = DividerOrientation.GRID
                    startVisible = false
                    endVisible = true
                    setDivider(10, true)
                }
            // The skeleton wraps the real adapter and shows placeholders until the first response
            // calls hide.
            pager = com.ethanhua.skeleton.Skeleton.bind(binding.recyclerView).adapter(wallpaperListAdapter).show()
            // The first sub-type starts selected, and its id becomes the filter before the first
            // request goes out.
            if (typeItems.isNotEmpty()) {
                var selectedIndex = 0
                typeItems[selectedIndex].selected = true
                selectedTypeId = typeItems[selectedIndex].id
                binding.typeRecycler.linear(RecyclerView.HORIZONTAL)
                    .setup {
                        addType<WallpaperTypeItem>(R.layout.item_type)
                        addType<MoreTypeItem>(R.layout.item_type_more)
                        onBind {
                            // Only sub-type rows are filled here. MoreTypeItem rows use their
                            // layout unchanged.
                            if (itemViewType == R.layout.item_type) {
                                val binding = getBinding<ItemTypeBinding>()
                                val model = getModel<WallpaperTypeItem>()
                                model.imageUrl?.let { url ->
                                    val iv = binding.tvBg
                                    // The corner radius is 6 dp converted with the system density.
                                    // For example, density 3.0 gives 18 px.
                                    Glide.with(iv).load(url)
                                        .placeholder(R.drawable.img_place_holder).listener(
                                            DrawableRequestListener(iv)
                                        ).transform(
                                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    6f,
                                                    Resources.getSystem().displayMetrics
                                                ).toInt()
                                            )
                                        ).into(iv)
                                }
                                binding.tvName.text = (model.name)
                                binding.tvSelect.isVisible = model.selected
                            }
                        }
                        onClick(R.id.layout_item_type) {
                            val model = getModel<WallpaperTypeItem>()
                            // Tapping the sub-type that is already selected does nothing, which
                            // avoids a needless reload.
                            if (selectedTypeId != null && model.id == selectedTypeId!!) return@onClick
                            // Selection is matched by layoutPosition against typeItems. This is
                            // correct because that list is also the adapter's model list.
                            typeItems.forEachIndexed { index, o ->
                                o.selected = (index == layoutPosition)
                            }
                            selectedTypeId = typeItems[layoutPosition].id
                            this@setup.notifyDataSetChanged()
                            // Refreshing starts again at page 1 with the new typeExpandId, and the
                            // grid's old items are replaced.
                            binding.refreshLayout.refresh()
                        }
                    }
                    .models = typeItems
            }
        }
        /**
         * A marker type with no members. Instances of it would get the item_type_more layout.
         */
        class MoreTypeItem
    
    
    
        private fun BindingAdapter.BindingViewHolder.bindWallpaperItem() {
            // Returns early for any row that is not the custom-video header.
            var binding : ItemWallpaperCustomBinding? = getBindingOrNull<ItemWallpaperCustomBinding>()
            binding?.let {
                val model = getModel<WallpaperCustom>()
                if(model.videoUrl.isBlank()){
                    // With no video chosen, members see no icon (resource 0) and others see the
                    // VIP badge. The prompt texts are shown and the Lottie animation starts.
                    it.ivClose.setImageResource(if(AppSettings.isMember) 0 else R.drawable.icon_vip1)
                    it.tvContent.visibility = View.VISIBLE
                    it.tvTitle.visibility = View.VISIBLE
                    it.animationView.run {
                        // After the first full play, the listener removes itself and loops frames
                        // 120 to 210 forever. This gives an intro followed by a steady loop.
                        addAnimatorListener(
                            object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    this@run.removeAllAnimatorListeners()
                                    this@run.setMinAndMaxFrame(120, 210)
                                    this@run.repeatCount = LottieDrawable.INFINITE
                                    this@run.playAnimation()
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        // Playback starts 350 ms after the bind rather than straight away.
                        postDelayed({
                            this@run.playAnimation()
                        }, 350)
                    }
                }else{
                    // With a video chosen, Glide loads the local file into the same view with 10
                    // dp rounded corners. The close icon then lets the user clear the video.
                    Glide.with(context).load(Uri.fromFile(File(model.videoUrl))).apply(com.bumptech.glide.request.RequestOptions().transform(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                        ).toInt()),
                    )).into(it.animationView)
                    it.ivClose.setImageResource(R.drawable.icon_dialog_close)
                }
            }
        }
    
    
    
        companion object {
            /**
             * The listType list is copied into an ArrayList because putParcelableArrayList
             * requires that type. typeItems reads it back under the same key.
             */
            fun create(
                tabType: BindingMode,
                typeId: Int,
                listType: List<WallpaperTypeItem>,
                tabName: String,
            ): WallpaperListFragment {
                val fragment = WallpaperListFragment()
                val bundle = Bundle()
                bundle.putSerializable("tabType", tabType)
                bundle.putInt("typeId", typeId)
                bundle.putParcelableArrayList("listType", ArrayList(listType))
                bundle.putString("tabName", tabName)
                fragment.arguments = bundle
                return fragment
            }
        }
    }
