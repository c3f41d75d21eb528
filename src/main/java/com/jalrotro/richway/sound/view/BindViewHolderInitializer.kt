package com.jalrotro.richway.sound.view

import b3.d_2
import app.ui.RingtoneItemBinder

/**
 * Forwards the holder to RingtoneItemBinder; the object keeps no state itself.
 */
object BindViewHolderInitializer : Function1<d_2.a_2, Unit> {
    override fun invoke(holder: d_2.a_2) {
        RingtoneItemBinder.bindRingtoneItem(holder)
    }
}
