package device

/**
 * One battery (an earbud, the case, or a one-battery headset) as an Apple/Beats BLE advertisement
 * reports it: a level nibble of 0-10 in tens of percent, or 15 when the unit is not seen, and its
 * charging bit.
 */
open class Pod(val status: Int, private val charging: Boolean) {

    fun isReady(): Boolean = status in 0..10

    /** 0-100, or -1 when the unit is not seen. */
    fun batteryLevel(): Int = if (isReady()) status * 10 else -1

    fun isCharging(): Boolean = isReady() && charging

    /** "80%", or "未知", the mark for which the earphone pop-up hides a battery. */
    fun parseStatus(): String = if (isReady()) "${batteryLevel()}%" else "未知"
}
