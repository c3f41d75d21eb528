/*
 * Callback that, only when RomPermissions reports every permission granted, waits 500 ms, reports
 * completion, shows a toast and closes the check dialog; otherwise it does nothing.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import app.binding.UmEventReporter
import android.app.Activity
import com.drake.net.utils.scopeNetLife
import kotlinx.coroutines.delay
import app.permission.RomPermissions
import app.ui2.ToastUtils

class CheckPermissionAction(
    private val holder: BindingAdapter.BindingViewHolder,
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        if (RomPermissions.hasAllPermissions(holder.context)) {
            holder.itemView.scopeNetLife {
                //延时500个毫秒
                delay(500)
                UmEventReporter.instance.reportPermissionCheckComplete("来电秀")
                // The cast requires the row's context to be an Activity, or this throws.
                ToastUtils.showActivityToast(holder.context as Activity, "检查完成")
                dialog.dismiss()
            }
        }
    }
}
