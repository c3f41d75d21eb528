/*
 * Earbud device with left, right and case battery units, reporting model "airpodspro2".
 */
package battery;

import units.BatteryUnit;

public class AirPodsPro2 extends EarbudCaseDevice {
    public AirPodsPro2(BatteryUnit left, BatteryUnit right, BatteryUnit leftCase) {
        super(left, right, leftCase);
    }

    @Override
    public String getModel() {
        return "airpodspro2";
    }
}
