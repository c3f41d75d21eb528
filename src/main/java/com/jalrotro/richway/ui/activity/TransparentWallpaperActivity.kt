/*
 * Shows a muted, looping preview of a bundled video, with a button that opens
 * TransparentUseActivity or the membership page. If AppSettings has no stored path yet, the view
 * model copies the raw video resource into an app-specific external folder on an IO coroutine,
 * stores the path, and posts it to LiveData, whose observer then builds the player. If a path is
 * already stored, the player is prepared straight away. The player is started in onPrepared and is
 * stopped and released when its display surface is destroyed. onResume consumes a flag on
 * TransparentWallPaperService so the success event and toast fire once.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.App
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.binding.AppUtil
import app.binding.UmEventReporter
import app.ui.binding.ActivityTransparentWallpaperBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kvstore.AppSettings
import app.base.BaseViewModel
import java.io.File
import java.io.FileOutputStream

class TransparentWallpaperActivity : BaseActivity<ActivityTransparentWallpaperBinding>(),
    AliDisplayView.OnViewStatusListener, IPlayer.OnPreparedListener {

    private lateinit var viewModel: TransparentWallpaperViewModel

    /**
     * Null until preparePlayer runs and set back to null in onSurfaceDestroy, so every later `?.`
     * call on a released player does nothing.
     */
    private var player: AliPlayer? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        val bar = ImmersionBar.with(this)
        bar.titleBarMarginTop(binding.toolbar)
        bar.init()

        setClickListeners()

        // The spinner stays up through both the copy and the prepare step, until onPrepared hides
        // it.
        binding.progressLoad.visibility = View.VISIBLE
        viewModel = ViewModelProvider(this)[TransparentWallpaperViewModel::class.java]
        // A null or empty path means the copy has not succeeded yet, and in that case the player
        // is prepared by the observer below once the path is posted.
        if (AppSettings.instance.transparentPath.isNullOrEmpty()) {
            viewModel.startCopy()
        } else {
            preparePlayer()
        }

        // The posted value is ignored because preparePlayer reads the path from AppSettings, which
        // startCopy writes before it posts.
        viewModel.getVideoPath().observe(this) {
            preparePlayer()
        }

        binding.ivVip.isVisible = !AppUtil.isMember
        UmEventReporter.reportPageView(PageViewModel("AR透明壁纸", ""))
    }

    override fun onViewCreated(viewType: AliDisplayView.DisplayViewType?) {
    }

    override fun onSurfaceCreated() {
    }

    /**
     * The player is stopped before it is released, and the field is cleared so surfaceChanged and
     * start are not called on a released instance.
     */
    override fun onSurfaceDestroy() {
        player?.apply {
            stop()
            release()
        }
        player = null
    }

    override fun onSurfaceSizeChanged() {
        player?.surfaceChanged()
    }

    override fun onPrepared() {
        binding.progressLoad.visibility = View.GONE
        player?.apply {
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before reporting, so returning to this screen again does not repeat
        // the event or the toast.
        if (TransparentWallPaperService.active) {
            TransparentWallPaperService.active = false
            MobclickAgent.onEvent(this, "tmbzszcg.IM")
            logDebug("tmbzszcg.IM")
            showToast(R.string.set_success, R.drawable.collect_toast_icon)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * A new player is built on every call, set to autoplay, loop silently and fill the view by
     * cropping to keep the aspect ratio.
     */
    private fun preparePlayer() {
        player = AliPlayerFactory.createAliPlayer(this).apply {
            isAutoPlay = true
            scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            isLoop = true
            setVolume(0.0f)
        }
        val surfaceView = binding.displayView
        surfaceView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
        surfaceView.setSurfaceReuse(true)
        // Registering this activity lets the surface callbacks above resize or release the player.
        surfaceView.setOnViewStatusListener(this)
        player?.apply {
            // Clears any earlier state before the new data source and listener are attached.
            reset()
            setDisplayView(surfaceView)
            val urlSource = UrlSource()
            urlSource.uri = AppSettings.instance.transparentPath
            setDataSource(urlSource)
            setOnPreparedListener(this@TransparentWallpaperActivity)
            prepare()
        }
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvUse.setOnClickListener {
            MobclickAgent.onEvent(this, "tmbzsz.CK")
            logDebug("tmbzsz.CK")
            MobclickAgent.onEvent(this, "tmbzljsy.CK")
            logDebug("tmbzljsy")

            // Members and non-members with free use enabled both reach TransparentUseActivity, and
            // everyone else is sent to the membership page.
            if (AppUtil.isMember) {
                startActivity(Intent(this, TransparentUseActivity::class.java))
                return@setOnClickListener
            }

            if (!AppSettings.instance.isFreeUseEnabled()) {
                MemberDetailActivity.start(this, SceneOriginModel("透明壁纸"))
                return@setOnClickListener
            }
            startActivity(Intent(this, TransparentUseActivity::class.java))
        }
    }

    class TransparentWallpaperViewModel : BaseViewModel() {
        private val videoPath = MutableLiveData<String>()

        /**
         * The path is saved before postValue, which may be called from the IO thread, and nothing
         * is posted when the copy returns "".
         */
        fun startCopy() {
            lifecycleScope.launch(Dispatchers.IO) {
                val path = copyVideoToCache()
                if (path.isNotEmpty()) {
                    AppSettings.instance.transparentPath = path
                    getVideoPath().postValue(path)
                }
            }
        }

        // Copies the bundled video to external storage; returns its path, or "" on failure.
        private fun copyVideoToCache(): String {
            // The nested use blocks close the output stream and then the input stream, and the
            // inner block's value, the absolute path, becomes the result.
            return try {
                val inputStream = App.context.resources.openRawResource(R.raw.transparent)
                // The file name is fixed, so each copy overwrites tran.mp4 in the "video" folder.
                val outputFile = File(getExternalDirPath("video"), "tran.mp4")
                val outputStream = FileOutputStream(outputFile)
                inputStream.use {
                    outputStream.use {
                        inputStream.copyTo(outputStream)
                        outputFile.absolutePath
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }

        fun getVideoPath(): MutableLiveData<String> {
            return videoPath
        }

        /**
         * A failed mkdirs is only logged and the path is still returned, so writing the file then
         * throws and copyVideoToCache returns "".
         */
        private fun getExternalDirPath(folderName: String): String {
            val directory = File(App.context.getExternalFilesDir(null), folderName)
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    Log.e("TAG", "Error creating directory")
                }
            }
            return directory.absolutePath
        }
    }

}
