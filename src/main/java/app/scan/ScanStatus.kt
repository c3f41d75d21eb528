package app.scan

import battery.BatteryInfo

/**
 * Gap (RULES_GAPS): what StatusScanCallback read from one advertisement (BtScanCallback reads it):
 * whether the earphones are out of reach and their batteries.
 */
class ScanStatus(val isDisconnected: Boolean, val batteryInfo: BatteryInfo)
