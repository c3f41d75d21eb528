/*
 * Feeds hand-built BLE scan results to a StatusScanCallback and checks the ScanStatus values it
 * reports. Each report is collected in statuses, so the tests assert on the order and number of
 * reports.
 */
package app.scan

import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import battery.AbstractBatteryInfo
import battery.EarbudCaseDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Apple/Beats proximity advertisements decoded into the battery texts the earphone pop-up shows.
 */
@RunWith(com.jalrotro.richway.start.StandInRunner::class)
@Config(application = android.app.Application::class)
class PodBatteryTest {

    private val statuses = mutableListOf<ScanStatus>()
    private val callback = object : StatusScanCallback() {
        override fun onStatusChanged(newStatus: ScanStatus) {
            statuses += newStatus
        }
    }

    /** An advertisement with Apple's manufacturer data: type, length 0x19, model, status, pods, flags/case. */
    private fun advert(type: Int, model: Int, status: Int, pods: Int, flagsAndCase: Int): ScanResult {
        // 27 bytes with only the first eight set; 0x19 is 25, the number of bytes after the length
        // byte.
        val data = ByteArray(27).also {
            it[0] = type.toByte(); it[1] = 0x19; it[2] = 0x01
            it[3] = (model shr 8).toByte(); it[4] = model.toByte()
            it[5] = status.toByte(); it[6] = pods.toByte(); it[7] = flagsAndCase.toByte()
        }
        // One advertising structure: length 30 counts the 0xFF type byte, the two company-id bytes
        // (0x4C 0x00, little-endian) and the 27 data bytes.
        val record = byteArrayOf(30, 0xFF.toByte(), 0x4C, 0x00) + data
        return ScanResult(null, ScanRecord.parseFromBytes(record), -50, 0)
    }

    /**
     * The status texts of units 0, 1 and 2.
     */
    private fun EarbudCaseDevice.texts() = (0..2).map { getUnitStatus(it) }

    @Test
    fun earbudsGiveLeftRightAndCaseInTheOrderTheStatusByteSays() {
        // AirPods Pro; pods 8 and 6, case not in reach; the first pod charging.
        callback.onBatchScanResults(mutableListOf(advert(0x07, 0x0E20, 0x0B, 0x86, 0x2F)))
        // Same pods as the first advert but a different status and case byte. The expected texts
        // swap the two pods, the case reads 10%, and charging moves to units[1].
        callback.onScanResult(0, advert(0x07, 0x0E20, 0x2B, 0x86, 0x21))

        // Batch and single results are reported alike; the destructuring needs at least two
        // reports.
        val (plain, flipped) = statuses.map { it.batteryInfo as EarbudCaseDevice }
        assertEquals(listOf("80%", "60%", "未知"), plain.texts())
        assertTrue(plain.units[0].isCharging())
        assertEquals(listOf("60%", "80%", "10%"), flipped.texts())
        assertTrue(flipped.units[1].isCharging())
        assertEquals("airpodspro", flipped.model)
        assertFalse(statuses[0].isDisconnected)
    }

    @Test
    fun headsetsHaveOneBatteryAndOtherAdvertsAreIgnored() {
        callback.onScanResult(0, advert(0x10, 0x0E20, 0x0B, 0x86, 0x2F))
        callback.onScanResult(0, advert(0x07, 0x0620, 0x0B, 0x9F, 0x0F))
        callback.onScanResult(0, advert(0x07, 0x0620, 0x0B, 0xFF, 0x0F))

        // Three adverts give only two reports, because the one of type 0x10 gives none.
        assertEquals(2, statuses.size)
        val solo = statuses[0].batteryInfo
        assertTrue(solo.hasBattery())
        assertEquals("Battery: 90 Model: beatssolo3", (solo as AbstractBatteryInfo).describe())
        assertTrue(statuses[1].isDisconnected)
    }
}
