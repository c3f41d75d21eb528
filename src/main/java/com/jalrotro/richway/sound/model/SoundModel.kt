package com.jalrotro.richway.sound.model

import androidx.annotation.Keep

/**
 * A tone of the sound lists (ringingType: charge, outage, call, message). settingState is 0 when
 * the tone is not set, otherwise where it is set.
 */
@Keep
data class SoundModel(
    var id: Int = 0,
    var ringingName: String = "",
    var ringingUrl: String = "",
    var ringingDescribe: String = "",
    var imgUrl: String = "",
    var vipFlag: Boolean = false,
    /** Shown in the copyright dialog and on the call-ring row. */
    var authorName: String = "",
    var type: Int = 0,
    var settingState: Int = 0,
    var isPlaying: Boolean = false
) {
    /** The name PlaySoundAction sets the playing flag by. */
    @set:JvmName("setPlayingFlag")
    var playing: Boolean
        get() = isPlaying
        set(value) { isPlaying = value }
}
