/*
 * Handles a permission result pair: a false flag runs the callback and stops; a true flag goes on
 * only when the list holds BIND_NOTIFICATION_LISTENER_SERVICE.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.Manifest
import android.content.Intent
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import kotlinx.coroutines.delay
import com.hjq.permissions.XXPermissions

class CallbackPermissionResultHandler(
    private val callback: () -> Unit,
    private val dialog: CallShowCheckDialog
) : (List<String>, Boolean) -> Unit {
    override fun invoke(deniedList: List<String>, allGranted: Boolean) {
        if (!allGranted) {
            callback()
            return
        }
        if (!deniedList.contains(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) return
        dialog.contentView.scopeNetLife {
            delay(500)
            // Checks the first list entry again after 500 ms, not necessarily the notification
            // listener one. For [BIND_NOTIFICATION_LISTENER_SERVICE] with true, the tip screen
            // opens only if it is still not granted.
            if (!XXPermissions.isGranted(dialog.context, deniedList.first())) {
                dialog.context.startActivity(Intent(dialog.context, PermissionTipActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("name", deniedList.first())
                })
            }
        }
    }
}
