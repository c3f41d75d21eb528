package com.jalrotro.richway.ui.dialog

import permission.PermissionCallback

object NotifyPermissionCallback : PermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
    }


    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
    }
}
