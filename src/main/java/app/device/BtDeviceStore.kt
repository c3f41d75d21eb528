/*
 * Holds the app-wide list of Bluetooth devices that BluetoothHelper fills and updates.
 */
package app.device

import com.jalrotro.richway.earphone.bean.BtDeviceInfo

object BtDeviceStore {
    var devices: MutableList<BtDeviceInfo> = mutableListOf()
}
