/*
 * Callback that redraws the holder's row and then, if the dialog's permission checker still
 * reports missing permissions, shows the call-permission tip as a toast.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import android.app.Activity
import com.xcs.ttwallpaper.R
import app.ui2.ToastUtils

class NotifyAndShowTipAction(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val dialog: CallShowCheckDialog
) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(holder.position)
        if (dialog.permissionChecker.hasMissing()) {
            ToastUtils.showActivityResToast(
                holder.context as Activity,
                R.string.calls_permission_tip
            )
        }
    }
}
