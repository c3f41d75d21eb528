/*
 * Takes the choices made in a popup and opens the material-unlock flow for the chosen sound. The
 * choices are packed into an ApplySettingsAction, which is passed as the final argument. Both the
 * ringtone request and the popup dismissal therefore wait until that callback is invoked.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import com.jalrotro.richway.sound.model.SoundModel
import app.material.MaterialUnlocker
import razerdp.basepopup.BasePopupWindow

class SoundPickCallback(
    private val fragment: MessageSoundListFragment,
    private val itemModel: SoundModel,
    private val itemHolder: BindingAdapter.BindingViewHolder
) : Function6<BasePopupWindow, Int, Int, Boolean, List<String>, List<String>, Unit> {

    override fun invoke(
        dialog: BasePopupWindow,
        tabTypeCode: Int,
        typeId: Int,
        enableSubSound: Boolean,
        wechatList: List<String>,
        qqList: List<String>
    ) {
        // The sound's id is passed as a string, together with its name and vipFlag.
        MaterialUnlocker.openMaterial(
            fragment.requireActivity(),
            itemModel.id.toString(),
            itemModel.ringingName,
            itemModel.vipFlag,
            13,
            false,
            ApplySettingsAction(
                fragment,
                itemHolder,
                tabTypeCode,
                typeId,
                enableSubSound,
                wechatList,
                qqList,
                dialog
            )
        )
    }
}
