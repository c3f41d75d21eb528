/*
 * Reports premium only when the stored marketingInfo2 status is "2" and the in-memory override is
 * enabled.
 */
package app.binding

import app.kvstore.AppSettings

object PremiumGate {

    private var overridden = false


    fun isPremium(): Boolean {
        return AppSettings.marketingInfo2.status == "2" && overridden
    }

    fun resetOverride() {
        overridden = false
    }

    fun setOverride(enabled: Boolean) {
        overridden = enabled
    }
}
