/*
 * Applies one shared playback setup to a single player and to a list player. Each call turns on
 * the global local cache in MediaSaver's video cache directory, loops playback, fills the view
 * while keeping the aspect ratio, and sets network timeout, retry and buffer limits on the player
 * config. It then attaches a per-player CacheConfig in the same directory. The list player also
 * preloads three items, and both functions only mutate their receiver.
 */
package app.media

import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.jalrotro.richway.App

internal fun AliPlayer.configurePlayer() {
    // This is a static call on the global settings, not on this player, so every call of either
    // function repeats it with the same directory.
    AliPlayerGlobalSettings.enableLocalCache(
        true,
        512_000,
        MediaSaver.getVideoCacheDir(App.context),
    )
    isLoop = true
    scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
    val playerConfig = config
    playerConfig.mEnableLocalCache = true
    playerConfig.mNetworkTimeout = 5000
    playerConfig.mNetworkRetryCount = 2
    playerConfig.mStartBufferDuration = 500
    playerConfig.mMaxBufferDuration = 50000
    // Assigning the edited object back through the setter is what hands these fields to the
    // player.
    config = playerConfig
    val cacheConfig = CacheConfig()
    cacheConfig.mEnable = true
    cacheConfig.mDir = MediaSaver.getVideoCacheDir(App.context)
    cacheConfig.mMaxDurationS = 30
    cacheConfig.mMaxSizeMB = 500
    setCacheConfig(cacheConfig)
}

internal fun AliListPlayer.configureListPlayer() {
    AliPlayerGlobalSettings.enableLocalCache(
        true,
        512_000,
        MediaSaver.getVideoCacheDir(App.context),
    )
    isLoop = true
    scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
    // This is the only difference from configurePlayer: the list player keeps three items
    // preloaded.
    setPreloadCount(3)
    val playerConfig = config
    playerConfig.mEnableLocalCache = true
    playerConfig.mNetworkTimeout = 5000
    playerConfig.mNetworkRetryCount = 2
    playerConfig.mStartBufferDuration = 500
    playerConfig.mMaxBufferDuration = 50000
    config = playerConfig
    val cacheConfig = CacheConfig()
    cacheConfig.mEnable = true
    cacheConfig.mDir = MediaSaver.getVideoCacheDir(App.context)
    cacheConfig.mMaxDurationS = 30
    cacheConfig.mMaxSizeMB = 500
    setCacheConfig(cacheConfig)
}
