package app.util2

import app.compat2.SdkAwareProvider

/**
 * The platform helper for this process: the one for the newest SDK level, which falls back to the
 * older levels' behaviour by itself.
 */
object PlatformSupport {
    @JvmField
    val current: SuppressHelper = SdkAwareProvider()
}
