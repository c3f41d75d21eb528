package app.model

import android.app.Activity
import app.kvstore.ActivityTracker
import app.permissions.PermissionListener
import app.permissions.PermissionResultCallback

class PermissionCallback(
    private val permissionHelper: PermissionHelper,
    private val isRequest: (List<String>, Boolean) -> Unit = { _, _ -> }
) :
    PermissionListener {
    override fun onRationale(
        activity: Activity,
        allPermissions: List<String>,
        callback: PermissionResultCallback?
    ) {
        // Flags the next ad to be skipped before any system dialog opens.
        ActivityTracker.instance.setSkipNextAd(true)
        // The default rationale runs only through block, after the tip's confirm or directly; the
        // result lambda reports confirm or cancel.
        permissionHelper.requestPermissions(allPermissions, { result -> isRequest.invoke(allPermissions, result) }) {
            super.onRationale(activity, allPermissions, callback)
        }
    }

    override fun onGranted(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: PermissionResultCallback?
    ) {
        super.onGranted(activity, allPermissions, grantedPermissions, allGranted, callback)
        // Runs after super and stores the flag for the group's last permission.
        permissionHelper.applyPermissionSetting(allPermissions)
    }

    override fun onDenied(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: PermissionResultCallback?
    ) {
        super.onDenied(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
        permissionHelper.applyPermissionSetting(allPermissions, doNotAskAgain)
    }
}
