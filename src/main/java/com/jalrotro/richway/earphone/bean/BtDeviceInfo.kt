package com.jalrotro.richway.earphone.bean

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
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
    var dynamicUrl: String = "",
    /** Set by BluetoothHelper from the headset profile's connected devices. */
    var isConnected: Boolean = false,
    /** The row chosen in BtDeviceInfoDialog. */
    var isSelect: Boolean = false
) : Parcelable {
    companion object {
        /** A paired device as listed by BluetoothHelper.loadAudioDevices. */
        @SuppressLint("MissingPermission")
        fun fromBluetoothDevice(device: BluetoothDevice) = BtDeviceInfo(device.address, device.name ?: device.address)
    }
}
