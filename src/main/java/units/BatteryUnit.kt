package units

import device.Pod

/**
 * Gap (RULES_GAPS): a left/right/case battery of the battery models (EarbudCaseDevice reads
 * getStatusText, getLevel, isCharging, isCharged, isAvailable).
 */
class BatteryUnit(status: Int, charging: Boolean) : Pod(status, charging) {
    fun isAvailable() = isReady()
    fun getLevel() = batteryLevel()
    fun isCharged() = status == 10
    fun getStatusText() = parseStatus()
}
