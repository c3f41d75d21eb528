/*
 * Takes the contacts picked in the dialog, shows a summary in the holder's tv_contact view, stores
 * them on the activity's call show config and saves that config into the stored list.
 */
package com.jalrotro.richway.wallpaper.video

import android.widget.TextView
import com.drake.brv.BindingAdapter
import app.kvstore.AppSettings
import callshow.CallShowManager
import com.google.gson.Gson
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel
import com.xcs.ttwallpaper.R

class ContactsSelectCallback(private val holder: BindingAdapter.BindingViewHolder) : (List<ContactModel>) -> Unit {
    override fun invoke(contacts: List<ContactModel>) {
        val text = if (contacts.isEmpty()) {
            holder.context.getString(R.string.all_contacts)
        } else if (contacts.size == 1) {
            contacts.first().name
        } else {
            // Three or more picks show the first two names and the count, so A, B and C give
            // "A、B等3人".
            contacts[0].name + "、" + contacts[1].name + "等" + contacts.size + "人"
        }
        holder.findView<TextView>(R.id.tv_contact).text = text
        (holder.context as CallShowDetailActivity).callShowConfig.contacts = contacts
        // Only the first saved entry with this wallpaperId is removed, then the edited config is
        // appended last and the whole list is written back as JSON.
        val defaultList = CallShowManager.loadConfigs().toMutableList()
        defaultList.find {
            it.wallpaperId == (holder.context as CallShowDetailActivity).callShowConfig.wallpaperId
        }?.let {
            defaultList.remove(it)
        }
        defaultList.add((holder.context as CallShowDetailActivity).callShowConfig)
        AppSettings.callShowDefault = Gson().toJson(defaultList)
    }

}
