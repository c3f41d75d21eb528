package com.jalrotro.richway.sound.view

import razerdp.basepopup.BasePopupWindow

class DismissPopupAction(
    private val basePopupWindow: BasePopupWindow
) : () -> Unit {
    /**
     * Calls e() on the popup; passed as requestSetRingtoneOf's last argument.
     */
    override fun invoke() {
        basePopupWindow.e()
    }
}
