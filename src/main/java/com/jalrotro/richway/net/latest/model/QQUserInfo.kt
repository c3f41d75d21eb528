package com.jalrotro.richway.net.latest.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The QQ profile that a QQ login reads back (parsed with Gson from the SDK's JSON reply).
 */
@Keep
@Parcelize
data class QQUserInfo(
    var ret: Int? = null,
    var nickname: String? = null,
    var gender: String? = null,
    var city: String? = null,
    var year: String? = null,
    var figureurl_qq: String? = null,
    var figureurl_qq_1: String? = null,
    var figureurl_qq_2: String? = null
) : Parcelable
