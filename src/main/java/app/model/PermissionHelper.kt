/*
 * Decides which tip dialog or banner goes with a permission request and remembers, per permission
 * group, whether the user chose never to ask again. requestPermissions gates a batched request,
 * while requestPermissionsFrom walks a list one permission at a time, recursing from each result
 * and calling showPermissionTip once a request launches. Both paths record results through
 * applyPermissionSetting in AppSettings, and those flags later suppress the dialog or banner. One
 * lazily created bannerDialog is shared by every method, so any dismiss hides it for all.
 */
package app.model

import android.app.Activity
import android.content.Context
import app.binding.RomUtils
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.jalrotro.richway.permission.BannerPermissionTipDialog
import com.jalrotro.richway.permission.PermissionTipDialog

class PermissionHelper(val context: Context) {

    val bannerDialog by lazy {
        BannerPermissionTipDialog(context)
    }

    val permissionTipDialog by lazy {
        PermissionTipDialog(context)
    }

    /**
     * Set to true once a request in requestPermissionsFrom comes back fully granted, and never
     * reset to false here.
     */
    var tipShown = false

    // Shows the tip dialog or banner for the first permission of the group before running block
    fun requestPermissions(
        allPermissions: List<String>,
        isRequest: (result: Boolean) -> Unit,
        block: () -> Unit
    ) {
        // first() throws on an empty list, so callers must pass at least one permission; only the
        // first entry picks the branch, so [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] takes the storage
        // case.
        when (allPermissions.first()) {
            "android.permission.MANAGE_EXTERNAL_STORAGE" -> {
                // The first lambda handles a declined tip and reports false without running block,
                // so no system request starts; the second reports true and then launches it.
                permissionTipDialog.show(
                    1,
                    {
                        isRequest.invoke(false)
                    },
                    {
                        isRequest.invoke(true)
                        block()
                    }
                )
            }

            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
                // With the never-ask-again flag stored, the request runs at once with no dialog.
                if (AppSettings.instance.isDoNotAskAgainPermissionPowerStrategy) {
                    block()
                } else {
                    // Only on MIUI does a dialog gate the request; elsewhere block runs first, the
                    // banner type is set after it and isRequest is not invoked.
                    if (RomUtils.isMiui()) {
                        permissionTipDialog.show(
                            2,
                            {
                                isRequest.invoke(false)
                            },
                            {
                                isRequest.invoke(true)
                                block()
                            }
                        )
                    } else {
                        block()
                        bannerDialog.updateType(7)
                    }
                }
            }

            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
                if (AppSettings.instance.isDoNotAskAgainPermissionNotification) {
                    block()
                } else {
                    permissionTipDialog.show(
                        3,
                        {
                            isRequest.invoke(false)
                        },
                        {
                            isRequest.invoke(true)
                            block()
                        }
                    )
                }
            }

            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO" -> {
                // These banner-only branches never hold back the request: the banner type changes
                // only while the group's flag is unset, and block runs in every case.
                if (!AppSettings.instance.isDoNotAskAgainPermissionStorage) {
                    bannerDialog.updateType(1)
                }
                block()
            }

            "android.permission.READ_MEDIA_AUDIO" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionStorageAudio) {
                    bannerDialog.updateType(12)
                }
                block()
            }

            "android.permission.CAMERA" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionCamera) {
                    bannerDialog.updateType(2)
                }
                block()
            }

            "android.permission.ACCESS_FINE_LOCATION" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionAccessFineLocation) {
                    bannerDialog.updateType(11)
                }
                block()
            }

            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionBluetoothScan) {
                    bannerDialog.updateType(10)
                }
                block()
            }

            else -> {
                // Unlisted permissions get no tip and are requested directly.
                block()
            }
        }
    }

    // Requests the permissions one at a time, moving on to the next one after each result
    fun requestPermissionsFrom(
        permissionList: List<String>,
        index: Int = 0,
        block: () -> Unit
    ) {
        // Base case: for a list of 3 this is reached at index 3, or at once for an empty list; the
        // banner is dismissed and block runs once.
        if (permissionList.size <= index) {
            bannerDialog.dismiss()
            block()
            return
        }

        val permission = permissionList[index]
        // Each step builds a fresh single-permission request with its own interceptor, so the
        // banner is chosen per permission, not per group.
        XXPermissions.with(context)
            .permission(permission)
            .interceptor(object : IPermissionInterceptor {
                override fun launchPermissionRequest(
                    activity: Activity,
                    allPermissions: List<String>,
                    callback: OnPermissionCallback?
                ) {
                    ActivityTracker.instance.skipNextAd = true
                    super.launchPermissionRequest(activity, allPermissions, callback)
                    // Runs after super has started the system request, so the banner appears
                    // alongside it.
                    showPermissionTip(permission)
                }
            })
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) tipShown = true
                    // callUpdate is false so the banner stays up between steps; only the base case
                    // dismisses it.
                    applyPermissionSetting(permissions, allGranted, false)
                    // Recursing from the callback means the next permission is requested only
                    // after this result arrives; a list of n permissions runs this method n+1
                    // times.
                    requestPermissionsFrom(
                        permissionList,
                        index + 1,
                        block
                    )
                }

                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // A denial does not end the walk: the flag is stored and the next index is
                    // still requested.
                    applyPermissionSetting(permissions, doNotAskAgain, callUpdate = false)
                    requestPermissionsFrom(
                        permissionList,
                        index + 1,
                        block
                    )
                }
            })
    }

    fun showPermissionTip(
        permission: String
    ) {
        // Only these four permissions produce a banner here, each only while its never-ask-again
        // flag is unset; any other permission yields false.
        val show = when (permission) {
            "android.permission.READ_PHONE_STATE" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionTelephone) {
                    bannerDialog.setType(4)
                    true
                } else {
                    false
                }
            }

            "android.permission.READ_CALL_LOG" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionCallRecords) {
                    bannerDialog.setType(6)
                    true
                } else {
                    false
                }
            }

            "android.permission.ANSWER_PHONE_CALLS" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionCall) {
                    bannerDialog.setType(5)
                    true
                } else {
                    false
                }
            }

            "android.permission.READ_CONTACTS" -> {
                if (!AppSettings.instance.isDoNotAskAgainPermissionContact) {
                    bannerDialog.setType(3)
                    true
                } else {
                    false
                }
            }

            else -> {
                false
            }
        }
        // setType runs even when the banner is visible, but showPopupWindow only when it is not,
        // so consecutive steps reuse the showing banner.
        if (show && !bannerDialog.isShowing()) {
            bannerDialog.showPopupWindow()
        }
    }

    // Stores the flag for the last permission of the group and optionally hides the banner
    fun applyPermissionSetting(
        allPermissions: List<String>,
        doNotAskAgain: Boolean = false,
        callUpdate: Boolean = true
    ) {
        // An empty list writes no flag; with a mixed list only the final entry counts, so [CAMERA,
        // READ_MEDIA_AUDIO] changes just the audio flag.
        val last = allPermissions.lastOrNull()
        // Permissions outside these cases store nothing, though the banner can still be dismissed
        // below.
        when (last) {
            "android.permission.READ_PHONE_STATE" -> AppSettings.instance.isDoNotAskAgainPermissionTelephone = doNotAskAgain
            "android.permission.READ_CONTACTS" -> AppSettings.instance.isDoNotAskAgainPermissionContact = doNotAskAgain
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO" -> AppSettings.instance.isDoNotAskAgainPermissionStorage = doNotAskAgain

            "android.permission.READ_MEDIA_AUDIO" -> AppSettings.instance.isDoNotAskAgainPermissionStorageAudio = doNotAskAgain
            "android.permission.CAMERA" -> AppSettings.instance.isDoNotAskAgainPermissionCamera = doNotAskAgain
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" -> AppSettings.instance.isDoNotAskAgainPermissionBluetoothScan = doNotAskAgain

            "android.permission.ACCESS_FINE_LOCATION" -> AppSettings.instance.isDoNotAskAgainPermissionAccessFineLocation = doNotAskAgain

            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> AppSettings.instance.isDoNotAskAgainPermissionPowerStrategy = doNotAskAgain

            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> AppSettings.instance.isDoNotAskAgainPermissionNotification = doNotAskAgain

            "android.permission.READ_CALL_LOG" -> AppSettings.instance.isDoNotAskAgainPermissionCallRecords = doNotAskAgain
            "android.permission.ANSWER_PHONE_CALLS" -> AppSettings.instance.isDoNotAskAgainPermissionCall = doNotAskAgain
        }
        // requestPermissionsFrom passes false so the banner survives until its whole list is done.
        if (callUpdate) {
            bannerDialog.dismiss()
        }
    }
}
