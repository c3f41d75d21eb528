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
    /** The detail screen's model for this custom item (opened with isCustom = true): its video and cover. */
    fun toEarphoneAnimInfoModel() = com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel(
        id = -1, name = "自定义耳机弹窗", dynamicUrl = dynamicUrl, url = coverUrl
    )

    companion object {
        fun createDefault() = EarphoneResItemInfo()
    }
}
