package com.jalrotro.richway.earphone

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.kvstore.AppSettings
import app.popup.EarphonePopup
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.earphone.bean.UpdateStatusEvent
import com.jalrotro.richway.earphone.dialog.BtDevicePopupInfo

/**
 * Gap (RULES_GAPS): the receiver BluetoothHelper.registerBluetoothReceiver registers for ACL
 * connect/disconnect. When the earphones the user picked (AppSettings.currentBtDeviceInfo)
 * connect and the earphone pop-up is switched on, the pop-up shows with their animation; a
 * disconnect removes it. Either way the earphone list is told to re-read its device.
 */
class BlueToothReceiver : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
        BtEarphoneListActivity.statusEvents.postValue(UpdateStatusEvent())
        val picked = AppSettings.currentBtDeviceInfo2 ?: return
        if (picked.macAddress != device.address) return
        when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> if (AppSettings.openEarphoneSwitch) {
                EarphonePopup.instance.show(
                    0, context, BtDevicePopupInfo(picked.dynamicUrl, "", picked.showName, "", "", "")
                )
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> EarphonePopup.instance.removePopup()
        }
    }
}
