/*
 * Handles status updates from the LE scan started by BluetoothHelper.startLeScan. When the status
 * reports a connected device, it logs the battery levels. For an earbud-and-case reading it passes
 * the left, right and case values to EarphonePopup, then stops the scan, so the popup is updated
 * once per scan.
 */
package app.device

import android.content.Context
import android.util.Log
import app.kvstore.AppSettings
import app.popup.EarphonePopup
import app.scan.ScanStatus
import app.scan.StatusScanCallback
import app.scan.hasBattery
import battery.AbstractBatteryInfo
import battery.EarbudCaseDevice
import com.jalrotro.richway.earphone.dialog.BtDevicePopupInfo

class BtScanCallback(val context: Context) : StatusScanCallback() {
    override fun onStatusChanged(newStatus: ScanStatus) {
        // 处理设备信息更新
        val deviceConnected = newStatus.isDisconnected.not()
        Log.d("BlueToothReceiver", "当前蓝牙设备连接? : $deviceConnected ")
        val powerInfo = newStatus.batteryInfo
        // A true hasBattery() result is handled as a single AbstractBatteryInfo and a false one as
        // an EarbudCaseDevice, so the casts below rely on hasBattery() separating exactly these
        // two types.
        val isSingleBattery = powerInfo.hasBattery()
        if (deviceConnected) {
            if (isSingleBattery) {
                powerInfo as AbstractBatteryInfo
                Log.d("BlueToothReceiver", "单设备电量: "+powerInfo.describe())
            } else {
                powerInfo as EarbudCaseDevice
                // Units 0, 1 and 2 are read as left, right and case, matching the order of the
                // popup info arguments.
                val leftValue = powerInfo.getUnitStatus(0)
                val rightValue = powerInfo.getUnitStatus(1)
                val caseValue = powerInfo.getUnitStatus(2)
                Log.d("BlueToothReceiver", "AirPods电量: "+powerInfo.getStatusText())
                val devicesName = AppSettings.instance.currentBtDeviceInfo?.showName
                val info = BtDevicePopupInfo("url", "coverurl", "测试设备airpods221", leftValue, rightValue, caseValue)
                EarphonePopup.instance.setCurrentInfo(info)

                // Only the earbud branch stops the scan; single-battery readings keep it running.
                BluetoothHelper.stopLeScan(context)
            }
        } else {
            Log.d("BlueToothReceiver", "开始获取电量回调 未找到连接设备")

        }
    }


}
