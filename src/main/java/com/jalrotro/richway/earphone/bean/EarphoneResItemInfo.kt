package com.jalrotro.richway.earphone.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import kotlinx.parcelize.Parcelize

/**
 * The user's own pop-up animation, the first entry of the earphone list: type 0 until a video is
 * picked, then 1 with the video and a cover taken from its first frame.
 */
@Keep
@Parcelize
data class EarphoneResItemInfo(
    var type: Int = 0,
    var coverUrl: String = "",
    var videoUrl: String = "",
) : Parcelable {

    /** The detail screen's model for this entry (opened with isCustom = true). */
    fun toEarphoneAnimInfoModel() = EarphoneAnimInfoModel(dynamicUrl = videoUrl, url = coverUrl)

    companion object {
        fun createDefault() = EarphoneResItemInfo()
    }
}
