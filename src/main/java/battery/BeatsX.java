/*
 * Wraps one battery unit through AbstractBatteryInfo, reporting model "beatsx".
 */
package battery;

import units.BatteryUnit;

public class BeatsX extends AbstractBatteryInfo {
    public BeatsX(BatteryUnit pod) {
        super(pod);
    }

    @Override
    public String getModel() {
        return "beatsx";
    }
}
