/*
 * Handles one row's permission request result in the check dialog. A partial grant just rebinds
 * the row. A full grant that includes notification-listener binding waits 500 ms, rechecks the
 * first permission and opens the tip activity naming it if it is still missing. A full grant
 * without that permission does nothing here.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import android.Manifest
import android.content.Intent
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import kotlinx.coroutines.delay
import com.hjq.permissions.XXPermissions

/**
 * 申请回调处理
 */
class PermissionResultHandler(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val dialog: CallShowCheckDialog
) : (List<String>, Boolean) -> Unit {
    override fun invoke(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            if (permissions.contains(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                /*申请成功回来后，如果再次检查无权限需跳转到辅助页面引导手动开启 */
                dialog.contentView.scopeNetLife {
                    //延时500个毫秒
                    delay(500)
                    // Rechecks permissions.first(), which need not be the listener entry found
                    // above, so that permission should come first in the list.
                    if (!XXPermissions.isGranted(holder.context, permissions.first())) {
                        holder.context.startActivity(
                            Intent(
                                holder.context,
                                PermissionTipActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("name", permissions.first())
                            })
                    }
                }
            }
        } else {
            //刷新该条目以展示权限请求结果
            adapter.notifyItemChanged(holder.position)
        }
    }
}
