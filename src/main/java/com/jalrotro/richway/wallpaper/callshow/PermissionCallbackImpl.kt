package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import permissions.PermissionCallback
import permissions.PermissionHelper

/**
 * 申请回调
 */
class PermissionCallbackImpl(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder
) : PermissionCallback {
    override fun onUpdated(permissions: List<String>, allGranted: Boolean) {
        //刷新该条目以展示权限请求结果
        adapter.notifyItemChanged(holder.position)
    }

    /**
     * The row is redrawn on every result, and app settings open only when some requested
     * permissions were not granted.
     */
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        adapter.notifyItemChanged(holder.position)

        if (!allGranted) {
            PermissionHelper.openAppSettings(holder.context)
        }
    }
}
