package com.jalrotro.richway.wallpaper.video

import android.Manifest
import app.adapter.BaseAdapter
import app.permission.PermissionHelper

object ContactPermissionClick : (BaseAdapter.ItemViewHolder, Int) -> Unit {

    /**
     * The position is unused. The permission is requested on every click, and the callback handles
     * the outcome.
     */
    override fun invoke(holder: BaseAdapter.ItemViewHolder, position: Int) {
        PermissionHelper.with(holder.context).permission(Manifest.permission.READ_CONTACTS).request(ContactPermissionCallback(holder))
    }

}
