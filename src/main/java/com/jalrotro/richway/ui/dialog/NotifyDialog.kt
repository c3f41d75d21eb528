/*
 * Popup asking the user to allow notifications. Binding its view clears the first-notify flag, so
 * the prompt is offered once. The open button requests the permission through
 * PermissionClickListener, while cancel only closes the popup.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import app.ui.binding.NotifyDialogBinding
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupWindow

class NotifyDialog constructor(context: Context) : BasePopupWindow(context) {

    lateinit var binding: NotifyDialogBinding

    init {
        setContentView(R.layout.dialog_notify)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = NotifyDialogBinding.bind(contentView)

        AppSettings.isFirstNotify = false
        binding.btOpen.setOnClickListener(PermissionClickListener(binding.btOpen, this))
        binding.btnCancel.setOnClickListener { dismiss() }
    }

}
