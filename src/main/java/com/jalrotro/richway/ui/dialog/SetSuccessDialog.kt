/*
 * Shown after a wallpaper is set, but only while AppSettings says it is the first time; binding
 * the view clears that flag. Its text depends on whether the device runs EMUI, and when it closes
 * it may chain into NotifyDialog.
 */
package com.jalrotro.richway.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import app.ui.binding.SetSuccessDialogBinding
import app.kvstore.AppSettings
import com.hjq.permissions.XXPermissions
import razerdp.basepopup.BasePopupWindow
import app.binding.RomUtils

class SetSuccessDialog(context: Context) : BasePopupWindow(context) {

    lateinit var binding: SetSuccessDialogBinding

    companion object{
        fun show(context: Activity) {
            if (AppSettings.isFirstSetWallpaper){
                SetSuccessDialog(context).showPopupWindow()
            }
        }
    }

    init {
        setContentView(R.layout.dialog_set_success)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Unlike the privacy dialog, an outside tap also closes it and so also triggers onDismiss.
        setOutSideDismiss(true)
        binding = SetSuccessDialogBinding.bind(contentView)

        AppSettings.apply {
            isFirstSetWallpaper = false
        }

        binding.text.text = context.resources.run {
            getText(
                if (RomUtils.isEmui()) {
                    R.string.illus_txt_hw
                } else {
                    R.string.illus_txt_ot
                }
            )
        }


        binding.btDown.setOnClickListener(DownClickListener(binding.btDown, this@SetSuccessDialog))
    }



    override fun onDismiss() {
        super.onDismiss()
        // Opens the notification prompt only if it has not been shown yet and POST_NOTIFICATIONS
        // is still missing; NotifyDialog clears isFirstNotify itself.
        if (AppSettings.isFirstNotify && !XXPermissions.isGranted(context, Manifest.permission.POST_NOTIFICATIONS)) {
            NotifyDialog(context).showPopupWindow()
        }
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }


}
