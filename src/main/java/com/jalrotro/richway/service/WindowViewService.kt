/*
 * Shows a full-screen, semi-transparent overlay window that takes no touch or focus, and plays a
 * muted, looping video in it under a battery-percentage label. onCreate builds the window
 * parameters and inflates the layout, and it adds the view only when overlay permission is
 * granted. Attaching the view lets the SurfaceView fire surfaceCreated, which creates the player
 * and loads the charging video path from the settings. onPrepared starts playback and writes the
 * label, and surfaceDestroyed stops and releases the player. Later start commands resume playback
 * only after a source has been prepared.
 */
package com.jalrotro.richway.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.jalrotro.richway.App
import com.xcs.ttwallpaper.R
import config.SettingsHolder
import java.io.IOException

class WindowViewService : Service(), SurfaceHolder.Callback,
    IPlayer.OnPreparedListener, IPlayer.OnErrorListener {

    lateinit var windowManager: WindowManager
    lateinit var floatingView: View
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var surface: SurfaceView
    lateinit var surfaceHolder: SurfaceHolder
    /**
     * Null until surfaceCreated and again after surfaceDestroyed, so each player lives for one
     * surface lifetime.
     */
    var player: AliPlayer? = null
    lateinit var textView: TextView
    /**
     * Cleared by playVideo for each new source and set in onPrepared; onStartCommand checks it
     * before starting.
     */
    var prepared: Boolean = false


    override fun onCreate() {
        super.onCreate()

        // 获取WindowManager服务
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // 设置LayoutParam
        layoutParams = WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION_OVERLAY is used from API 26 (O) onward, and TYPE_PHONE on older
            // releases.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            alpha = 0.7f
            gravity = Gravity.CENTER
            // Without focus or touch the overlay lets all input pass to the windows beneath it,
            // and FLAG_LAYOUT_IN_SCREEN lays it out over the whole screen.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        // 加载悬浮窗视图布局
        floatingView =
            LayoutInflater.from(App.context).inflate(R.layout.layout_window_view, null)
        textView = floatingView.findViewById(R.id.text)

        surface = floatingView.findViewById(R.id.video)
        // Puts the video surface above other regular surfaces in the window while it stays behind
        // the window itself.
        surface.setZOrderMediaOverlay(true)
        surfaceHolder = surface.holder
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        // The player is created in this callback, and it only fires once the view is attached to a
        // window.
        surfaceHolder.addCallback(this)

        // 将悬浮窗视图添加到WindowManager中
        if (Settings.canDrawOverlays(this)) {
            windowManager.addView(floatingView, layoutParams)
        }
    }


    fun updateBatteryText() {
        val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The capacity property is a whole percentage, so a reading of 85 puts 85 followed by % in
        // the label.
        val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        textView.text = "正在充电中${batLevel}%"
    }

    override fun onDestroy() {
        super.onDestroy()

        // 关闭悬浮窗口时需要将悬浮窗视图从WindowManager中移除
        if (floatingView.parent != null) {
            windowManager.removeView(floatingView)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    companion object {
        /**
         * True for 90° and 270° rotations of the default display, which means the device is turned
         * sideways from its natural orientation.
         */
        fun isLandscape(context: Context): Boolean {
            var display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
            val rotation = display.rotation
            return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // 创建播放器
        player = AliPlayerFactory.createAliPlayer(this)
        player?.let { aliPlayer ->
            // 配置播放器配置
            aliPlayer.setAutoPlay(true)
            // Aspect fill scales the video to cover the full-screen surface and crops what
            // overflows.
            aliPlayer.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            aliPlayer.isLoop = true
            aliPlayer.volume = 0f
            // If no charging path is set, playVideo returns and the player stays created but idle.
            playVideo(getChargingVideoPath())
        }
    }

    fun getChargingVideoPath(): String? {
        return SettingsHolder.getChargeSetting().chargingPath
    }

    fun playVideo(url: String?) {
        if (url == null) {
            return
        }
        player?.let { aliPlayer ->
            aliPlayer.reset()
            // Reset clears the previous source, so preparation state starts over until onPrepared
            // fires for the new one.
            prepared = false
            try {
                aliPlayer.setOnPreparedListener(this)
                aliPlayer.setOnErrorListener(this)
                // The holder's surface is valid here because the call chain starts in
                // surfaceCreated.
                aliPlayer.setSurface(surfaceHolder.surface)
                val urlSource = UrlSource()
                urlSource.setUri(url)
                aliPlayer.setDataSource(urlSource)
                aliPlayer.prepare()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Setting the player to null afterwards turns playVideo and onPrepared into no-ops until a
        // new surface is created.
        player!!.stop()
        player!!.release()
        player = null
    }

    override fun onPrepared() {
        prepared = true
        player?.let {
            it.start()
        }
        // The label is written once for each preparation and is not refreshed after that.
        updateBatteryText()
    }

    override fun onError(info: ErrorInfo?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both checks must pass: without permission there is no window, and without preparation
        // there is no source to start.
        if (Settings.canDrawOverlays(this) && prepared) {
            player!!.start()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
