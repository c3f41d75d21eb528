/*
 * Holds two functions that give an Aliyun player the same audio-only setup. Each turns on the
 * global local cache, turns looping off and sets the network timeout and retry count, the start
 * and maximum buffer durations, and no video decoding. Each also gives the player its own cache in
 * the same directory, capped by duration and size.
 */
package audio

import app.binding.MediaCacheDir
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.PlayerConfig

internal fun applyListPlayerDefaults(player: AliListPlayer) {
    AliPlayerGlobalSettings.enableLocalCache(true, 512000, MediaCacheDir.resolveCachePath(type = 2))

    player.setLoop(false)
    // Only the list variant sets a preload count; applyPlayerDefaults has nothing matching it.
    player.setPreloadCount(3)

    // The config is read, edited and written back, and the edits take effect only through the
    // player.config assignment after them.
    val config: PlayerConfig = player.config
    config.mEnableLocalCache = true
    config.mNetworkTimeout = 5000
    config.mNetworkRetryCount = 2
    config.mStartBufferDuration = 500
    config.mMaxBufferDuration = 50000
    config.mDisableVideo = true
    player.config = config

    // 声音缓存
    val cacheConfig = CacheConfig()
    cacheConfig.mEnable = true
    cacheConfig.mDir = MediaCacheDir.resolveCachePath(type = 2)
    cacheConfig.mMaxDurationS = 20
    cacheConfig.mMaxSizeMB = 500
    player.setCacheConfig(cacheConfig)

    player.volume = 1.0f
}

internal fun applyPlayerDefaults(player: AliPlayer) {
    AliPlayerGlobalSettings.enableLocalCache(true, 512000, MediaCacheDir.resolveCachePath(type = 2))

    player.setLoop(false)
    val config: PlayerConfig = player.config
    config.mEnableLocalCache = true
    config.mNetworkTimeout = 5000
    config.mNetworkRetryCount = 2
    config.mStartBufferDuration = 500
    config.mMaxBufferDuration = 50000
    config.mDisableVideo = true
    player.config = config

    // 声音缓存
    val cacheConfig = CacheConfig()
    cacheConfig.mEnable = true
    cacheConfig.mDir = MediaCacheDir.resolveCachePath(type = 2)
    cacheConfig.mMaxDurationS = 20
    cacheConfig.mMaxSizeMB = 500
    player.setCacheConfig(cacheConfig)

    player.volume = 1.0f
}
