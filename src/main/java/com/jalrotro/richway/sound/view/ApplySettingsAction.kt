/*
 * Holds everything a ringtone request needs and, when invoked, hands it to the fragment's
 * requestSetRingtoneOf along with an action that dismisses the captured popup.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import razerdp.basepopup.BasePopupWindow

class ApplySettingsAction(
    private val fragment: MessageSoundListFragment,
    private val itemHolder: BindingAdapter.BindingViewHolder,
    private val tabTypeCode: Int,
    private val typeId: Int,
    private val enableSubSound: Boolean,
    private val wechatList: List<String>,
    private val qqList: List<String>,
    private val dialog: BasePopupWindow
) : () -> Unit {
    override fun invoke() {
        // The popup is not dismissed here; requestSetRingtoneOf receives
        // DismissPopupAction(dialog) and decides when to call it.
        fragment.requestSetRingtoneOf(
            itemHolder,
            tabTypeCode,
            typeId,
            enableSubSound,
            wechatList,
            qqList,
            DismissPopupAction(dialog)
        )
    }
}
