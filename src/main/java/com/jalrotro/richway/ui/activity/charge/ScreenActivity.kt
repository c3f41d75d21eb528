/*
 * Plays a full-screen looping charging video over the lock screen, then shows the battery level
 * and a looping Lottie animation once the video is ready. initView loads the charge settings,
 * reads IS_FIXED, sets up the window and registers the SurfaceView callback; surfaceCreated builds
 * the AliPlayer and loads chargingPath; onPrepared starts playback, hides the cover and fills in
 * the battery view. When not fixed, the screen closes 2 seconds after each resume, and an upward
 * swipe longer than a tenth of the screen height also closes it.
 */
package com.jalrotro.richway.ui.activity.charge

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.ChargeDetailApi
import com.xcs.ttwallpaper.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.jalrotro.richway.base.BaseActivity

import config.SettingsHolder

import databinding.ScreenBinding

import java.io.IOException

class ScreenActivity : BaseActivity<ScreenBinding>(), SurfaceHolder.Callback, IPlayer.OnPreparedListener,
    IPlayer.OnErrorListener {
    /**
     * Decor view height, measured once by layoutListener; it stays 0 until the first layout, so
     * until then any upward swipe at all passes the check in onSwipeDismiss.
     */
    private var screenHeight = 0
    /**
     * Set from the IS_FIXED extra; when true, onResume schedules no automatic close.
     */
    private var isFixed = false
    private lateinit var surfaceHolder: SurfaceHolder
    private var player: AliPlayer? = null
    /**
     * Set only in onPrepared and cleared by loadVideo, so onResume restarts only a player that has
     * finished preparing.
     */
    private var prepared = false
    private lateinit var mSetting: ChargeDetailApi.ChargeSet
    private var chargingPath: String? = null
    private var touchStartY = 0f

    /**
     * Empty on purpose: it consumes the back key so the screen cannot be left that way.
     */
    override fun onBackPressed() {
        //禁止物理键
    }

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            screenHeight = window.decorView.height
            // Removed after the first call, so the height is taken only once.
            binding.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    private fun loadVideo(path: String?) {
        // With no charging path no video is loaded, and the cover stays visible.
        if (path == null){
            return
        }
        // Does nothing until surfaceCreated has built the player; surfaceHolder must already be
        // assigned by initWindow.
        player?.apply {
            reset()
            prepared = false
            try {
                setOnPreparedListener(this@ScreenActivity)
                setOnErrorListener(this@ScreenActivity)
                setSurface(surfaceHolder.surface)
                val source = UrlSource()
                source.uri = path
                // Sound follows chargeVoice twice over: muted here, and volume set to 0.5 or 0 in
                // surfaceCreated.
                setMute(!mSetting.chargeVoice)
                setDataSource(source)
                prepare()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    private fun setupBatteryView() {
        binding.lottieCharge.apply {
            setAnimation(R.raw.charge)
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        (getSystemService(Context.BATTERY_SERVICE) as BatteryManager).apply {
            val batteryPct = getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            // For example, 100 shows "100%" and 57 shows "57.00%"; the decimals are fixed text,
            // not a measured fraction.
            binding.tvBattery.text = if (batteryPct == 100) "$batteryPct%" else "$batteryPct.00%"
        }
    }

    override fun initView() {
        // Settings that are already set are kept; SettingsHolder is read only on the first init,
        // before initWindow uses chargingPath.
        if (!::mSetting.isInitialized) {
            mSetting = SettingsHolder.Companion.getChargeSetting()
        }
        intent?.apply {
            isFixed = getBooleanExtra("IS_FIXED", false)
        }
        initWindow()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Published after the window is set up and cleared in onDestroy, so getInstance returns
        // null outside that span.
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // The player may already be null after surfaceDestroyed, in which case these calls do
        // nothing.
        player?.stop()
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()

        // 锁定页面在最上层
        val mActivityManager: ActivityManager =
            this.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        mActivityManager.moveTaskToFront(this.taskId, 0)
    }

    override fun onPrepared() {
        prepared = true
        player?.start()
        binding.cover.visibility = View.GONE
        setupBatteryView()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when overlay permission is granted and the video has already
        // prepared.
        if (Settings.canDrawOverlays(this) && prepared) {
            player?.start()
        }

        if (!isFixed) {
            // Each resume starts a new 2000 ms timer in lifecycleScope, which is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                try {
                    delay(2000)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = y
            MotionEvent.ACTION_MOVE -> onTouchMove(y)
            MotionEvent.ACTION_UP -> onSwipeDismiss(y)
            MotionEvent.ACTION_CANCEL -> onSwipeDismiss(y)
        }
        return super.onTouchEvent(event)
    }


    override fun onError(info: ErrorInfo) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A new player is created each time the surface appears and released in surfaceDestroyed,
        // so the video starts over after the surface is recreated.
        player = AliPlayerFactory.createAliPlayer(this)
        player!!.apply {
            setAutoPlay(true)
            scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            isLoop = true
            setVolume(if (mSetting.chargeVoice) 0.5F else 0F)
        }
        loadVideo(chargingPath)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.run {
            stop()
            release()
        }
        player = null
    }

    private fun onSwipeDismiss(y: Float) {
        // Example: with screenHeight 2000, a touch starting at y 1500 and ending at 1250 gives 250
        // > 200, so the screen closes. A downward swipe gives a negative difference and never
        // closes it, and a cancelled gesture is checked the same way.
        if (touchStartY - y > screenHeight * 0.1) {
            finish()
        }
    }

    private fun onTouchMove(y: Float) {
    }

    private fun initWindow() {
        chargingPath = mSetting.chargingPath
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        // Lets the window appear over the keyguard and dismiss it when the activity is launched on
        // the lock screen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Keeps the video surface above other surfaces but behind the window's own views, so the
        // cover and battery text stay visible on top.
        binding.video.setZOrderMediaOverlay(true);
        binding.video.holder.addCallback(this)
        surfaceHolder = binding.video.holder
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ScreenActivity? = null
        fun getInstance() = instance
    }
}
