/*
 * When invoked, asks the fragment to cancel the ringtone for the captured holder.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter

class SettingItemAction(
    private val fragment: MessageSoundListFragment,
    private val itemHolder: BindingAdapter.BindingViewHolder
) : () -> Unit {
    override fun invoke() {
        fragment.cancelRingtoneOf(itemHolder)
    }
}
