/*
 * Contract for a battery source that exposes its model name, readiness and availability.
 */
package battery

interface BatteryInfo {

    val model: String

    val isReady: Boolean

    val isAvailable: Boolean
}
