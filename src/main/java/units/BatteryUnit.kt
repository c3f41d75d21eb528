package units

import device.Pod

/**
 * A battery of the device models in package battery, under the names EarbudCaseDevice reads.
 */
class BatteryUnit(status: Int, charging: Boolean) : Pod(status, charging) {

    fun isAvailable(): Boolean = isReady()

    fun getLevel(): Int = batteryLevel()

    fun isCharged(): Boolean = getLevel() == 100

    fun getStatusText(): String = parseStatus()
}
