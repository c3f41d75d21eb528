/*
 * A vertically paged video viewer: a RecyclerView driven by PlayerLayoutManager shows one
 * WallpaperModel per page, and a single player with one TextureView is moved into the container of
 * whichever page is active. setData registers each model's dynamicUrl with the player under its id
 * string and scrolls to the start page. addData and updateData append later pages. The layout
 * manager's callbacks then call playAt, request more data near the end, report page views and
 * refresh call-show state. currentPosition, previewing and playerSurface are shared by all these
 * paths, and the host activity type found in context picks page names, event kinds, type codes and
 * which activity method receives a chosen wallpaper.
 */
package com.jalrotro.richway.wallpaper.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.BindingAdapter
import callshow.CallShowManager
import app.kvstore.AppSettings
import app.binding.UmEventReporter
import app.binding2.WallpaperHelper
import app.ui.binding.ViewPlayerBinding
import ui.adapter.PlayerCallback
import com.aliyun.player.AliPlayerFactory
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.view.CircleProgressView
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.UmEvent
import com.jalrotro.richway.wallpaper.adapter.PlayerLayoutManager
import com.jalrotro.richway.wallpaper.callshow.CallShowDefaultConfig
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import com.xcs.ttwallpaper.R
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.addModels
import com.drake.brv.utils.setup

class VideoPlayerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Built on first access. Playback starts as soon as the player reports it is prepared, so
     * switching clips only needs moveTo.
     */
    val player by lazy {
        CreatePlayerAction(context, this@VideoPlayerView)().apply {
            setOnPreparedListener { start() }
            // hide the cover image once the first frame is rendered
            setOnRenderingStartListener {
                // The cover is found through currentPosition when the first frame renders, not
                // through the position passed to playAt. If that page view is not laid out, the
                // cover stays visible.
                playerLayoutManager.findViewByPosition(this@VideoPlayerView.currentPosition)
                    ?.findViewById<ImageView>(R.id.iv_preview)?.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * Inflating with attachToRoot true adds the layout to this FrameLayout. This initializer runs
     * before the init block, so setupView always finds the recycler ready.
     */
    val recyclerView = ViewPlayerBinding.inflate(LayoutInflater.from(context), this, true).recycler
    /**
     * Owned by this view. It is replaced when a new texture arrives and released on ON_DESTROY.
     */
    private var playerSurface: Surface? = null
    private val textureView by lazy {
        TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // The new surface is given to the player before the old one is released, so
                    // the player is never left pointing at a released surface.
                    val oldSurface = playerSurface
                    playerSurface = Surface(surface)
                    player.setSurface(playerSurface)
                    oldSurface?.release()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    player.surfaceChanged()
                }

                // Returning true lets the TextureView release its SurfaceTexture. The Surface
                // wrapper in playerSurface is not released here; that happens on the next texture
                // or on destroy.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }
            }
        }
    }
    private val playerLayoutManager by lazy { PlayerLayoutManager(context) }

    /**
     * Stays -1 until setData or updateData sets it. It is used as an index into the WallpaperModel
     * list.
     */
    var currentPosition = -1
    private var loadMore: () -> Unit = {}
    /**
     * True while the page overlay is faded out. setPreview reads the old value to choose the
     * animation direction, then flips it.
     */
    var previewing = false

    init {
        setupView()
    }

    /**
     * A previewState of 0 reports the detail page name, and any other value reports the preview
     * name. An exception, such as an index past the list, is logged and nothing is reported.
     */
    fun uploadPoint(
        previewState: Int,
        index: Int
    ) {
        try {
            val pageName = getPageName(previewState)
            val model = recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(index)
            if (model != null) {
                UmEventReporter.reportPageView(
                    PageViewModel(
                        pageTitle = pageName,
                        pageSubcategory = "",
                        moduleTitle = model.name,
                        moduleId = model.id.toString(),
                        isVip = model.vipFlag
                    )
                )
            }

        } catch (e: Exception) {
            Log.e("UmPoint", "uploadPoint失败", e)
        }
    }

    /**
     * Example: in VideoDetailActivity with isCoupleWall false, previewState 0 gives "动态壁纸详情" and 1
     * gives "动态壁纸预览". An unknown host gives only the suffix.
     */
    fun getPageName(previewState: Int): String {
        val index = previewState
        val model = when (context) {
            is VideoDetailActivity -> {
                if ((context as VideoDetailActivity).isCoupleWall) "情侣壁纸" else "动态壁纸"
            }

            is CallShowDetailActivity -> "来电秀"
            is ChargeDetailActivity -> "充电动画"
            is SkinDetailActivity -> "应用皮肤"
            else -> ""
        }

        return "$model${if (index == 0) "详情" else "预览"}"
    }


    /**
     * Each call registers another observer; setData calls it every time. On destroy, the order is
     * stop, detach the surface, release it, then release the player.
     */
    fun addListener(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> player.start()
                    Lifecycle.Event.ON_PAUSE -> player.pause()
                    Lifecycle.Event.ON_DESTROY -> {
                        player.stop()
                        player.setSurface(null)
                        playerSurface?.release()
                        playerSurface = null
                        player.release()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * currentPosition is set to position here, so a later onPageSelected for that same page
     * returns at its guard. The first playback then comes from onInitComplete, which plays
     * currentPosition.
     */
    fun setData(
        data: List<WallpaperModel>,
        position: Int,
        lifecycleOwner: LifecycleOwner,
        loadMore: () -> Unit
    ) {
        data.forEach {
            player.addUrl(it.dynamicUrl, it.id.toString())
        }

        recyclerView.models = data
        playerLayoutManager.scrollToPositionWithOffset(position, 0)
        currentPosition = position
        this.loadMore = loadMore
        addListener(lifecycleOwner)


    }

    fun addData(data: List<WallpaperModel>) {
        data.forEach {
            player.addUrl(it.dynamicUrl, it.id.toString())
        }
        recyclerView.addModels(
            data,
            false
        )
    }

    /**
     * When the counts differ, only the items past the current count are appended. Example: 10
     * shown and 15 incoming gives takeLast(5). With 8 incoming, the count clamps to 0 and nothing
     * is added, but the scroll still happens. With equal counts and the same position, the clip is
     * replayed in place.
     */
    fun updateData(wallpaperData: WallpaperData) {

        val oldData = recyclerView.models
        if (oldData == null || wallpaperData.list.size != oldData.size) {
            val models = oldData.orEmpty()
            addData(wallpaperData.list.takeLast((wallpaperData.list.size - models.size).coerceAtLeast(0)))
            currentPosition = wallpaperData.currentPosition
            playerLayoutManager.scrollToPositionWithOffset(
                currentPosition,
                0
            )


        } else {
            if (currentPosition == wallpaperData.currentPosition) {
                playAt(wallpaperData.currentPosition)
                return
            } else {
                // Assigned before scrolling, so onPageSelected for this position returns early
                // instead of calling playAt and loadMore.
                currentPosition = wallpaperData.currentPosition
                playerLayoutManager.scrollToPositionWithOffset(
                    currentPosition,
                    0
                )
            }
        }


    }

    fun setupView() {

        playerLayoutManager.setPlayerCallback(object : PlayerCallback {

            override fun onPageSelected(
                position: Int, isTop: Boolean, child: View
            ) {
                // Ignores repeated callbacks for the page already playing, so the clip is not
                // restarted and no duplicate page view is reported.
                if (currentPosition == position) {
                    return
                }
                playAt(position)
                currentPosition = position
                // request the next page when three or fewer items remain
                if (recyclerView.bindingAdapter.itemCount - currentPosition - 1 <= 3) {
                    // Example: with 20 items, position 16 leaves 3 after it and loadMore runs;
                    // position 15 leaves 4 and it does not. Each selection among the last four
                    // pages calls it again.
                    loadMore()
                }
                uploadPoint(0, currentPosition)

                updateCallShow(currentPosition)
            }


            // Acts only when the released page is the one playing. It restores the cover, stops
            // the player and leaves preview mode.
            override fun onPageRelease(isBottom: Boolean, position: Int, child: View) {
                if (currentPosition == position) {
                    showPreview(position)
                }
            }

            override fun onInitComplete() {
                playAt(currentPosition)
                if (recyclerView.bindingAdapter.itemCount - currentPosition - 1 <= 3) {
                    loadMore()
                }
                uploadPoint(0, currentPosition)
                updateCallShow(currentPosition)
                val model =
                    recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(currentPosition)
                val info = model?.authorName
                info?.run {
                    if (!isBlank()) {
                        WallpaperHelper.showCopyrightDialog(context, info)
                    }
                }
            }
        })

        recyclerView.setLayoutManager(playerLayoutManager)
        recyclerView.setup {
            // From here on, each click id is routed to a handler object. Several of these hold
            // this view or the adapter so they can call back into its methods.
            addType<WallpaperModel>(LayoutTypeResolver(this@VideoPlayerView))


            onCreate(TagBinder(this))

            onBind(WallpaperItemBinder(this@VideoPlayerView, this))

            onClick(R.id.contact_layout, block = ContactPermissionClick)
            onClick(R.id.ring_layout, block = ChargeSettingClick)
            onClick(R.id.cancelView, block = CancelCallShowAction)

            onClick(R.id.tv_vx, block = WeChatToggleAction(this))
            onClick(R.id.tv_qq, block = QqToggleAction(this))
            onClick(
                R.id.tv_skin,
                block = StartSkinDetailAction(this@VideoPlayerView, this)
            )//皮肤
            onClick(
                R.id.tv_charge,
                block = ChargeClickHandler(this@VideoPlayerView, this)
            )//充电
            onClick(
                R.id.tv_call,
                block = CallShowClickHandler(this@VideoPlayerView, this)
            )//来电秀

            // 收藏
            onClick(
                R.id.tv_collect, block = CollectClickHandler
            )
            onClick(R.id.iv_back, block = BackClickHandler)
            onClick(R.id.iv_copyright, block = CopyrightClickHandler)
            onClick(
                R.id.container,
                block = PreviewClickHandler(this@VideoPlayerView)
            )
            onClick(
                R.id.tv_download,
                block = DownloadClickHandler(this@VideoPlayerView)
            )
            onClick(R.id.settingView, block = ApplyClickHandler(this@VideoPlayerView))

        }

    }

    /**
     * Sends the tapped page's model to the host activity's own select method. Other hosts do
     * nothing, and a model that is not a WallpaperModel fails the cast.
     */
    fun setting(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<Any>() as WallpaperModel
        when (context) {
            is CallShowDetailActivity -> (context as CallShowDetailActivity).onWallpaperSelected(model)
            is VideoDetailActivity -> (context as VideoDetailActivity).setWallpaper(model)
            is SkinDetailActivity -> (context as SkinDetailActivity).onSkinItemClick(model)
            is ChargeDetailActivity -> (context as ChargeDetailActivity).selectWallpaper(model)
        }
    }

    /**
     * Touches only the current page: cancelView is shown, and settingView and settingTitle are
     * hidden. It does nothing if that page is not laid out.
     */
    fun hideControls() {


        playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<View>(R.id.cancelView)?.visibility = VISIBLE

        playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<View>(R.id.settingView)?.visibility = INVISIBLE

        playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<TextView>(R.id.settingTitle)?.visibility = INVISIBLE
    }


    // toggles the preview mode; the flag flips even when the page view is not laid out
    fun setPreview(position: Int = currentPosition) {
        val parentView =
            playerLayoutManager.findViewByPosition(position) as? ViewGroup

        if (parentView != null) {
            for (i in 0 until parentView.childCount) {
                val view = parentView.getChildAt(i)
                when (view.id) {
                    R.id.shadow_view, R.id.iv_back,
                    R.id.right_layout, R.id.tv_collect, R.id.tv_download, R.id.tv_skin,
                    R.id.tv_call, R.id.tv_charge, R.id.iv_copyright,
                    -> {
                        // Leaving preview fades these back to 1 over 300 ms; entering fades them
                        // to 0.
                        view.animate().alpha(if (previewing) 1f else 0f).setDuration(300).start()
                    }

                    R.id.bottom_layout -> {
                        // Entering preview slides the bottom bar down by its own height; leaving
                        // returns it to 0.
                        view.animate()
                            .translationY(if (previewing) 0f else view.height.toFloat())
                            .setDuration(300)
                            .start()
                    }

                    R.id.iv_vxqq_preview -> {
                        // Visibility changes at once with no animation. The view is visible
                        // outside preview mode and gone inside it.
                        view.visibility =
                            if (previewing) VISIBLE else GONE
                    }
                }
            }
        }

        previewing = previewing.not()
    }

    /**
     * Restores the cover, stops playback and detaches the surface without releasing playerSurface.
     * If preview mode is on, setPreview turns it off, because the flag is still true here.
     */
    fun showPreview(position: Int = currentPosition) {
        playerLayoutManager
            .findViewByPosition(position)
            ?.findViewById<ImageView>(R.id.iv_preview)
            ?.visibility = VISIBLE

        player.stop()
        player.setSurface(null)
        if (previewing) {
            setPreview(position)
        }

    }

    /**
     * Removing the TextureView from its old parent and adding it to the new page's container
     * detaches and reattaches it. A fresh texture then arrives through onSurfaceTextureAvailable
     * and replaces playerSurface. If the page is not laid out, the texture stays detached but
     * moveTo still runs.
     */
    fun playAt(position: Int = currentPosition) {
        val pos = position
        (textureView.parent as? FrameLayout)?.removeAllViews()
        playerLayoutManager.findViewByPosition(pos)
            ?.findViewById<FrameLayout>(R.id.container)?.addView(textureView)


        // The id string matches the key passed to addUrl, so moveTo selects that page's clip.
        val name = recyclerView.models?.filterIsInstance<WallpaperModel>()?.get(pos)?.id.toString()
        player.moveTo(name)

    }

    /**
     * The ring is reset to 0 without animation first, so a new download never starts from an old
     * value. Each progress callback then animates the ring and sets the label; for example, 42
     * gives "42%".
     */
    fun bindPreview(typeBind: BindingAdapter.BindingViewHolder) {
        val progressText = typeBind.findView<TextView>(R.id.tv_progress)
        val circleProgress = typeBind.findView<CircleProgressView>(R.id.v_progress)
        circleProgress.setProgress(0f, false)
        WallpaperHelper.download(
            this,
            typeBind.getModel<Any>() as WallpaperModel
        ) { progress ->
            circleProgress.setProgress(progress.toFloat(), true)
            progressText.text = "$progress%"
        }

    }

    /**
     * Only the current page's label changes; other pages keep their text until updateCallShow runs
     * for them.
     */
    fun setRingName(name: String) {
        (playerLayoutManager.findViewByPosition(currentPosition)
            ?.findViewById<TextView>(R.id.tv_call_ring))?.text = name
    }

    /**
     * VideoDetailActivity reports with its trackId. Other hosts pick an event by type, and an id
     * of -1 is tagged "自定义" while any other id is tagged "常规".
     */
    fun reportSet(model: WallpaperModel) {
        when (context) {
            is VideoDetailActivity -> {
                UmEventReporter.reportSetWallpaperClick(
                    (context as VideoDetailActivity).trackId,
                    model
                )
            }

            else -> {
                val id = model.id
                val setEvent = when (context) {
                    is CallShowDetailActivity -> UmEvent.SET_CALLSHOW_CLICK
                    is ChargeDetailActivity -> UmEvent.SET_CHARGINGANIMATION_CLICK
                    is SkinDetailActivity -> UmEvent.SET_APPSKIN_CLICK
                    else -> UmEvent.SET_WALLPAPER_CLICK
                }
                val typePattern = if (id == -1) "自定义" else "常规"
                UmEventReporter.reportModuleEvent(
                    setEvent,
                    ModuleSettingModel(
                        model.name,
                        model.id.toString(),
                        typePattern,
                        isVip = model.vipFlag
                    )
                )
            }
        }
    }

    /**
     * Video pages use the model's own type; the other hosts use fixed codes 4, 5 and 6, and an
     * unknown host gives -1.
     */
    fun getModelType(model: WallpaperModel): Int {
        return when (context) {
            is VideoDetailActivity -> model.type
            is SkinDetailActivity -> 4
            is ChargeDetailActivity -> 5
            is CallShowDetailActivity -> 6
            else -> -1
        }
    }

    /**
     * Runs only inside CallShowDetailActivity. It looks up a saved call-show config whose
     * wallpaperId matches the page's model.
     */
    fun updateCallShow(position: Int) {
        val activity = context as? CallShowDetailActivity ?: return
        val models = recyclerView.models?.filterIsInstance<WallpaperModel>()
        val model = models?.get(position) ?: return
        val callShowDefaultConfig = CallShowManager.loadConfigs()
            .find { it.wallpaperId == model.id }
        if (callShowDefaultConfig != null) {
            // Muted when the global switch is on or when the saved ring is anything other than the
            // clip's own background music.
            player.setMute(
                AppSettings.callShowDetailMuteSwitch
                        ||
                        (callShowDefaultConfig.ringName !=
                                context.getString(R.string.animation_native_bgm))
            )
            playerLayoutManager.findViewByPosition(position)
                ?.findViewById<TextView>(R.id.tv_call_ring)?.text =
                callShowDefaultConfig.ringName
            playerLayoutManager.findViewByPosition(position)
                ?.findViewById<TextView>(R.id.tv_contact)?.text =
                if (callShowDefaultConfig.isEveryone) context.getString(R.string.all_contacts) else {
                    if (callShowDefaultConfig.contacts.isEmpty()) context.getString(R.string.all_contacts) else {
                        if (callShowDefaultConfig.contacts.size == 1) {
                            callShowDefaultConfig.contacts.first().name
                        } else {
                            callShowDefaultConfig.contacts[0].name + "、"+ callShowDefaultConfig.contacts[1].name + "等${callShowDefaultConfig.contacts.size}人"
                        }
                    }
                }
            activity.callShowConfig = callShowDefaultConfig
        } else {
            player.setMute(AppSettings.callShowDetailMuteSwitch)
            val wallpaperId = model.id
            // With no saved config, a fresh one is built from the page's id and URL, with the
            // default contact and ring labels. In both branches activity.callShowConfig is set
            // before selectCurrentTab.
            val config = CallShowDefaultConfig()
            config.wallpaperId = wallpaperId
            config.wallpaperUrl = model.dynamicUrl
            activity.callShowConfig = config
            playerLayoutManager.findViewByPosition(position)
                ?.findViewById<TextView>(R.id.tv_contact)?.text =
                context.getString(R.string.all_contacts)
            playerLayoutManager.findViewByPosition(position)
                ?.findViewById<TextView>(R.id.tv_call_ring)?.text =
                context.getString(R.string.animation_native_bgm)
        }

        activity.selectCurrentTab()

    }


}
