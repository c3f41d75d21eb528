/*
 * Plays a muted, looping list of video URLs into one shared TextureView that can be moved between
 * FrameLayout containers. playList loads the URLs into a single list player under keys
 * "bluetooth_<index>" and prepares it. showPreview then attaches the view to a container and jumps
 * to one key, so playList must run first, and showPreview's index refers to positions in that
 * list. The texture's surface is handed to the player when it becomes available, and stopPreview
 * stops playback and detaches the surface.
 */
package app.device

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import app.media.configureListPlayer
import app.media.configurePlayer
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.jalrotro.richway.App

@SuppressLint("UnsafeOptInUsageError")
object PreviewPlayerManager {
    /**
     * Receives currentIndex + 1 on completion. The value is not bounded by the list size: with
     * three URLs at index 2 it receives 3, so the caller handles wrapping.
     */
    var onStateChanged: (Int) -> Unit = {}

    /**
     * Changed only by playList, which resets it to 0, and by showPreview. The player's own moves
     * between items do not update it.
     */
    var currentIndex = 0

    // 创建 TextureView 实例
    private val textureView: TextureView by lazy {
        TextureView(App.context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                // Touching player here creates the player lazily if it does not exist yet.
                override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                    // 当 Surface 可用时，设置给播放器
                    player.setSurface(Surface(surfaceTexture))
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    // Surface 尺寸变化时的处理（可选）
                }

                // Returning true tells TextureView to release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Surface 销毁时的处理（可选）
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    // Surface 更新时的处理（可选）
                }
            }
        }
    }

    val player: AliListPlayer by lazy {
        AliPlayerFactory.createAliListPlayer(App.context)
    }

    private fun configurePlayer(aliYunListPlayer: AliListPlayer){
        aliYunListPlayer.configureListPlayer()
    }

    fun configureSinglePlayer(aliPlayer: AliPlayer){
        aliPlayer.configurePlayer()
    }


    private fun onPlayerStateChanged(state: Int) {
        when (state) {
            IPlayer.completion -> {
                onStateChanged(currentIndex + 1)
            }
        }
    }

    fun playList(
        list: List<String>,
        action: (Int) -> Unit) {
        // The callback is replaced even when the list is empty and nothing else happens.
        this.onStateChanged = action


        // 准备播放器
        if (list.isEmpty()) return

        currentIndex = 0
        configurePlayer(player)
        player.isLoop = true
        // Clearing first drops the previous list's keys. Keys are assigned by position, so
        // "bluetooth_0" is always the first URL of the latest list.
        player.clear()
        list.forEachIndexed { index, fileUrl ->
            player.addUrl(fileUrl, "bluetooth_$index")
        }

        // Only completion is acted on; every other state is ignored.
        player.setOnStateChangedListener { state ->
            onPlayerStateChanged(state)
        }


        player.setMute(true)
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            // Starts loading. showPreview installs the prepared listener later, so its action
            // depends on preparation finishing after that call.
            player.prepare()
    }


    fun showPreview(
        frameLayout: FrameLayout,
        index: Int,
        action: () -> Unit) {

        currentIndex = index
        // 将 TextureView 添加到容器中
        (textureView.parent as? FrameLayout)?.removeView(textureView) // 如果已经有父 View，需要先移除
        frameLayout.addView(textureView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        // Jumps to the entry that playList registered for this position.
        player.moveTo("bluetooth_$index")
        player.setOnPreparedListener {
            action()
        }
    }

    fun stopPreview() {
        player.stop()
        // Detaches output from the texture. A new surface is set only when
        // onSurfaceTextureAvailable fires again.
        player.setSurface(null)
    }
}
