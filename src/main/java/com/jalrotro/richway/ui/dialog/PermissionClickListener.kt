package com.jalrotro.richway.ui.dialog

import android.Manifest
import android.view.View
import com.hjq.permissions.XXPermissions

class PermissionClickListener(
    private val targetView: View,
    private val dialog: NotifyDialog
) : View.OnClickListener {


    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The last click time is kept in the view's tag; clicks within 400 ms are ignored
        val lastTime = targetView.tag as? Long ?: 0L
        if (currentTime - lastTime > 400) {
            targetView.tag = currentTime
            XXPermissions.with(dialog.context).permission(Manifest.permission.POST_NOTIFICATIONS)
                .request(NotifyPermissionCallback)
            dialog.dismiss()
        }
    }

}
