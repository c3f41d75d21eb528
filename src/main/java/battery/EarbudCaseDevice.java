/*
 * Battery state for a device with three units in a fixed order: left at index 0, right at 1 and
 * case at 2. Readiness requires all three units to be available. getStatusText merges their levels
 * and flags with the subclass's getModel into one line.
 */
package battery;

import java.util.Locale;

import units.BatteryUnit;

public class EarbudCaseDevice implements BatteryInfo {
    final public BatteryUnit[] units;

    public EarbudCaseDevice(BatteryUnit left, BatteryUnit right, BatteryUnit leftCase) {
        units = new BatteryUnit[]{left, right, leftCase};
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isReady() {
        // Every unit must be non-null, or this throws NullPointerException.
        return units[0].isAvailable() && units[1].isAvailable() && units[2].isAvailable();
    }

    public String getUnitStatus(int index) {
        return units[index].getStatusText();
    }

    /**
     * Left charging at 80, right at 75 and case at 40 give "Left: 80+ Right: 75 Case: 40 Model:
     * airpods2". "$" marks a charged earbud, but the case never shows it.
     */
    public String getStatusText() {
        return String.format(Locale.getDefault(),
                "Left: %d%s%s Right: %d%s%s Case: %d%s Model: %s",
                units[0].getLevel(), units[0].isCharging() ? "+" : "", units[0].isCharged() ? "$" : "",
                units[1].getLevel(), units[1].isCharging() ? "+" : "", units[1].isCharged() ? "$" : "",
                units[2].getLevel(), units[2].isCharging() ? "+" : "", getModel()
        );
    }

    @Override
    public String getModel() {
        return "unknown";
    }
}
