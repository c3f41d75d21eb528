/*
 * Supplies a new PermissionHelper bound to the given context on each call.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.content.Context
import app.model.PermissionHelper

class PermissionHelperProvider(private val context: Context) : () -> PermissionHelper {
    override fun invoke(): PermissionHelper = PermissionHelper(context)
}
