/*
 * Binds each holder it receives by delegating to RingtoneItemBinder.bindRingtoneItem.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import app.ui.RingtoneItemBinder

object BindViewHolderInitializer : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        RingtoneItemBinder.bindRingtoneItem(holder)
    }
}
