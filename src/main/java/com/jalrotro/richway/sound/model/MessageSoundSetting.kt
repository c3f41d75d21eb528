package com.jalrotro.richway.sound.model

import androidx.annotation.Keep

/**
 * The tone set for one chat: the sound url and the chat (friend or group) name it plays for.
 */
@Keep
data class MessageSoundSetting(
    val url: String = "",
    val name: String = ""
)
