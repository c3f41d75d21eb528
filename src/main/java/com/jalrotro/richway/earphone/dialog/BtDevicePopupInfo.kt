/*
 * Holds the links, name and three battery texts shown for a device; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.jalrotro.richway.earphone.dialog

import androidx.annotation.Keep

@Keep
data class BtDevicePopupInfo(
    val url: String,
    val coverUrl: String,
    val name: String,
    val leftBattery: String,
    val rightBattery: String,
    val boxBattery: String
) {
    companion object {
        fun createDefault() = BtDevicePopupInfo("", "", "", "", "", "")
    }
}
