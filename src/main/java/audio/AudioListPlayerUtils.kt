/*
 * Wraps one shared list player that previews sounds. initPlayer must run first: every other call
 * goes through the nullable player with ?. and does nothing while it is null. addSources registers
 * each sound's URL under a group_type_id key, and playAt moves to a key. The prepared callback
 * then starts playback, and each state change is copied into the playing flag and the playingState
 * flow. release drops the player, so initPlayer is needed again before further use.
 */
package audio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.jalrotro.richway.sound.model.SoundModel
import kotlinx.coroutines.flow.MutableStateFlow

internal object AudioListPlayerUtils {

    private var player: AliListPlayer? = null
    private var playing = false
    private var currentKey = ""

    private val playingState = MutableStateFlow(false)

    private val PlayerLoadingListener = object : IPlayer.OnLoadingStatusListener {
        override fun onLoadingBegin() {}
        override fun onLoadingProgress(i: Int, v: Float) {}
        override fun onLoadingEnd() {}
    }

    private var onStarted: () -> Unit = {}

    fun initPlayer(activity: FragmentActivity) {
        player = AliPlayerFactory.createAliListPlayer(activity)
        val aliPlayer = player!!
        applyListPlayerDefaults(aliPlayer)
        player?.run {
            setOnPreparedListener {
                onPrepared()
            }
            setOnCompletionListener {
                onCompletion()
            }
            setOnStateChangedListener {state->
                onStateChanged(state)

            }
            setOnLoadingStatusListener(PlayerLoadingListener)
            setOnErrorListener {
                logError(it)
            }
        }
    }

    private fun onPrepared() {
        // The source moveTo made current starts once it is prepared.
        player?.start()
    }

    private fun onCompletion() {
        stopIfPlaying()
    }

    private fun onStateChanged(state: Int) {
        playing = state == IPlayer.started
        // This runs on every change into the started state, including resumes, so the callback
        // passed to playAt can run more than once.
        if (playing) onStarted()
        playingState.value = playing
    }

    private fun logError(it: ErrorInfo) {
        Log.d(
            "AudioListPlayerUtils",
            "setOnErrorListener: code = ${it.code}, msg = ${it.msg}, extra = ${it.extra}"
        )
    }

    fun addSources(groupId: Int, typeId: Int, sounds: List<SoundModel>) {
        for (sound in sounds) {
            // For group 3, type 1 and sound id 42 the key is "3_1_42"; removeSources and playAt
            // must build exactly this string to reach the same source.
            val id = "${groupId}_${typeId}_${sound.id}"
            player?.addUrl(sound.ringingUrl, id)
        }
    }

    fun removeSources(groupId: Int, typeId: Int, sounds: List<SoundModel>) {
        player?.run {
            for (sound in sounds) {
                val id = "${groupId}_${typeId}_${sound.id}"
                removeSource(id)
            }
        }
    }

    fun playAt(groupId: Int, typeId: Int, position: Int, onStarted: () -> Unit = {}) {
        this.onStarted = onStarted
        // The last part is position, not a sound id, so moveTo finds a source only when position
        // equals the sound id that addSources used.
        val key = "${groupId}_${typeId}_${position}"
        currentKey = key
        player?.moveTo(key)
    }

    fun stopIfPlaying() {
        // The player is stopped only when the state listener last reported started.
        if (playing) {
            player?.stop()
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun release() {
        player?.release()
        player = null
        playing = false
        playingState.value = false
    }

    fun getCurrentKey(): String {
        return currentKey
    }

    fun getPlayingState(): MutableStateFlow<Boolean> {
        return playingState
    }
}
