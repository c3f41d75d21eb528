package com.jalrotro.richway.sound.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The tone that plays for every WeChat message; an empty url means none is set.
 */
@Keep
@Parcelize
data class MessageWechatAllSoundSetting(
    var url: String = ""
) : Parcelable
