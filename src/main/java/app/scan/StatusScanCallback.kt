package app.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import battery.AbstractBatteryInfo
import battery.AirPods1
import battery.AirPods2
import battery.AirPods3
import battery.AirPodsMax
import battery.AirPodsPro
import battery.AirPodsPro2
import battery.BatteryInfo
import battery.BeatsFlex
import battery.BeatsSolo3
import battery.BeatsStudio3
import battery.BeatsX
import battery.EarbudCaseDevice
import battery.PowerBeats3
import battery.PowerBeatsPro
import units.BatteryUnit

/** True for a one-battery device (AbstractBatteryInfo); false for earbuds with a case. */
fun BatteryInfo.hasBattery() = this is AbstractBatteryInfo

/**
 * Gap (RULES_GAPS): the BLE scan that reads the battery of Apple/Beats earphones (BluetoothHelper
 * starts it with scanFilters(); BtScanCallback gets each reading in onStatusChanged). Apple's
 * proximity advertisement (manufacturer 76, 27 bytes) carries the model in bytes 3-4, the pod
 * batteries in nibbles 12-13, the case in nibble 15 and the charging bits in nibble 14; bit 1 of
 * nibble 10 tells whether left and right are swapped.
 */
abstract class StatusScanCallback : ScanCallback() {
    abstract fun onStatusChanged(newStatus: ScanStatus)

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { onScanResult(0, it) }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val data = result.scanRecord?.getManufacturerSpecificData(APPLE) ?: return
        if (data.size != DATA_LENGTH) return
        val hex = data.joinToString("") { "%02X".format(it) }
        val nibble = { i: Int -> hex[i].digitToInt(16) }
        val flip = nibble(10) and 0x02 == 0
        val charge = nibble(14)
        val left = BatteryUnit(nibble(if (flip) 12 else 13), charge and (if (flip) 0b10 else 0b01) != 0)
        val right = BatteryUnit(nibble(if (flip) 13 else 12), charge and (if (flip) 0b01 else 0b10) != 0)
        val case = BatteryUnit(nibble(15), charge and 0b100 != 0)
        val single = BatteryUnit(nibble(13), charge and 0b1 != 0)
        val info: BatteryInfo = when (hex.substring(6, 10)) {
            "0220" -> AirPods1(left, right, case)
            "0F20" -> AirPods2(left, right, case)
            "1320" -> AirPods3(left, right, case)
            "0E20" -> AirPodsPro(left, right, case)
            "1420" -> AirPodsPro2(left, right, case)
            "0B20" -> PowerBeatsPro(left, right, case)
            "0A20" -> AirPodsMax(single)
            "1020" -> BeatsFlex(single)
            "0620" -> BeatsSolo3(single)
            "0920" -> BeatsStudio3(single)
            "0520" -> BeatsX(single)
            "0320" -> PowerBeats3(single)
            else -> EarbudCaseDevice(left, right, case)
        }
        val disconnected = if (info is EarbudCaseDevice) !left.isAvailable() && !right.isAvailable() else !single.isAvailable()
        onStatusChanged(ScanStatus(disconnected, info))
    }

    companion object {
        private const val APPLE = 76
        private const val DATA_LENGTH = 27

        fun scanFilters(): List<ScanFilter> = listOf(
            ScanFilter.Builder().setManufacturerData(APPLE, ByteArray(DATA_LENGTH).also { it[0] = 7 }, ByteArray(DATA_LENGTH).also { it[0] = -1 }).build()
        )
    }
}
