/*
 * Wraps one battery unit through AbstractBatteryInfo, reporting model "powerbeats3".
 */
package battery;

import units.BatteryUnit;

public class PowerBeats3 extends AbstractBatteryInfo {
    public PowerBeats3(BatteryUnit pod) {
        super(pod);
    }

    @Override
    public String getModel() {
        return "powerbeats3";
    }
}
