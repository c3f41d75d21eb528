/*
 * Shows a vertically paged list of dual wallpapers in which each page holds two video containers,
 * fed by two muted Aliyun list players: one plays the first URL of the model's double wallpaper
 * and the other plays the last. Callers fill the list with setWallpapers, which also binds the
 * players and the orientation listener to a lifecycle, and extend it with appendWallpapers; both
 * register each model's URLs under its id so that moveTo switches both players together. Paging
 * callbacks move the two shared TextureViews into the selected page, ask for more data near the
 * end and stop playback when the current page is released. The orientation sensor cross-fades
 * between the two containers, and the loading placeholders hide only once both players have
 * rendered.
 */
package com.jalrotro.richway.wallpaper.dual

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.aliyun.player.AliPlayerFactory
import com.bumptech.glide.Glide
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.adapter.PlayerLayoutManager
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import com.xcs.ttwallpaper.R
import app.ui.binding.DualDetailItemBinding
import app.ui.binding.ViewPlayerBinding
import app.ui.binding.WallpaperTagBinding
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.binding2.BindingMode
import app.binding2.WallpaperHelper
import app.material.MaterialUnlocker
import app.media.configureListPlayer
import ui.adapter.PlayerCallback
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.fadeIn
import app.binding.fadeOut
import app.binding.startActivity
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.lang.reflect.Modifier

/**
 * Its context must be a DualVideoDetailActivity for setting() to work, and an Activity for the tag
 * and back clicks.
 */
class DualVideoPlayerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class Orientation { Port, Land }

    /**
     * The list is created by the inflated ViewPlayerBinding in init, so it exists before initView
     * configures it.
     */
    val recyclerView: RecyclerView
    /**
     * True while the page chrome is hidden for full-screen preview; setPreview flips it after
     * starting its animations.
     */
    var previewing = false
    /**
     * Set by the first player's rendering-start callback and cleared by hideLoadingIfReady once
     * both players have reported.
     */
    var player1Ready = false
    var player2Ready = false

    var orientationEventListener: OrientationEventListener? = null
    /**
     * Stays -1 until setWallpapers stores the starting page; afterwards it tracks the page the
     * players are attached to.
     */
    var currentPosition = -1

    /**
     * Plays the first URL of each double wallpaper into textureView; it starts as soon as it is
     * prepared, so moveTo alone begins playback.
     */
    private val player by lazy {
        AliPlayerFactory.createAliListPlayer(context).apply {
            configureListPlayer()
            setMute(true)
            setOnPreparedListener { this.start() }
            setOnRenderingStartListener {
                player1Ready = true
                hideLoadingIfReady()
            }
        }
    }
    /**
     * Same setup as player, but it plays the last URL into textureView2 and sets player2Ready.
     */
    private val player2 by lazy {
        AliPlayerFactory.createAliListPlayer(context).apply {
            configureListPlayer()
            setMute(true)
            setOnPreparedListener { this.start() }
            setOnRenderingStartListener {
                player2Ready = true
                hideLoadingIfReady()
            }
        }
    }

    private val textureView by lazy {
        TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {
                    // The new Surface is handed to the player before the old one is released, so
                    // the player never renders into a released Surface.
                    val previous = playerSurface
                    playerSurface = Surface(surface).also { player.setSurface(it) }
                    previous?.release()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }
    private val textureView2 by lazy {
        TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {
                    val previous = playerSurface2
                    playerSurface2 = Surface(surface).also { player2.setSurface(it) }
                    previous?.release()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }
    /**
     * Pages through items one at a time and reports init, select and release events through the
     * PlayerCallback set in initView.
     */
    private val playerLayoutManager by lazy { PlayerLayoutManager(context) }
    /**
     * Starts as a no-op, so load-more checks that run before setWallpapers do nothing.
     */
    private var loadMoreCallback: () -> Unit = {}
    private var playerSurface: Surface? = null
    private var playerSurface2: Surface? = null

    init {
        val bind = ViewPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        recyclerView = bind.recycler
        initView()
    }

    /**
     * Passes the bound model to the host activity's applyWallpaper; it runs only after
     * MaterialUnlocker's callback from the set-wallpaper click.
     */
    private fun setting(holder: BindingAdapter.BindingViewHolder) {
        val data = holder.getModel<WallpaperModel>()
        (context as DualVideoDetailActivity).applyWallpaper(data)
    }

    /**
     * Called at most once, on the first landscape reading, and then cleared.
     */
    var listener: (() -> Unit)? = null
    fun setCloseGuideListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun appendWallpapers(data: List<WallpaperModel>) {
        // Both players get an entry under the same id string. A one-element URL list gives both
        // the same video, and a missing list gives an empty URL.
        data.forEach { model ->
            player.addUrl(
                model.wallpaperDetail?.doubleWallpaper?.firstOrNull() ?: "", "${model.id}"
            )
            player2.addUrl(
                model.wallpaperDetail?.doubleWallpaper?.lastOrNull() ?: "", "${model.id}"
            )
        }
        // Adds to the existing models without replacing them, so the positions already shown stay
        // valid.
        recyclerView.addModels(data, false)
    }

    /**
     * Pause and resume drive both players and the sensor together; destroy releases both players
     * and drops the listener for good.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // Resuming also restarts the sensor, so orientation fades continue only while the
                // page is visible.
                Lifecycle.Event.ON_RESUME -> {
                    player.start()
                    player2.start()
                    orientationEventListener?.enable()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    player.pause()
                    player2.pause()
                    orientationEventListener?.disable()
                }

                // After this the lazy players are released, so nothing should use them again.
                Lifecycle.Event.ON_DESTROY -> {
                    player.stop()
                    player2.stop()
                    player.release()
                    player2.release()
                    orientationEventListener?.disable()
                    orientationEventListener = null
                }

                else -> {}
            }
        })
    }

    var lastOrientation = Orientation.Port
    /**
     * Starts at -1 so the first reading always applies, even when it is portrait.
     */
    private var lastOrientationPosition = -1
    private fun applyOrientation(orientation: Orientation) {
        // The sensor reports continuously, so this guard keeps the fades from restarting on every
        // callback that doesn't change the orientation or the page.
        if (lastOrientation == orientation && lastOrientationPosition == currentPosition) return
        // Both values are recorded before the fades, so a page change re-applies the current
        // orientation to the new page.
        lastOrientation = orientation
        lastOrientationPosition = currentPosition
        // Portrait shows container and hides container2; landscape does the reverse. If the page's
        // view is not laid out, nothing fades.
        playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<FrameLayout>(R.id.container) ?.run {
                if (orientation == Orientation.Port) {
                    fadeIn()
                } else {
                    fadeOut()
                }
            }

        playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<FrameLayout>(R.id.container2) ?.run {
            if (orientation == Orientation.Port) {
                fadeOut()
            } else {
                fadeIn()
            }
        }
    }

    /**
     * Position 0 gives the detail-page title and any other value gives the preview-page title;
     * reportPoint passes 0 on page views and 1 on preview clicks.
     */
    fun titleOf(position: Int) = "动态壁纸${if (position == 0) "详情" else "预览"}"

    /**
     * Call this once to seed the list, since each call adds another lifecycle observer and appends
     * more URLs to the players.
     */
    fun setWallpapers(
        data: List<WallpaperModel>,
        position: Int,
        lifecycleOwner: LifecycleOwner,
        loadMore: () -> Unit
    ) {
        // URLs are queued before the models are set, so attachPlayers can move to an id as soon as
        // the first page appears.
        data.forEach { model ->
            player.addUrl(
                model.wallpaperDetail?.doubleWallpaper?.firstOrNull() ?: "", "${model.id}"
            )
            player2.addUrl(
                model.wallpaperDetail?.doubleWallpaper?.lastOrNull() ?: "", "${model.id}"
            )
        }
        recyclerView.models = data
        // Offset 0 puts the starting page flush at the top; the players attach only when the
        // layout manager reports onInitComplete.
        playerLayoutManager.scrollToPositionWithOffset(position, 0)

        currentPosition = position
        loadMoreCallback = loadMore
        bindLifecycle(lifecycleOwner)
    }

    private fun initView() {
        // Each callback compares its position with currentPosition, so repeated events for the
        // current page do nothing.
        playerLayoutManager.setPlayerCallback(object : PlayerCallback {
            override fun onInitComplete() {
                reportPoint(0, currentPosition)
                attachPlayers(currentPosition)
                // Loads more when three or fewer items follow the current one; with 10 items,
                // position 6 gives 10-6-1=3 and triggers it, while position 5 gives 4 and does
                // not.
                if (recyclerView.bindingAdapter.itemCount - currentPosition - 1 <= 3) {
                    loadMoreCallback()
                }
                recyclerView.models?.filterIsInstance<WallpaperModel>()
                    ?.get(currentPosition)?.run {
                        authorName?.let { name ->
                            WallpaperHelper.showCopyrightDialog(context, name)
                        }
                    }
            }

            // Only releasing the current page stops the players, so a neighbour leaving the screen
            // does not cut playback.
            override fun onPageRelease(isNext: Boolean, position: Int, view: View) {
                if (currentPosition == position) {
                    resetPlayers(position)
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean, view: View) {
                // A repeated selection of the same page returns early, so the TextureViews are not
                // detached and re-added.
                if (currentPosition == position) {
                    return
                }
                // The players attach before currentPosition changes, and the load-more check and
                // page report use the new position.
                attachPlayers(position)
                currentPosition = position
                if (recyclerView.bindingAdapter.itemCount - currentPosition - 1 <= 3) {
                    loadMoreCallback()
                }
                reportPoint(0, position)
            }
        })

        recyclerView.layoutManager = playerLayoutManager
        // Each model type is registered in interfacePool or typePool, depending on whether its
        // class is an interface, and both map to the same layout.
        recyclerView.setup {
            //注册列表项布局
            if (Modifier.isInterface(WallpaperModel::class.java.modifiers)) {
                interfacePool.put(WallpaperModel::class) { R.layout.item_detail_dual }
            } else {
                typePool.put(WallpaperModel::class) { R.layout.item_detail_dual }
            }

            // The item binding is created once per holder through the generated static bind(View)
            // and cached in viewBinding. If bind throws, the holder gets no tag list.
            onCreate {
                //获取或创建ViewBinding
                val binding = if (viewBinding == null) {
                    try {
                        (DualDetailItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? DualDetailItemBinding).also { viewBinding = it }
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? DualDetailItemBinding
                }
                binding?.run {
                    // The tag list is set up here, once per holder, so onBind only has to swap its
                    // models.
                    recyclerTag.linear().setup {
                        if (Modifier.isInterface(String::class.java.modifiers)) {
                            interfacePool.put(String::class) { R.layout.item_wallpaper_tag }
                        } else {
                            typePool.put(String::class) { R.layout.item_wallpaper_tag }
                        }
                        onBind {
                            val tagBinding = if (viewBinding == null) {
                                try {
                                    (WallpaperTagBinding::class.java.getMethod("bind", View::class.java)
                                        .invoke(null, itemView) as? WallpaperTagBinding).also { viewBinding = it }
                                } catch (e: InvocationTargetException) {
                                    null
                                }
                            } else {
                                viewBinding as? WallpaperTagBinding
                            }
                            tagBinding?.tag?.text = getModel<String>()
                        }
                        // Tapping a tag opens search for that keyword, limited to the dynamic tab.
                        onClick(R.id.layout_item_tag) {
                            (context as Activity).startActivity(WallpaperSearchActivity::class.java) {
                                putExtra("keyword", getModel<String>())
                                putExtra("tabType", BindingMode.Dynamic)
                            }
                        }
                    }
                }
            }

            // Reuses the binding cached by onCreate, or creates it the same way if none is cached;
            // rows without a binding are left unbound.
            onBind {
                val binding = if (viewBinding == null) {
                    try {
                        (DualDetailItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? DualDetailItemBinding).also { viewBinding = it }
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? DualDetailItemBinding
                }
                if (binding != null) {
                    val data = getModel<WallpaperModel>()
                    with(binding) {
                        //加载图片
                        Glide.with(ivPreview).load(data.url).placeholder(R.drawable.img_place_holder)
                            .listener(DrawableRequestListener(ivPreview))
                            .into(ivPreview)
                        //设置标题
                        tvTitle.text = data.name
                        //设置vip
                        ivVip.visibility = if (data.vipFlag) View.VISIBLE else View.GONE
                        settingVip.visibility = if (data.vipFlag) View.VISIBLE else View.GONE
                        //添加tag
                        recyclerTag.models = data.tags
                        //收藏
                        WallpaperHelper.updateCollectIcon(
                            data.type, data.id.toString(), binding.tvCollect
                        )
                        //设置壁纸
                        settingTitle.text =
                            MaterialUnlocker.withRemainingFreeHint(context.getString(R.string.to_setting_wallpaper))

                        (binding.root.getTag(R.id.settingTitle) as? CoroutineScope)?.cancel()
                        // The coroutine scope stored on the root is cancelled on the next bind, so
                        // a recycled row stops updating the old button before it collects again
                        // for its new model.
                        binding.root.setTag(R.id.settingTitle, this@DualVideoPlayerView.scopeNetLife {
                            MaterialUnlocker.unlockFlow.collect {
                                //刷新按钮
                                binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
                                    context.getString(R.string.to_setting_wallpaper)
                                )
                            }
                        })
                    }
                }
            }

            onClick(R.id.tv_collect) {
                val wallpaper = getModel<WallpaperModel>()
                // The first argument is fixed at 2 here, while updateCollectIcon in onBind passes
                // the model's own type.
                WallpaperHelper.toggleCollect(
                    2,
                    wallpaper.id.toString(),
                    findView<TextView>(R.id.tv_collect)
                )
            }
            onClick(R.id.iv_back) {
                (context as Activity).onBackPressed()
            }
            onClick(R.id.iv_copyright) {
                val wallpaper = getModel<WallpaperModel>()
                CopyrightDialog(context, wallpaper.authorName).showPopupWindow()
            }
            onClick(R.id.container) {
                // Only entering preview is reported, because previewing is still false at that
                // point; leaving preview sends no event.
                if (!previewing) {
                    reportPoint(1, modelPosition)
                }
                setPreview(modelPosition)
            }
            // Reports the click, then lets MaterialUnlocker decide whether the wallpaper may be
            // used; setting runs only through its callback.
            onClick(R.id.settingView) {
                val wallpaper = getModel<WallpaperModel>()
                UmEventReporter.reportSetWallpaperClick("", wallpaper)
                MaterialUnlocker.openMaterial(
                    context as FragmentActivity,
                    wallpaper.id.toString(),
                    wallpaper.name,
                    wallpaper.vipFlag,
                    wallpaper.type,
                    true
                ) {
                    setting(this)
                }
            }
        }

        orientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // The listener reports degrees from 0 to 359, or ORIENTATION_UNKNOWN when the
                // device is flat, and flat readings are ignored.
                if (orientation == ORIENTATION_UNKNOWN) return
                // 46 to 314 counts as landscape, so 90 or 270 selects Land, while 20 or 330 stays
                // Port.
                if (orientation in 46..314) {
                    applyOrientation(Orientation.Land)
                    if (listener != null) {
                        listener?.invoke()
                        listener = null
                    }
                } else {
                    applyOrientation(Orientation.Port)
                }
            }
        }
    }

    /**
     * Both TextureViews are shared by all pages. Each is taken out of its old container, which
     * removeAllViews empties completely, and added to the new page's container when that page's
     * view exists.
     */
    private fun attachPlayers(position: Int) {
        (textureView.parent as? FrameLayout)?.removeAllViews()
        playerLayoutManager.findViewByPosition(position)
            ?.findViewById<FrameLayout>(R.id.container)?.addView(textureView)

        (textureView2.parent as? FrameLayout)?.removeAllViews()
        playerLayoutManager.findViewByPosition(position)
            ?.findViewById<FrameLayout>(R.id.container2)
            ?.addView(textureView2)

        // Both players switch to the same id registered by addUrl, so the two videos always come
        // from the same model.
        val id = recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(position)?.id
        player.moveTo(id.toString())
        player2.moveTo(id.toString())
    }

    /**
     * Shows the still preview again, stops both players and detaches their surfaces. If the page
     * was in preview, setPreview restores its chrome and clears the flag.
     */
    private fun resetPlayers(position: Int) {
        playerLayoutManager.findViewByPosition(position)
            ?.findViewById<ImageView>(R.id.iv_preview)?.visibility = VISIBLE
        player.stop()
        player.setSurface(null)
        player2.stop()
        player2.setSurface(null)
        if (previewing) {
            setPreview(position)
        }
    }

    /**
     * position selects the title variant through titleOf, and index selects the model; an index
     * out of range throws and is only logged.
     */
    private fun reportPoint(position: Int, index: Int) {
        try {
            val id = titleOf(position)
            recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(index)?.run {
                UmEventReporter.reportPageView(
                    PageViewModel(
                        pageTitle = id,
                        pageSubcategory = "",
                        moduleTitle = this.name,
                        moduleId = this.id.toString(),
                        isVip = this.vipFlag
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("UmPoint", "uploadPoint失败", e)
        }
    }

    /**
     * Runs from both rendering callbacks, and only the second one to fire hides the spinner and
     * the preview image of the current page.
     */
    private fun hideLoadingIfReady() {
        if (player1Ready && player2Ready) {
            playerLayoutManager.findViewByPosition(currentPosition)?.apply {
                findViewById<ProgressBar>(R.id.loadingView)?.visibility = GONE
                findViewById<ImageView>(R.id.iv_preview)?.visibility = GONE
            }

            // Both flags are cleared so the next page waits for both players again.
            player1Ready = false
            player2Ready = false
        }
    }

    /**
     * Only direct children of the page root with these ids are animated; the flag flips after the
     * animations start, so the first call hides the chrome and the next call restores it.
     */
    fun setPreview(position: Int) {
        (playerLayoutManager.findViewByPosition(position) as? ViewGroup)?.let { layout ->
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                when (child.id) {
                    // The top controls fade to alpha 0 when preview starts and back to 1 when it
                    // ends, over 300 ms.
                    R.id.shadow_view, R.id.iv_back, R.id.tv_collect, R.id.iv_copyright -> {
                        child.animate().alpha(if (previewing) 1f else 0f).setDuration(300).start()
                    }

                    // The bottom bar slides down by its own height, so a 200 px bar moves to
                    // translationY 200 and off the bottom edge.
                    R.id.bottom_layout -> {
                        child.animate().translationY(if (previewing) 0f else child.height.toFloat())
                            .setDuration(300).start()
                    }
                }
            }
        }
        previewing = !previewing
    }
}
