package helper

import android.app.Activity
import app.permission2.PermissionManager

/**
 * Settings that no runtime dialog grants (self start, back power, pop-up from background) are
 * explained by the permission tip screen; the caller goes on once the guide is open.
 */
object PermissionHelper {
    fun requestWithGuide(activity: Activity, name: String, callback: PermissionCallback) {
        PermissionManager.startTipActivity(activity, name)
        callback.onGranted()
    }
}

interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}
