package app.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import battery.AirPods1
import battery.AirPods2
import battery.AirPods3
import battery.AirPodsMax
import battery.AirPodsPro
import battery.AirPodsPro2
import battery.AbstractBatteryInfo
import battery.BatteryInfo
import battery.BeatsFlex
import battery.BeatsSolo3
import battery.BeatsStudio3
import battery.BeatsX
import battery.EarbudCaseDevice
import battery.PowerBeats3
import battery.PowerBeatsPro
import units.BatteryUnit

/** True for a one-battery headset (AbstractBatteryInfo), false for earbuds with a case. */
fun BatteryInfo.hasBattery() = this is AbstractBatteryInfo

/**
 * Reads the batteries of Apple/Beats earphones from their BLE "proximity pairing" advertisement
 * (Apple's manufacturer data, 27 bytes, type 0x07): bytes 3-4 name the model, bit 0x20 of byte 5
 * says which bud is left, byte 6 holds the two buds' level nibbles, byte 7 the charging bits (high
 * nibble: 1 and 2 the buds, 4 the case) and the case level (low nibble).
 */
abstract class StatusScanCallback : ScanCallback() {

    abstract fun onStatusChanged(newStatus: ScanStatus)

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val data = result.scanRecord?.getManufacturerSpecificData(APPLE) ?: return
        if (data.size != LENGTH || data[0] != PROXIMITY_PAIRING) return
        onStatusChanged(parse(data))
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { onScanResult(0, it) }
    }

    private fun parse(data: ByteArray): ScanStatus {
        val model = (data[3].toInt() and 0xFF shl 8) or (data[4].toInt() and 0xFF)
        val leftFirst = data[5].toInt() and 0x20 == 0
        val first = data[6].toInt() shr 4 and 0xF
        val second = data[6].toInt() and 0xF
        val charging = data[7].toInt() shr 4 and 0xF
        val left = BatteryUnit(if (leftFirst) first else second, charging and (if (leftFirst) 2 else 1) != 0)
        val right = BatteryUnit(if (leftFirst) second else first, charging and (if (leftFirst) 1 else 2) != 0)
        val case = BatteryUnit(data[7].toInt() and 0xF, charging and 4 != 0)
        val info = when (model) {
            0x0220 -> AirPods1(left, right, case)
            0x0F20 -> AirPods2(left, right, case)
            0x1320 -> AirPods3(left, right, case)
            0x0E20 -> AirPodsPro(left, right, case)
            0x1420, 0x2420 -> AirPodsPro2(left, right, case)
            0x0B20 -> PowerBeatsPro(left, right, case)
            0x0A20 -> AirPodsMax(left)
            0x1020 -> BeatsFlex(left)
            0x0620 -> BeatsSolo3(left)
            0x0920 -> BeatsStudio3(left)
            0x0520 -> BeatsX(left)
            0x0320 -> PowerBeats3(left)
            else -> EarbudCaseDevice(left, right, case)
        }
        val seen = if (info is EarbudCaseDevice) {
            left.isAvailable() || right.isAvailable() || case.isAvailable()
        } else {
            left.isAvailable()
        }
        return ScanStatus(!seen, info)
    }

    companion object {
        private const val APPLE = 76
        private const val LENGTH = 27
        private const val PROXIMITY_PAIRING: Byte = 0x07

        /** Only Apple's proximity-pairing advertisements (type 0x07, length 0x19). */
        fun scanFilters(): List<ScanFilter> = listOf(
            ScanFilter.Builder()
                .setManufacturerData(APPLE, byteArrayOf(PROXIMITY_PAIRING, 0x19), byteArrayOf(-1, -1))
                .build()
        )
    }
}
