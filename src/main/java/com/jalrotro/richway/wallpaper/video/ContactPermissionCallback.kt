/*
 * Handles the result of a contacts permission request for one adapter holder. A full grant opens a
 * ContactsDialog whose picks go to ContactsSelectCallback, and a permanent denial shows a toast
 * asking the user to allow the permission.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.contact.ContactsDialog
import com.xcs.ttwallpaper.R
import app.ui2.ToastUtils

class ContactPermissionCallback(private val holder: BindingAdapter.BindingViewHolder) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // A denial that can still be asked again shows nothing.
        if (doNotAskAgain) {
            ToastUtils.showActivityToast(holder.context as Activity, holder.context.getString(R.string.please_open_read_contact_permissions))
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            // The dialog starts from the activity's current contacts, so the holder's context must
            // be a CallShowDetailActivity or the cast throws.
            ContactsDialog(holder.context, (holder.context as CallShowDetailActivity).callShowConfig.contacts, ContactsSelectCallback(holder)).showPopupWindow()
        }
    }

}
