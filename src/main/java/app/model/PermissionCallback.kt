/*
 * Hooks PermissionHelper into XXPermissions requests: before launch the helper may show a tip
 * dialog or banner, and after each result it stores the never-ask-again flag and dismisses the
 * banner.
 */
package app.model

import android.app.Activity
import app.kvstore.ActivityTracker
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

class PermissionCallback(
    private val permissionHelper: PermissionHelper,
    private val isRequest: (List<String>, Boolean) -> Unit = { _, _ -> }
) :
    IPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        ActivityTracker.instance.skipNextAd = true
        // The library's own launch runs only inside the helper's block, so when the user declines
        // a tip dialog no system request is made; isRequest gets the permission list and that
        // choice.
        permissionHelper.requestPermissions(allPermissions, { result -> isRequest.invoke(allPermissions, result) }) {
            super.launchPermissionRequest(activity, allPermissions, callback)
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
        permissionHelper.applyPermissionSetting(allPermissions)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
        // Stores doNotAskAgain after the library's callback runs; the granted path above always
        // stores false.
        permissionHelper.applyPermissionSetting(allPermissions, doNotAskAgain)
    }
}
