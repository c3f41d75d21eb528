package com.jalrotro.richway.sound.view

import b3.d_2

class SettingItemAction(
    private val fragment: MessageSoundListFragment,
    private val itemHolder: d_2.a_2
) : () -> Unit {
    /**
     * Asks the fragment to cancel the ringtone for this holder's item.
     */
    override fun invoke() {
        fragment.cancelRingtoneOf(itemHolder)
    }
}
