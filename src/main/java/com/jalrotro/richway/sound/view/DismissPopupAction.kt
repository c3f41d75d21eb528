package com.jalrotro.richway.sound.view

import razerdp.basepopup.BasePopupWindow

class DismissPopupAction(
    private val basePopupWindow: BasePopupWindow
) : () -> Unit {
    /**
     * Calls dismiss() on the popup; passed as requestSetRingtoneOf's last argument.
     */
    override fun invoke() {
        basePopupWindow.dismiss()
    }
}
