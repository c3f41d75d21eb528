/*
 * Callback for the notification permission request: grants are ignored, and denials use the
 * interface's default handling.
 */
package com.jalrotro.richway.ui.dialog

import com.hjq.permissions.OnPermissionCallback

object NotifyPermissionCallback : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
    }


    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
    }
}
