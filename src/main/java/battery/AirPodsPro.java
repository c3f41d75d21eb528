/*
 * Earbud device with left, right and case battery units, reporting model "airpodspro".
 */
package battery;

import units.BatteryUnit;

public class AirPodsPro extends EarbudCaseDevice {
    public AirPodsPro(BatteryUnit left, BatteryUnit right, BatteryUnit leftCase) {
        super(left, right, leftCase);
    }

    @Override
    public String getModel() {
        return "airpodspro";
    }
}
