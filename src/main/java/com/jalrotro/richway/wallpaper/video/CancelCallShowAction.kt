/*
 * Undoes the call-show setting for the wallpaper shown in CallShowDetailActivity. It loads the
 * saved configs, clears the matching entry's status, isEveryone flag and contacts, and writes the
 * whole list back as JSON. It then swaps the item's buttons and shows a toast; position is
 * ignored.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.drake.brv.BindingAdapter
import callshow.CallShowManager
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.xcs.ttwallpaper.R

/**
 * 撤销应用。
 */
object CancelCallShowAction : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val callShowList = CallShowManager.instance.loadConfigs().toMutableList()
        val config = callShowList.firstOrNull {
            it.wallpaperId == (holder.context as CallShowDetailActivity).callShowConfig.wallpaperId
        }
        config?.let {
            it.settingStatus = false
            it.isEveryone = false
            it.contacts = emptyList()
        }
        // The list is saved even when no entry matched the wallpaperId.
        AppSettings.instance.callShowDefault = Gson().toJson(callShowList)
        // settingView and settingTitle are shown and cancelView hidden, so the item shows the
        // cleared state without a rebind.
        holder.findView<View>(R.id.settingView).visibility = View.VISIBLE
        holder.findView<View>(R.id.settingTitle).visibility = View.VISIBLE
        holder.findView<View>(R.id.cancelView).visibility = View.GONE
        ToastUtils.showActivityToast(
            holder.context as Activity,
            holder.context.getString(R.string.cancel_successful)
        )
    }
}
