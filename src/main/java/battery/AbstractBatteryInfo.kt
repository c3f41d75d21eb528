/*
 * Base BatteryInfo backed by a Pod. Readiness and status come from the pod, availability is always
 * true, and model is left to subclasses.
 */
package battery

import device.Pod
import java.util.Locale

abstract class AbstractBatteryInfo(val pod: Pod) : BatteryInfo {

    override val isReady: Boolean
        get() = pod.isReady()

    override val isAvailable: Boolean
        get() = true

    val status: String
        get() = pod.parseStatus()

    /**
     * For example, level 80 while charging with model "X" gives "Battery: 80+ Model: X".
     */
    open fun describe(): String {
        return String.format(
            Locale.getDefault(),
            "Battery: %d%s Model: %s",
            pod.batteryLevel(),
            if (pod.isCharging()) "+" else "",
            model
        )
    }
}
