/*
 * Adapts an XXPermissions callback to a lambda, run on any grant and on denial only when interrupt
 * is true.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.hjq.permissions.OnPermissionCallback

class PermissionCallbackAdapter(private val callback: () -> Unit) : OnPermissionCallback {
    override fun onGranted(permissionsGranted: List<String>, all: Boolean) = callback()
    override fun onDenied(permissionsDeniedForever: List<String>, interrupt: Boolean) {
        if (interrupt) callback()
    }
}
