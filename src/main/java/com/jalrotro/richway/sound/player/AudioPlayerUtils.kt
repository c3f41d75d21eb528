package com.jalrotro.richway.sound.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import audio.applyPlayerDefaults
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource

/**
 * AudioPlayerUtils - 对 [AliPlayer] 的轻量封装，提供生命周期与状态管理。
 *
 * 该类可绑定宿主生命周期，在暂停时停止播放、在销毁时释放资源，
 * 并对外暴露 `onPrepared` 和 `onCompletion` 回调，便于上层响应播放准备与完成事件。
 *
 * 使用示例：
 * ```kotlin
 * val utils = AudioPlayerUtils(appContext)
 * utils.setCallbacks(owner = lifecycleOwner, prepared = { /* 可播放 */ }, completion = { /* 播放完成 */ })
 * utils.prepareUrl("https://example.com/audio.mp3")
 * utils.play()
 * ```
 */
class AudioPlayerUtils(context: Context) {
    /**
     * 延迟初始化的 [AliPlayer] 实例。
     *
     * 首次访问时创建播放器并注册准备与完成监听。
     */
    private val playerLazy = lazy {
        AliPlayerFactory.createAliPlayer(context).apply {
            applyPlayerDefaults(this)
            // Reads the onPrepared property when the event fires, so callbacks replaced later
            // through setCallbacks still apply.
            setOnPreparedListener { onPrepared() }
            setOnCompletionListener {
                // The player is stopped before onCompletion runs and stays usable for the next
                // prepare; release happens on ON_DESTROY or through release().
                stop()
                onCompletion()
            }
        }
    }

    /**
     * 播放器准备事件回调。
     *
     * 该回调在播放器已准备好播放时触发。
     */
    private var onPrepared: () -> Unit = {}

    /**
     * 播放完成事件回调。
     *
     * 在播放完成（播放器已停止）或宿主进入暂停而停止播放时触发。
     */
    private var onCompletion: () -> Unit = {}

    /**
     * 当前绑定的宿主及其生命周期观察者。
     */
    private var lifecycleBinding: Pair<LifecycleOwner, LifecycleEventObserver>? = null

    /**
     * 将当前工具类与宿主生命周期绑定。
     *
     * ON_PAUSE 时停止播放并触发完成回调，ON_DESTROY 时停止并释放播放器。
     *
     * @param owner 用于绑定生命周期的宿主。
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Using player inside this observer creates the player if nothing has used it yet.
        lifecycleBinding?.let { (boundOwner, boundObserver) ->
            boundOwner.lifecycle.removeObserver(boundObserver)
        }
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // Stops without releasing. Release happens only on ON_DESTROY or through
                        // release().
                        player.stop()
                        onCompletion.invoke()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        player.stop()
                        player.release()
                    }

                    else -> {}
                }
            }
        }
        lifecycleBinding = owner to observer
        owner.lifecycle.addObserver(observer)
    }

    /**
     * 获取底层的 [AliPlayer] 实例。
     *
     * 使用 lazy 委托，首次访问会创建并配置播放器。
     */
    private val player by playerLazy

    /**
     * 更新播放器回调。
     *
     * 可通过该方法在运行时替换 prepared/completed 回调和生命周期绑定。
     */
    fun setCallbacks(
        owner: LifecycleOwner? = null,
        prepared: () -> Unit = {},
        completion: () -> Unit = {}
    ) {
        // Every call with a non-null owner replaces the previously registered observer.
        owner?.let { bindLifecycle(it) }
        onPrepared = prepared
        onCompletion = completion
    }

    /**
     * 设置是否循环播放。
     *
     * @param isLoop 若为 true，则开启循环播放。
     */
    fun setLoop(isLoop: Boolean) {
        player.isLoop = isLoop
    }

    /**
     * 为播放器设置数据源 URL 并触发 prepare。
     *
     * 准备完成后会触发 prepared 回调；播放需显式调用 `play()`。
     *
     * @param url 要播放的媒体 URL。
     */
    fun prepareUrl(url: String) {
        val urlSource = UrlSource()
        urlSource.uri = url
        player.setDataSource(urlSource)
        // The end of prepare is reported through onPrepared. Playback still needs an explicit
        // play().
        player.prepare()
    }

    /**
     * 开始播放。
     *
     * 调用前请确保播放器已准备。
     */
    fun play() {
        player.start()
    }

    /**
     * 停止并释放播放器资源。
     */
    fun release() {
        player.stop()
        player.release()
    }
}
