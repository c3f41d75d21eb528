package app.skin

import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import app.kvstore.AppSettings
import com.jalrotro.richway.App
import com.jalrotro.richway.wallpaper.skin.SkinView

/**
 * The app skin: while the skin is on, the chosen skin video is laid over WeChat or QQ (each as its
 * switch allows) whenever one of them is in front. Needs the overlay and usage-access permissions.
 */
object SkinManager {
    const val WECHAT = "com.tencent.mm"
    const val QQ = "com.tencent.mobileqq"
    private const val CHECK_INTERVAL = 1000L

    private val handler = Handler(Looper.getMainLooper())
    private val windowManager by lazy { App.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private var skinView: SkinView? = null
    private var scheduled = false

    private val check = object : Runnable {
        override fun run() {
            update()
            if (scheduled) handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    /** Starts or stops watching the front app after the skin settings changed. */
    fun checkAndSchedule() {
        val config = AppSettings.skinConfig
        val on = AppSettings.skinSwitch && config.url.isNotEmpty() && Settings.canDrawOverlays(App.context)
        handler.removeCallbacks(check)
        scheduled = on
        if (on) handler.post(check) else hide()
    }

    private fun update() {
        val config = AppSettings.skinConfig
        val front = frontPackage()
        if ((front == WECHAT && config.vxOpened) || (front == QQ && config.qqOpened)) show(config.alpha) else hide()
    }

    /** The app most recently in front (from usage access). */
    fun frontPackage(): String? {
        val usage = App.context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        return usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60_000, now)
            ?.maxByOrNull { it.lastTimeUsed }?.packageName
    }

    private fun show(alpha: Int) {
        if (skinView != null) return
        val view = SkinView(App.context).also { it.alpha = alpha / 100f }
        windowManager.addView(view, overlayParams())
        skinView = view
    }

    /** A full-screen overlay over other apps that takes no touch or focus. */
    fun overlayParams(): WindowManager.LayoutParams {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
    }

    private fun hide() {
        skinView?.let { windowManager.removeView(it) }
        skinView = null
    }
}
