package skin

import app.skin.SkinManager
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import com.jalrotro.richway.net.model.APPSkinSetting
import config.SettingsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The app skin that LockScreenService plays: while enabled, the skin video that the skin screens stored
 * (SettingsHolder's skin setting) is laid over WeChat or QQ, each as its switch allows, at the stored alpha, whenever
 * one of them is in front. Needs the overlay and usage-access permissions that the skin list asks for.
 */
class SkinPlayer {
    private var enabled = false
    private var view: TextureView? = null
    private var player: AliPlayer? = null

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Looks at the front app each second until disabled, then takes the skin down. */
    suspend fun start(context: Context) = withContext(Dispatchers.Main) {
        while (enabled) {
            val setting = SettingsHolder.getSkinSetting()
            val front = SkinManager.frontPackage()
            if ((front == SkinManager.WECHAT && setting.isWXSkin) || (front == SkinManager.QQ && setting.isQQSkin)) show(context, setting) else hide(context)
            delay(1000)
        }
        hide(context)
    }

    private fun show(context: Context, setting: APPSkinSetting) {
        if (view != null) return
        val player = AliPlayerFactory.createAliPlayer(context).apply {
            isLoop = true
            setMute(true)
            setAutoPlay(true)
            setDataSource(UrlSource().apply { uri = setting.videoPath })
            prepare()
        }
        val view = TextureView(context).apply {
            alpha = setting.alpha / 100f
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = player.setSurface(Surface(surface))
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = player.surfaceChanged()
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    player.setSurface(null)
                    return true
                }
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, SkinManager.overlayParams())
        this.view = view
        this.player = player
    }

    private fun hide(context: Context) {
        view?.let { (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it) }
        player?.run {
            stop()
            release()
        }
        view = null
        player = null
    }
}
