package com.jalrotro.richway.earphone

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.device.BluetoothHelper
import app.device.BtDeviceStore
import app.kvstore.AppSettings
import app.popup.EarphonePopup
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.earphone.bean.UpdateStatusEvent
import com.jalrotro.richway.earphone.dialog.BtDevicePopupInfo

/**
 * Registered through BluetoothHelper.registerBluetoothReceiver for the ACL connect and disconnect
 * broadcasts. Keeps the connection marks of BtDeviceStore and the earphone list's device card
 * current. When the earphones picked in the earphone screens connect while the pop-up switch is on
 * and a pop-up animation is in use, the pop-up shows that animation with the device's name; for
 * earphones that advertise over BLE it uses the left/right/case layout and starts the scan
 * (BtScanCallback) that fills in the batteries.
 */
class BlueToothReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
        val connected = when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> true
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> false
            else -> return
        }
        Log.d("BlueToothReceiver", "蓝牙设备 ${device.address} 连接: $connected")
        BtDeviceStore.devices.find { it.macAddress == device.address }?.isConnected = connected
        BtEarphoneListActivity.statusEvents.postValue(UpdateStatusEvent())
        if (!connected) {
            BluetoothHelper.stopLeScan(context)
            return
        }

        val settings = AppSettings.instance
        val picked = settings.currentBtDeviceInfo ?: return
        val animInfo = settings.earphoneUserResInfo ?: return
        if (picked.macAddress != device.address || !settings.openEarphoneSwitch) return
        if (!XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) return

        val info = BtDevicePopupInfo(animInfo.dynamicUrl, animInfo.url, picked.showName, "", "", "")
        val hasLe = device.type != BluetoothDevice.DEVICE_TYPE_CLASSIC
        EarphonePopup.show(if (hasLe) 1 else 0, context, info)
        if (hasLe && XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_SCAN)) {
            BluetoothHelper.startLeScan(context)
        }
    }
}
