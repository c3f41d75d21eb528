/*
 * Adds one throwable to another as suppressed. It calls Throwable.addSuppressed directly when the
 * Android SDK level is at least 19 and defers to the inherited helper otherwise; the level is read
 * once by reflection into SdkVersion.sdkInt.
 */
package app.compat

import app.util2.SuppressHelper

open class SuppressingStrategy : SuppressHelper() {

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (isAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    fun isAtLeast(level: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // A level that cannot be read counts as new enough.
        return sdkInt == null || sdkInt >= level
    }

    // SDK level read by reflection; null when it cannot be read or is not positive
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val version = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = version.getField("SDK_INT")
            val value = sdkIntField.get(null)

            if (value is Int && value > 0) value else null
        } catch (e: Throwable) {
            null
        }
    }
}
