/*
 * Plays call, charging/outage and message sounds chosen from JSON lists stored in AppSettings, and
 * changes system stream volumes around them. Each start method parses its list with Gson and picks
 * an entry by type code or by fuzzy name match. It then releases the single shared player and
 * builds a new one that plays once prepared. The call tone is guarded by toneStarted, sets music
 * and ring volumes through lowerVolume, and is undone only by stop(). Message tones mute the
 * notification stream while playing and restore it on completion.
 */
package app.permission2

import android.content.Context
import android.media.AudioManager
import android.util.Log
import app.binding.ActivityOrientationUtils
import app.kvstore.AppSettings
import com.drake.net.utils.scopeNet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.App
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.SoundSetting
import com.jalrotro.richway.sound.player.AudioPlayerUtils
import kotlinx.coroutines.delay
import com.drake.net.scope.NetCoroutineScope

object SoundManage {

    private const val TAG = "SoundManage"

    // 音频管理
    private val audioManager by lazy {
        App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // 选中的铃声模式
    private val ringerMode by lazy {
        // Read on first access and then kept unchanged; lowerVolume and restoreVolume test this
        // same cached value, so either both skip their volume changes or both run.
        audioManager.ringerMode
    }

    /**
     * True while a call tone is active. It makes startCallTone ignore repeat calls, and it is the
     * only case in which stop() does anything.
     */
    private var toneStarted = false
    /**
     * The one player shared by all three start methods. Each start releases the current one first,
     * so a new sound cuts off any sound still playing.
     */
    private var player: AudioPlayerUtils? = null

    /**
     * volumeMuted and savedNotificationVolume belong to message tones; the three saved volumes
     * hold the levels that the restore methods write back.
     */
    private var volumeMuted = false
    private var savedNotificationVolume = 0
    private var savedMusicVolume = 0
    private var savedRingVolume = 0

    /**
     * 启动来电音
     */
    fun startCallTone() {
        Log.i(TAG, "startCallTone: 111")
        val settings = AppSettings
        // A zero call-tone order setting or a disabled switch turns call tones off before any
        // state changes.
        if (settings.setOrderCallTone == 0) return
        if (!settings.callToneSwitch) return

        if (toneStarted) return
        Log.i(TAG, "startCallTone: 222")

        // Set before parsing so that a second call made meanwhile returns early; it is cleared
        // again when no CALL entry is found.
        toneStarted = true

        val gson = Gson()
        val data = settings.soundSettingData
        // A parse error, or a null result that throws on !!, is caught and gives an empty list, so
        // no entry matches.
        val list = try {
            gson.fromJson<List<SoundSetting>>(
                data,
                object : TypeToken<List<SoundSetting>>() {}.type,
            )!!
        } catch (e: Exception) {
            mutableListOf()
        }

        val callSound = list.find { it.type == SoundType.CALL.type }
        if (callSound != null) {
            player?.release()
            player = null

            val p = AudioPlayerUtils(App.context)
            p.setCallbacks(
                prepared = {
                    Log.i(TAG, "startCallTone: 开始播放")

                    scope = scopeNet {
                        // Play starts 300 ms after preparation, inside the scope stored in scope,
                        // so stop() can cancel it before it starts.
                        delay(300)
                        p.play()
                    }

                },
            )
            // Loops until stop() releases the player.
            p.setLoop(true)
            p.prepareUrl(callSound.url)
            player = p
            // Volumes are changed only after a CALL entry was found; stop() reverses this through
            // restoreVolume.
            lowerVolume()
        } else {
            toneStarted = false
        }
    }

    /**
     * 播放指定类型的提示音
     */
    fun playSoundType(soundType: SoundType) {
        val settings = AppSettings
        if (!settings.chargingToneSwitch) return
        // Both the charging switch and portrait orientation are required; otherwise nothing is
        // parsed or released.
        if (ActivityOrientationUtils.isLandscape()) return

        val gson = Gson()
        val data = settings.soundSettingData
        val list = try {
            gson.fromJson<List<SoundSetting>>(
                data,
                object : TypeToken<List<SoundSetting>>() {}.type,
            )!!
        } catch (e: Exception) {
            mutableListOf()
        }

        val sound = list.find { it.type == soundType.type }
        if (sound != null) {

            // The current player, including a looping call tone, is released whenever a matching
            // entry exists, even if the condition below then creates no new player.
            player?.release()
            player = null
            // OUTAGE always plays; CHARGE, CALL or MESSAGE play only when the charge-tone order
            // setting is non-zero.
            if (soundType == SoundType.OUTAGE || AppSettings.setOrderChargeTone != 0) {
                val p = AudioPlayerUtils(App.context)
                p.setCallbacks(prepared = {
                    p.play()
                })
                p.prepareUrl(sound.url)
                player = p
            }
        }
    }

    /**
     * Holds the scope that runs the call tone's delayed play; stop() cancels it.
     */
    private var scope: NetCoroutineScope? = null

    /**
     * 启动消息提示音
     */
    fun startMessageTone(isWx: Boolean, name: String) {
        val settings = AppSettings
        if (!settings.messageToneSwitch) return

        // isWx selects the WeChat lists; otherwise the QQ lists are used. Both branches match
        // entries against name in the same way.
        val url = if (isWx) {
            // 指定音乐
            val gson = Gson()
            val data = settings.messageWechatSetting
            val list = try {
                gson.fromJson<List<MessageSoundSetting>>(
                    data,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type,
                )!!
            } catch (e: Exception) {
                mutableListOf()
            }.filter {
                // Keeps only entries whose name scores above 60 against the sender name; for
                // example, "abc" against "abd" scores 66.7 and passes.
                similarity(it.name, name) > 60.0
            }.sortedWith(Comparator { o1, o2 ->
                val firstMatches = similarity(o1.name, name) > 60.0
                val secondMatches = similarity(o2.name, name) > 60.0
                secondMatches.compareTo(firstMatches)
            })
            if (list.isNotEmpty()) {
                Log.i(TAG, "startMessageTone: $list")
                // Every entry kept by the filter compares equal in the sort, and sortedWith is
                // stable, so this is the earliest matching entry in stored order.
                list.first().url
            } else {
                Log.i(TAG, "startMessageTone: ${settings.messageWechatAllSetting.url}")
                // With no name match, the catch-all message sound is used.
                settings.messageWechatAllSetting.url
            }
        } else {
            val gson = Gson()
            val data = settings.messageQqSetting
            val list = try {
                gson.fromJson<List<MessageSoundSetting>>(
                    data,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type,
                )!!
            } catch (e: Exception) {
                mutableListOf()
            }.filter {
                similarity(it.name, name) > 60.0
            }.sortedWith(Comparator { o1, o2 ->
                val firstMatches = similarity(o1.name, name) > 60.0
                val secondMatches = similarity(o2.name, name) > 60.0
                secondMatches.compareTo(firstMatches)
            })
            if (list.isNotEmpty()) {
                list.first().url
            } else {
                settings.messageQqAllSetting.url
            }
        }
        // A blank URL leaves the current player untouched.
        if (url.isBlank()) return

        player?.release()
        player = null

        val p = AudioPlayerUtils(App.context)
        // prepared mutes only when not already muted, so an overlapping message does not save the
        // muted level 0 as the original volume; completion clears the flag and restores it.
        p.setCallbacks(
            prepared = {
                if (!volumeMuted) {
                    muteNotification()
                }
                volumeMuted = true
                p.play()
            },
            completion = {
                volumeMuted = false
                restoreNotificationVolume()
            },
        )
        p.prepareUrl(url)
        player = p
    }

    /**
     * 停止播放
     */
    fun stop() {
        // Only the call tone is stopped here; message and charging sounds are left to finish.
        if (!toneStarted) return
        scope?.cancel()
        player?.release()
        player = null

        restoreVolume()
        toneStarted = false
    }

    /**
     * 降低音量
     */
    private fun lowerVolume() {
        try {
            Log.i(TAG, "setVolume: 111")
            // In silent or vibrate mode nothing is saved or changed.
            if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) return

            Log.i(TAG, "setVolume: 222")
            savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            val ringMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
            // Music is set to the same fraction of its maximum that ring had. For example, ring 5
            // of 7 gives 0.714, and a music maximum of 15 gives 10 after truncation.
            val ratio = savedRingVolume.toFloat() / ringMaxVolume

            savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (musicMaxVolume * ratio).toInt(),
                0,
            )
            // Ring is then silenced; flag 0 shows no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0)

        } catch (e: Exception) {
            Log.e("CallShow Error", e.message ?: "")
        }
    }

    /**
     * 恢复音量
     */
    private fun restoreVolume() {
        try {
            Log.i(TAG, "restoreVolume: 111")
            if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) return

            Log.i(TAG, "restoreVolume: 222")
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0)
            // FLAG_PLAY_SOUND asks the system to play a sound when the ring volume changes back.
            audioManager.setStreamVolume(
                AudioManager.STREAM_RING,
                savedRingVolume,
                AudioManager.FLAG_PLAY_SOUND,
            )

        } catch (e: Exception) {
            Log.e("CallShow Error", e.message ?: "")
        }
    }

    /**
     * 静音通知
     */
    private fun muteNotification() {
        try {
            // Saved before muting so that restoreNotificationVolume can write it back when the
            // message completes.
            savedNotificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0)
        } catch (e: Exception) {
            Log.e("CallShow Error", e.message ?: "")
        }
    }

    /**
     * 恢复静音通知
     */
    private fun restoreNotificationVolume() {
        try {
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                savedNotificationVolume,
                0,
            )
        } catch (e: Exception) {
            Log.e("CallShow Error", e.message ?: "")
        }
    }

    // 两个字符串的相似度
    private fun similarity(s1: String, s2: String): Double {
        Log.i(TAG, "similarity: $s1, $s2")
        val distance = levenshteinDistance(s1, s2)
        val maxLength = maxOf(s1.length, s2.length)
        // Distance divided by the longer length, as a percentage. For example, "abcd" against
        // "abxy" has distance 2 and length 4, which gives 50. An empty string against "ab" gives
        // 0.
        val similarity = (1 - distance.toDouble() / maxLength.toDouble()) * 100
        Log.i(TAG, "similarity: $similarity")
        return similarity
    }

    // 计算两个字符串的编辑距离
    private fun levenshteinDistance(s1: String, s2: String): Int {
        // dp[i][j] is the edit distance between the first i characters of s1 and the first j
        // characters of s2. The first row and column count pure insertions or deletions.
        val dp = Array(s1.length + 1) { IntArray(s2.length + 1) }

        for (i in 0..s1.length) {
            for (j in 0..s2.length) {
                dp[i][j] = when {
                    i == 0 -> j
                    j == 0 -> i
                    s1[i - 1] == s2[j - 1] -> dp[i - 1][j - 1] // 字符相同，无需修改
                    else -> minOf(dp[i - 1][j - 1], dp[i][j - 1], dp[i - 1][j]) + 1 // 替换、插入或删除
                }
            }
        }
        // For example, "abc" against "abd" needs one substitution, so the result is 1.
        return dp[s1.length][s2.length]
    }
}
