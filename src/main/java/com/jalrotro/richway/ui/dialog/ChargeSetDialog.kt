/*
 * Declares a popup built with a null context and zero width and height, with no content view set.
 */
package com.jalrotro.richway.ui.dialog

import android.view.View
import razerdp.basepopup.BasePopupWindow

class ChargeSetDialog protected constructor() : BasePopupWindow(null as android.content.Context?, 0, 0) {
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
    }
}
