/*
 * Click handler that requests READ_CONTACTS through XXPermissions and hands the result, with this
 * holder, to ContactPermissionCallback; the position is unused.
 */
package com.jalrotro.richway.wallpaper.video

import android.Manifest
import com.hjq.permissions.XXPermissions
import com.drake.brv.BindingAdapter

object ContactPermissionClick : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        XXPermissions.with(holder.context).permission(Manifest.permission.READ_CONTACTS).request(ContactPermissionCallback(holder))
    }

}
