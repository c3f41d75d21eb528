package app.scan

import battery.BatteryInfo

/**
 * What one advertisement of Apple/Beats earphones told: whether none of their batteries was seen,
 * and the batteries of the model it names.
 */
class ScanStatus(val isDisconnected: Boolean, val batteryInfo: BatteryInfo)
