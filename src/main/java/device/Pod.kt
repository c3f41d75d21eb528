package device

/**
 * Gap (RULES_GAPS): one battery of a pair of Apple/Beats earphones as read from their BLE
 * advertisement (used by battery.AbstractBatteryInfo and, through units.BatteryUnit, by the
 * battery models): status is the advertised nibble, 0-10 in tens of percent, 15 when the unit
 * is not connected.
 */
open class Pod(val status: Int, private val charging: Boolean) {
    fun isReady() = status <= 10

    /** 0-100, or -1 when unknown. */
    fun batteryLevel() = if (status <= 10) status * 10 else -1

    fun isCharging() = charging

    /** "80%", "100%", or "" when unknown. */
    fun parseStatus() = if (status <= 10) "${status * 10}%" else ""
}
