/*
 * Shows static wallpapers as a full-screen pager: it inflates a layout holding a RecyclerView,
 * pages it with a PlayerLayoutManager, and binds each WallpaperModel to a detail item with
 * preview, tags, collect, download and set-wallpaper actions. Callers fill it with showData, which
 * replaces the list, jumps to a position and stores a loadMore callback, and append later pages
 * with setData. Page callbacks keep currentPosition in step with the visible page, report page
 * views and call loadMore when three or fewer items remain after it. setPreview switches the
 * visible page between detail and preview mode by animating its children.
 */
package com.jalrotro.richway.wallpaper.staticpage

import app.kvstore.AppSettings
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.startActivity
import app.binding2.BindingMode
import app.binding2.WallpaperHelper
import app.material.MaterialUnlocker
import ui.adapter.PlayerCallback
import app.ui.binding.DetailItemBinding
import app.ui.binding.ViewPlayerBinding
import app.ui.binding.WallpaperTagBinding
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.ui.view.CircleProgressView
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.adapter.PlayerLayoutManager
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import com.xcs.ttwallpaper.R

@SuppressLint("ViewConstructor")
class StaticView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val recyclerView: RecyclerView
    /**
     * Created lazily on first use in initView, which also registers the page callbacks on it.
     */
    private val playerLayoutManager by lazy { PlayerLayoutManager(context) }
    /**
     * False while details are shown; flipped at the end of each setPreview call.
     */
    var previewing = false
    /**
     * Stays -1 until showData sets it; reportEvent and onInitComplete use it as an index into the
     * models.
     */
    var currentPosition = -1

    /**
     * No-op until showData supplies the caller's callback.
     */
    private var loadMore: () -> Unit = {}

    /**
     * Empty until setTrackId; sent with each set-wallpaper click report.
     */
    private var trackId = ""

    /**
     * Keyed by holder, so rebinding a recycled holder can cancel its earlier unlock collector
     * before starting a new one.
     */
    private val unlockScopes = HashMap<BindingAdapter.BindingViewHolder, AndroidScope>()

    init {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // with a null receiver; attach is true, so the layout becomes a child of this FrameLayout
        // and only its recycler is kept.
        recyclerView = (ViewPlayerBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(
                getContext()
            ), this, true
        ) as ViewPlayerBinding).recycler
        // Must run after recyclerView is assigned, since it sets the layout manager and adapter on
        // it.
        initView()
    }

    fun setData(data: List<WallpaperModel>) {
        // Appends to the current models, unlike showData which replaces them.
        recyclerView.addModels(data, false)
    }

    fun setTrackId(trackId: String) {
        this.trackId = trackId
    }

    /**
     * 下载当前条目的壁纸，并在条目上更新下载进度
     */
    fun bindItemTo(holder: BindingAdapter.BindingViewHolder) {
        val tvProgress = holder.findView<TextView>(R.id.tv_progress)
        val vProgress = holder.findView<CircleProgressView>(R.id.v_progress)
        // Resets the ring before a new download starts reporting.
        vProgress.setProgress(0f, false)
        WallpaperHelper.download(this, holder.getModel<WallpaperModel>()) { progress ->
            if (vProgress.progress != 100f) {
                vProgress.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
                tvProgress.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
                vProgress.setProgress(progress.toFloat(), false)
                tvProgress.text = "$progress%"
            }
        }
    }

    /**
     * Replaces all models and stores loadMore for the page callbacks.
     */
    fun showData(data: List<WallpaperModel>, position: Int, loadMore: () -> Unit) {
        recyclerView.models = data
        playerLayoutManager.scrollToPositionWithOffset(position, 0)
        // Set before paging starts, so a later onPageSelected for this same position returns early
        // and onInitComplete reports it instead.
        this.currentPosition = position
        this.loadMore = loadMore
    }

    private fun initView() {
        playerLayoutManager.setPlayerCallback(object : PlayerCallback {
            override fun onPageRelease(isNext: Boolean, position: Int, view: View) {
            }

            // Runs once layout is ready: reports the first page, may load more and shows the
            // author tip for the current item.
            override fun onInitComplete() {
                reportEvent(0)
                // 剩余不足 3 条时加载更多
                if (recyclerView.bindingAdapter.itemCount - currentPosition - 1 <= 3) {
                    loadMore.invoke()
                }
                recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(currentPosition)?.authorName?.let {
                    WallpaperHelper.showAuthorTip(context, it)
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean, view: View) {
                // Ignores repeat selection of the same page, avoiding a second report and a second
                // load request.
                if (currentPosition == position) return
                currentPosition = position
                reportEvent(0)
                val itemCount = recyclerView.bindingAdapter.itemCount
                if (itemCount - currentPosition - 1 <= 3) {
                    loadMore.invoke()
                }
            }
        })
        recyclerView.layoutManager = playerLayoutManager
        recyclerView.setup {
            addType<WallpaperModel> { if (this@StaticView.context is StaticDetailActivity) R.layout.item_detail_static else R.layout.item_detail_static }
            R.id.tv_collect.onClick {
                val item = getModel<WallpaperModel>()
                val tvCollect = findView<TextView>(R.id.tv_collect)
                WallpaperHelper.toggleCollect(0, item.id.toString(), tvCollect)
            }
            R.id.iv_back.onClick {
                (context as Activity).onBackPressed()
            }
            R.id.iv_copyright.onClick {
                CopyrightDialog(context, getModel<WallpaperModel>().authorName).showPopupWindow()
            }
            // modelPosition lets setPreview find this item's view through the layout manager.
            R.id.iv_preview.onClick { setPreview(modelPosition) }
            R.id.tv_download.onClick {
                val item = getModel<WallpaperModel>()
                // The final false is the download variant; the callback passed here starts the
                // download with progress shown on this holder.
                MaterialUnlocker.openMaterial(
                    context as FragmentActivity,
                    item.id.toString(),
                    item.name,
                    item.vipFlag,
                    item.type,
                    false
                ) {
                    bindItemTo(this)
                }
            }
            R.id.settingView.onClick {
                val item = getModel<WallpaperModel>()
                // Reported before unlocking, so each click is counted whatever openMaterial then
                // does.
                UmEventReporter.reportSetWallpaperClick(trackId, item)
                MaterialUnlocker.openMaterial(
                    context as FragmentActivity,
                    item.id.toString(),
                    item.name,
                    item.vipFlag,
                    item.type,
                    true
                ) {
                    setting(this)
                }
            }
            // Runs once per created holder and sets up its nested horizontal tag list; tag clicks
            // open search with the tag as keyword on the Static tab.
            onCreate {
                val binding = getBindingOrNull<DetailItemBinding>() ?: return@onCreate
                binding.recyclerTag.linear(RecyclerView.HORIZONTAL).setup {
                    addType<String>(R.layout.item_wallpaper_tag)
                    onBind {
                        val tagBinding = getBindingOrNull<WallpaperTagBinding>() ?: return@onBind
                        tagBinding.tag.text = getModel<CharSequence>()
                    }
                    onClick(R.id.layout_item_tag) {
                        (context as Activity).startActivity(WallpaperSearchActivity::class.java) {
                            putExtra("keyword", getModel<String>())
                            putExtra("tabType", BindingMode.Static)
                        }
                    }
                }
                // Checks the first WallpaperModel in the whole list, not this holder's; onBind
                // then sets visibility from each item's own tags.
                if (this@setup.models?.filterIsInstance<WallpaperModel>()?.firstOrNull()?.tags.isNullOrEmpty()) binding.recyclerTag.visibility = View.GONE
            }
            onBind {
                val binding = getBindingOrNull<DetailItemBinding>() ?: return@onBind
                val item = getModel<WallpaperModel>()
                Glide.with(binding.ivPreview).load(item.url)
                    .placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(binding.ivPreview))
                    .into(binding.ivPreview)
                binding.tvTitle.text = item.name
                // Badge shows only for VIP items when the user is not a member.
                binding.ivVip.visibility = if (item.vipFlag && !AppSettings.isMember) View.VISIBLE else View.GONE
                binding.settingVip.visibility = View.GONE
                binding.recyclerTag.models = item.tags
                binding.recyclerTag.visibility = if (item.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
                WallpaperHelper.updateCollectIcon(
                    item.type,
                    item.id.toString(),
                    binding.tvCollect
                )
                // Set at bind time so the label is correct before any unlock event arrives.
                binding.settingTitle.text =
                    MaterialUnlocker.withRemainingFreeHint(context.getString(R.string.to_setting_wallpaper))
                // Cancels the previous collector for this recycled holder so that only one updates
                // its binding.
                unlockScopes.remove(this)?.cancel()
                unlockScopes[this] = this@StaticView.scopeNetLife {
                    // Each unlock emission recomputes the label with the current free-use hint.
                    MaterialUnlocker.unlockFlow.collect {
                        binding.settingTitle.text =
                            MaterialUnlocker.withRemainingFreeHint(context.getString(R.string.to_setting_wallpaper))
                    }
                }
            }
        }
    }

    fun reportEvent(page: Int) {
        // Any exception from the lookup or report is swallowed, so reporting never interrupts
        // paging.
        runCatching {
            // Page 0 is the detail page; any other value is the preview page.
            val pageName = if (page == 0) "静态壁纸详情" else "静态壁纸预览"
            val item = recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(currentPosition)
            item?.let {
                UmEventReporter.reportPageView(
                    PageViewModel(
                        pageTitle = pageName,
                        pageSubcategory = "",
                        moduleTitle = it.name,
                        moduleId = it.id.toString(),
                        isVip = it.vipFlag
                    )
                )
            }
        }
    }

    fun setPreview(position: Int) {
        // Reports the preview page only when entering preview, not when leaving it.
        if (!previewing) {
            reportEvent(1)
        }
        // The item at position must be laid out, since its view is fetched from the layout manager
        // and cast.
        val group = playerLayoutManager.findViewByPosition(position) as ViewGroup
        for (i in 0 until group.childCount) {
            val getChildAt = group.getChildAt(i)
            when (getChildAt.id) {
                // Entering preview slides the bottom bar down by its own height; leaving returns
                // it to 0.
                R.id.bottom_layout -> getChildAt.animate()
                    .translationY(
                        if (previewing) 0.0f else getChildAt.height.toFloat()
                    )
                    .setDuration(300).start()

                // These controls fade out over 300 ms when entering preview and fade back in when
                // leaving.
                R.id.iv_back, R.id.iv_copyright, R.id.shadow_view, R.id.tv_collect, R.id.tv_download -> getChildAt.animate()
                    .alpha(if (previewing) 1.0f else 0.0f).setDuration(300).start()

                // Gone while in preview, visible again when preview ends.
                R.id.iv_vxqq_preview -> getChildAt.visibility =
                    if (previewing) View.VISIBLE else View.GONE
            }
        }
        // Flipped only after the loop, because every branch above reads the old value.
        previewing = !previewing
    }

    /**
     *  交给详情页设置壁纸
     */

    private fun setting(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<WallpaperModel>()
        // Setting happens only when hosted in StaticDetailActivity; in any other host the click
        // does nothing here.
        if (context is StaticDetailActivity) {
            (context as StaticDetailActivity).setLiveWallpaper(item.url, item)
        }
    }
}
