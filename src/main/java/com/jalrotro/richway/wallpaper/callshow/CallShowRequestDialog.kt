package com.jalrotro.richway.wallpaper.callshow

import android.Manifest
import android.content.Context
import android.view.View
import app.ui.binding.CallShowRequestDialogBinding
import com.jalrotro.richway.wallpaper.permission.PermissionCheckPopup
import com.xcs.ttwallpaper.R

/**
 * The call-show permission request, opened by CallShowDetailActivity when a video is chosen
 * without every permission. Lists what is still missing (the entries CallShowCheckDialog checks)
 * and walks them with Open; once nothing is missing the activity saves the call-show config, which
 * dismisses this dialog (dismissDialog).
 */
class CallShowRequestDialog(context: Context) : PermissionCheckPopup(
    context, R.layout.dialog_callshow_request, missing(
        context,
        Triple(
            R.drawable.icon_call_contact, "电话相关权限", listOf(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE
            )
        ),
        Triple(R.drawable.ic_charge_power, "优化省电权限", listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)),
        Triple(R.drawable.ic_system_setting, "系统设置权限", listOf(Manifest.permission.WRITE_SETTINGS)),
        Triple(R.drawable.ic_charge_alert, "悬浮窗权限", listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)),
    )
) {
    override fun views(contentView: View) =
        CallShowRequestDialogBinding.bind(contentView).run { Triple(recyclerView, ivClose, tvOpen) }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }

    /** Past the last entry the call show is saved. */
    override fun onAllChecked() {
        (context as? CallShowDetailActivity)?.saveCallShowConfig()
    }
}
