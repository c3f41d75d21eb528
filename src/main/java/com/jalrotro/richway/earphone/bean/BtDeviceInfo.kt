package com.jalrotro.richway.earphone.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A Bluetooth earphone the user picked, with the pop-up animation chosen for it.
 */
@Keep
@Parcelize
data class BtDeviceInfo(
    var macAddress: String = "",
    var showName: String = "",
    var dynamicUrl: String = ""
) : Parcelable
