package com.jalrotro.richway.earphone.activity

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.View

import androidx.core.os.bundleOf

import app.ui.binding.EarphoneDetailBinding
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import earphone.list.EarphoneListFragment
import app.binding2.WallpaperHelper
import com.hjq.http.EasyHttp
import app.kvstore.AppSettings
import com.hjq.http.listener.HttpCallbackProxy
import app.material.MaterialUnlocker
import app.device.PreviewPlayerManager
import app.ui2.ToastUtils
import widget.RoundCornerOutlineProvider

import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.earphone.bean.EarphoneResItemInfo
import com.jalrotro.richway.earphone.bean.UpdateCollectStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateCustomEarphoneEvent
import com.jalrotro.richway.earphone.bean.UpdateUseCountStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateUseStatusEvent
import com.jalrotro.richway.earphone.dialog.BtEarphonePermissionDialog
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.WallpaperReportApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.UmEvent
import com.xcs.ttwallpaper.R

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.CustomTarget

import jp.wasabeef.glide.transformations.BlurTransformation

import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.io.FileOutputStream

class BtEarphoneDetailActivity : BaseActivity<EarphoneDetailBinding>() {

    /**
     * Read lazily from the "earphoneAnimInfo" extra. If the extra is missing or is another
     * Parcelable type, an empty EarphoneAnimInfoModel is used, so later code never sees null.
     */
    private val animInfo by lazy {
        intent.getParcelableExtra<Parcelable>("earphoneAnimInfo") as? EarphoneAnimInfoModel
            ?: EarphoneAnimInfoModel()
    }

    private val isCustomFlag by lazy {
        intent.getBooleanExtra("isCustom", false)
    }

    /**
     * Set in initView by comparing the stored earphoneUserResInfo id with this item's id.
     * UseClickListener and applyEarphone flip it, and refreshUseButton shows the result.
     */
    var inUse = false

    /**
     * Kept so applyEarphone can dismiss the dialog after its confirm action fires.
     */
    var permissionDialog: BtEarphonePermissionDialog? = null

    /**
     * Released in onDestroy. setupPlayer configures it and binds it to the preview surface.
     */
    private val player by lazy {
        AliPlayerFactory.createAliPlayer(this)
    }



    override fun initView() {

        // Must be computed before setupContent, because refreshUseButton at the end of
        // setupContent reads it to choose the button label.
        inUse = AppSettings.instance.earphoneUserResInfo?.id == animInfo.id

        ImmersionBar.with(this).titleBar(R.id.toolbar).init()

        setupContent()

        bindClickListeners()

        val appSettings = AppSettings.instance

        //首次进入非自定义详情时弹出版权声明
        if (!appSettings.wallpaperCopyrightShowed && !isCustomFlag) {
            // Simulates a tap so the dialog opens through the same debounced listener. The flag is
            // then saved, so this happens once per install of the setting.
            binding.ivCopyright.performClick()
            appSettings.wallpaperCopyrightShowed = true
        }

        val btDeviceInfo = AppSettings.instance.currentBtDeviceInfo
        // A fixed name is shown when no Bluetooth device info is stored.
        val name = btDeviceInfo?.showName ?: "波斯进贡的羊脂白玉耳坠一对"
        binding.popupPreview.tvStatusDName.text = name
    }

    private fun setupContent() {
        if (isCustomFlag) {
            binding.tvItemDetailTitle.text = "自定义耳机弹窗"
            binding.tvItemDetailDesc.text = "支持20s以内视频"
            binding.ivCollect.visibility = View.INVISIBLE
            binding.tvCollect.visibility = View.INVISIBLE
            binding.ivVip.visibility = View.GONE
            binding.ivCopyright.visibility = View.GONE
            // frame(0) asks Glide for the frame at time 0 of the video at dynamicUrl, so the
            // blurred background gets a still image.
            val requestOptions = RequestOptions().frame(0)

            // Blur radius 25 with sampling 1 means the image is blurred at full resolution,
            // without downscaling first.
            Glide.with(this)
                .asBitmap()
                .load(animInfo.dynamicUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 1)))
                .into(binding.ivBg)

            // A second, unblurred decode of the same URL is saved to disk and becomes the custom
            // item's cover.
            Glide.with(this)
                .asBitmap()
                .load(animInfo.dynamicUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        val appSettings = AppSettings.instance
                        // The previously saved cover path is deleted first, so a new save does not
                        // leave the old file behind.
                        val customEarphoneCoverDir = appSettings.custromEarphoneResItem.coverUrl
                        val oldFile = File(customEarphoneCoverDir)
                        if (oldFile.exists()) {
                            oldFile.delete()
                        }


                        //自定义耳机弹窗图片到本地
                        val customEarphoneImgDir = PathUtils.getExternalAppPicturesPath()

                        val file = File(customEarphoneImgDir, "${File(animInfo.dynamicUrl).extension}.jpeg")
                        val fos = FileOutputStream(file)
                        // JPEG at quality 100. The stream is closed right after writing and before
                        // the path is stored.
                        resource.compress(Bitmap.CompressFormat.JPEG,100,fos)
                        fos.close()

                        // Stores a type 1 entry pairing the saved cover path with the video URL.
                        // The event that follows tells EarphoneListFragment to reload the custom
                        // item.
                        appSettings.custromEarphoneResItem = EarphoneResItemInfo(
                            type = 1, coverUrl = file.path, videoUrl =  animInfo.dynamicUrl)
                        EarphoneListFragment.getCustomEvents().postValue(UpdateCustomEarphoneEvent())

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })



        }else{
            binding.tvItemDetailTitle.text = animInfo.name
            // getUseDesc builds the usage text from the model. applyEarphone refreshes it after a
            // successful use report.
            binding.tvItemDetailDesc.text = animInfo.getUseDesc()
            if(animInfo.vipFlag) {
                binding.ivVip.visibility = View.VISIBLE
            }else{
                binding.ivVip.visibility = View.GONE
            }
            // Regular items blur their static image URL, not the video.
            Glide.with(this)
                .load(animInfo.url)
                .placeholder(R.drawable.earphone_placeholder)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 1)))
                .into(binding.ivBg)
            updateCollectView(animInfo.isYes)
        }

        // Runs for both custom and regular items, after the branch has set the titles and
        // background.
        setupPlayer(animInfo.dynamicUrl)
        refreshUseButton()
    }

    /**
     * The icon's selected state and the label both follow isYes. CollectAction calls this after a
     * successful collect report.
     */
    private fun updateCollectView(isYes: Boolean) {
        binding.run {
            if(isYes) {
                ivCollect.isSelected = true
                tvCollect.text = "已收藏"
            }else{
                tvCollect.text = "未收藏"
                ivCollect.isSelected = false
            }
        }
    }

    /**
     * Each listener holds its target view and the activity, and keeps the time of its last
     * accepted click in the view's tag.
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(BackClickListener(binding.ivBack, this))

        binding.ivCopyright.setOnClickListener(CopyrightClickListener(binding.ivCopyright, this))

        binding.ivCollect.setOnClickListener(CollectClickListener(binding.ivCollect, this))

        binding.tvAction.setOnClickListener(UseClickListener(binding.tvAction, this))

    }

    /** 上报收藏(type 3)或使用(type 2),成功后执行 [onSuccess]. */
    private fun reportWallpaper(wid: Int, collect: Boolean, isYes: Boolean, onSuccess: () -> Unit) {

        // Collect reports use type 3 and use reports use type 2; isYes is sent as 1 or 0. For
        // example, un-collecting sends type 3 with isYes 0, and applying sends type 2 with isYes
        // 1.
        val type = if (collect) 3 else 2
        NetManager.buildRequest(
            EasyHttp.post(this),
            WallpaperReportApi(),
            mapOf(
                "wallpaperType" to WallpaperReportApi.WallpaperReportType.Earphone.type,
                "wid" to wid,
                "type" to type,
                "isYes" to if (isYes) 1 else 0
            )
        )
            .request(
                WallpaperReportCallback(onSuccess)
            )
    }

    /**
     * The callback runs only in onSucceed. On failure it just logs, so any UI change waiting on
     * the callback does not happen.
     */
    class WallpaperReportCallback(private val callback : () -> Unit) : HttpCallbackProxy<HttpResponse<String>>(null) {
        override fun onSucceed(result: HttpResponse<String>) {
            callback.invoke()
        }


        override fun onFail(e: Exception) {
            super.onFail(e)
            LogUtils.i("请求失败!!")
        }
    }


    /**
     * The first click reads no Long tag, which counts as 0L, so it always passes.
     */
    class BackClickListener(private val target: View, private val activity: BtEarphoneDetailActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            // 400ms 内的重复点击忽略
            val currentTime = System.currentTimeMillis()
            val lastTime = target.tag as? Long ?: 0L
            // Example: an accepted click at t=1000 sets the tag. A click at 1300 differs by 300,
            // which is at most 400, so it is ignored and the tag stays 1000. A click at 1450
            // differs by 450 and is accepted.
            if (currentTime - lastTime > 400) {
                target.tag = currentTime
                activity.onBackPressed()
            }
        }
    }

    class CollectClickListener(private val target: View, private val activity: BtEarphoneDetailActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {

            val currentTime = System.currentTimeMillis()
            val lastTime = target.tag as? Long ?: 0L
            if (currentTime - lastTime > 400) {
                target.tag = currentTime

                // The toggled value is only sent to the server here. animInfo.isYes changes later,
                // in CollectAction, and only if the report succeeds.
                val newCollectStatus = !activity.animInfo.isYes
                val action = CollectAction(activity, newCollectStatus)
                activity.reportWallpaper(
                    activity.animInfo.id.toInt(),
                    true,
                    newCollectStatus,
                    action
                )

            }
        }
    }

    class UseClickListener(private val target: View, private val activity: BtEarphoneDetailActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = target.tag as? Long ?: 0L
            if (currentTime - lastTime > 400) {
                target.tag = currentTime

                // Called before the inUse check, so reportSetEvent still sees the value from
                // before the click. It records a click only when the tap is about to apply.
                activity.reportSetEvent(0)

                if (activity.inUse) {
                    //已经是当前使用的耳机弹窗了，执行取消使用
                    AppSettings.instance.earphoneUserResInfo = null
                    activity.inUse = false
                    activity.refreshUseButton()
                    BtEarphoneListActivity.useEvents.postValue(UpdateUseStatusEvent(-100L,activity.animInfo.id))
                    return
                }

                //开始使用弹窗
                val earphoneAction = ShowPermissionAction(activity)
                // ShowPermissionAction is passed wrapped as block. The permission step runs only
                // when MaterialUnlocker invokes that block.
                MaterialUnlocker.openMaterial(
                    activity,
                    activity.animInfo.id.toString(),
                    activity.animInfo.name,
                    activity.animInfo.vipFlag,
                    9,
                    block = ActionWrapper(earphoneAction)
                )

            }
        }
    }

    /**
     * Creates and stores the dialog with a confirm action that leads to applyEarphone. A
     * permission-popup analytics event is sent only when dismissIfNoPermissions returns true.
     */
    class ShowPermissionAction(private val activity: BtEarphoneDetailActivity) : () -> Unit {
        override fun invoke() {
            activity.permissionDialog = BtEarphonePermissionDialog(activity, PermissionConfirmAction(activity))
            if (activity.permissionDialog?.dismissIfNoPermissions() == true) {
                UmEventReporter.reportPermissionPopup("耳机弹窗")
            }
        }

        class PermissionConfirmAction(private val activity: BtEarphoneDetailActivity) : () -> Unit {
            override fun invoke() {
                activity.applyEarphone()
            }
        }
    }

    /** 设置成功后的收尾流程,由权限弹窗回调触发. */
    private fun applyEarphone() {
        // Dismisses the permission dialog that triggered this call, if it is still held.
        this.permissionDialog?.dismiss()

        //设置成功
        val appSettings = AppSettings.instance
        // Captured before the overwrite below so the list can un-mark the previous item. It is 0L
        // when nothing was in use.
        val prevEarphoneId = appSettings.earphoneUserResInfo?.id ?: 0L
        val currentId = animInfo.id
        appSettings.earphoneUserResInfo = animInfo

        ToastUtils.showActivityResToast(
            this,
            R.string.set_success,
            R.drawable.collect_toast_icon
        )
        reportSetEvent(1)

        BtEarphoneListActivity.useEvents.postValue(UpdateUseStatusEvent(currentId, prevEarphoneId))

        WallpaperHelper.countHuaweiPlus(this)

        // Set before refreshUseButton so the button switches to the cancel label.
        inUse = true

        refreshUseButton()

        // Only non-custom items report use. On success, useNumber goes up by one locally (for
        // example 5 becomes 6), the description is rebuilt and a use-count event is posted.
        if(!isCustomFlag) {
            this.reportWallpaper(animInfo.id.toInt(), false, true) {
                animInfo.useNumber = animInfo.useNumber + 1
                binding.tvItemDetailDesc.text = animInfo.getUseDesc()
                BtEarphoneListActivity.useCountEvents.postValue(UpdateUseCountStatusEvent(animInfo.id))
            }
        }

    }

    private fun refreshUseButton() {
        if (inUse){
            binding.tvAction.text = "取消使用"
        }else{
            // MaterialUnlocker adds its free-use hint to the base label.
            val string = MaterialUnlocker.withRemainingFreeHint("使用该弹窗")
            binding.tvAction.text = string
        }
    }


    /**
     * The steps run in order: configure the player, set the error listener, load the rounded
     * placeholder, set the prepared listener, set the source and display mode, then attach the
     * surface. prepare() comes last, after all listeners are in place.
     */
    private fun setupPlayer(url: String) {
        PreviewPlayerManager.configureSinglePlayer(player)

        player.setOnErrorListener { info -> logPlayError(info) }

        val imageView = binding.popupPreview.ivPlaceHolder
        // Converted to pixels with the system display metrics and truncated by toInt. For example,
        // a density of 3.0 gives 87 px. The same radius is used for the placeholder and the video
        // outline.
        val cornerRadiusDp = 29f
        Glide.with(imageView)
            .load(animInfo.url)
            .placeholder(R.drawable.earphone_placeholder)
            .listener(DrawableRequestListener(imageView))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        cornerRadiusDp,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            ).into(imageView)

        // Once the video is prepared, the placeholder fades out over the playing preview.
        player.setOnPreparedListener { fadeOutPlaceholder(this) }

        val urlSource = UrlSource().apply {
            uri = url
        }
        player.setDataSource(urlSource)
        // Volume 0 keeps the preview silent.
        player.volume = 0f
        player.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL

        binding.popupPreview.ivBg.apply {
            outlineProvider = RoundCornerOutlineProvider(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    cornerRadiusDp,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            // Clipping to the rounded outline gives the SurfaceView the same corners as the
            // placeholder.
            clipToOutline = true
            // The surface is handed to the player when it is created and taken away when it is
            // destroyed, so the player does not keep a dead surface.
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    player.setSurface(holder.surface)
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    player.surfaceChanged()
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    player.setSurface(null)
                }
            })
        }

        // Auto-play and looping are set before prepare, so playback starts and repeats as soon as
        // preparation finishes.
        player.isAutoPlay = true
        player.isLoop = true
        player.prepare()
    }

    /**
     * The player is stopped and released before super.onDestroy.
     */
    override fun onDestroy() {
        player.stop()
        player.release()
        super.onDestroy()
    }

    /**
     * The page view is reported after super.onCreate. Accessing animInfo here triggers the lazy
     * read of the intent extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(
            PageViewModel(
                pageTitle = "耳机弹窗详情",
                pageSubcategory = "",
                moduleId = animInfo.id.toString(),
                moduleTitle = animInfo.name,
                isVip = animInfo.vipFlag
            )
        )
    }

    /**
     * type 0 means a click and is reported only when the item is not in use. Any other type
     * reports a successful set.
     */
    private fun reportSetEvent(type: Int) {
        val moduleSettingModel = ModuleSettingModel(
            moduleTitle = animInfo.name,
            moduleId = animInfo.id.toString(),
            moduleCategory = if (isCustomFlag) "自定义" else "常规",
            isVip = animInfo.vipFlag
        )
        if (type == 0) {
            if (!inUse) {
                UmEventReporter.reportModuleEvent(UmEvent.SET_EARPHONE_CLICK, moduleSettingModel)
            }
        } else {
            UmEventReporter.reportModuleEvent(UmEvent.SET_EARPHONE_SUCCESS, moduleSettingModel)
        }
    }

    class CopyrightClickListener(private val target: View, private val activity: BtEarphoneDetailActivity) :
        View.OnClickListener {

        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = target.tag as? Long ?: 0L
            if (currentTime - lastTime > 400) {
                target.tag = currentTime
                // The dialog is shown with the item's author name.
                CopyrightDialog(view.context, activity.animInfo.authorName).showPopupWindow()
            }
        }

    }

    /**
     * Forwards the call unchanged to the wrapped action.
     */
    class ActionWrapper(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }

    /**
     * Runs only after a successful collect report. It stores the new status, shows a toast only
     * when collecting, and posts an event so the list can update. It then refreshes this page's
     * collect view.
     */
    class CollectAction(private val activity: BtEarphoneDetailActivity, private val isYes: Boolean) : () -> Unit {
        override fun invoke() {
            activity.animInfo.isYes = isYes
            if(isYes) {
                ToastUtils.showActivityToast(
                    activity,
                    activity.getString(R.string.collect_success),
                    R.drawable.collect_toast_icon
                )
            }
            BtEarphoneListActivity.collectEvents.postValue(UpdateCollectStatusEvent(
                activity.animInfo.id,
                isYes
            ))
            activity.updateCollectView(isYes)
        }
    }

    companion object {
        private fun fadeOutPlaceholder(activity: BtEarphoneDetailActivity) {
            val fadeOutAnimator = ObjectAnimator.ofFloat(
                activity.binding.popupPreview.ivPlaceHolder,
                View.ALPHA,
                1.0f,
                0.0f
            )
            // Animates the placeholder's alpha from 1 to 0 over 300 ms. The view stays in the
            // layout, just fully transparent.
            fadeOutAnimator.duration = 300
            fadeOutAnimator.start()
        }

        /** 播放失败时打印错误. */
        private fun logPlayError(error: ErrorInfo) {
            Log.d("BtEarphoneDetailActivity", "testVideoPlay: 播放失败 ${error.code} ${error.msg}")
        }

        /**
         * The bundle keys match the ones animInfo and isCustomFlag read. isCustom defaults to
         * false, which gives the regular layout.
         */
        fun launch(earphoneAnimInfo: EarphoneAnimInfoModel, isCustom : Boolean = false) {
            ActivityUtils.startActivity(
                bundleOf(
                    "earphoneAnimInfo" to earphoneAnimInfo,
                    "isCustom" to isCustom),
                BtEarphoneDetailActivity::class.java
            )
        }

    }
}
