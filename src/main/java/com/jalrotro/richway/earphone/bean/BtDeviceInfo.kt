package com.jalrotro.richway.earphone.bean

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A paired audio device as the earphone screens list it. isConnected is kept by BluetoothHelper
 * and BlueToothReceiver; isSelect marks the device the user picked in BtDeviceInfoDialog.
 */
@Keep
@Parcelize
data class BtDeviceInfo(
    val macAddress: String,
    val showName: String,
    var isConnected: Boolean = false,
    var isSelect: Boolean = false,
) : Parcelable {
    companion object {
        @SuppressLint("MissingPermission")
        fun fromBluetoothDevice(device: BluetoothDevice) =
            BtDeviceInfo(device.address, device.name ?: device.address)
    }
}
