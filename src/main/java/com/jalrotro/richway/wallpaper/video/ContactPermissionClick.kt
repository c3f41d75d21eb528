package com.jalrotro.richway.wallpaper.video

import android.Manifest
import app.adapter.BaseAdapter
import com.hjq.permissions.XXPermissions

object ContactPermissionClick : (BaseAdapter.ItemViewHolder, Int) -> Unit {

    /**
     * The position is unused. The permission is requested on every click, and the callback handles
     * the outcome.
     */
    override fun invoke(holder: BaseAdapter.ItemViewHolder, position: Int) {
        XXPermissions.with(holder.context).permission(Manifest.permission.READ_CONTACTS).request(ContactPermissionCallback(holder))
    }

}
