package com.jalrotro.richway.earphone.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The user's own earphone pop-up resource (the first entry of the earphone list): a picked video
 * or image. type 0 means nothing has been picked yet.
 */
@Keep
@Parcelize
data class EarphoneResItemInfo(
    var fileType: Int = 0,
    var coverUrl: String = "",
    var dynamicUrl: String = "",
    var videoUrl: String = "",
    var type: Int = 0
) : Parcelable {
    companion object {
        fun createDefault() = EarphoneResItemInfo()
    }
}
