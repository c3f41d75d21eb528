package com.jalrotro.richway.sound.view

import com.drake.brv.DefaultDecoration

object DividerConfigurator : Function1<DefaultDecoration, Unit> {
    /**
     * Every divider gets the same endVisible and divider size, true and 10.
     */
    override fun invoke(divider: DefaultDecoration) {
        divider.endVisible = true
        divider.setDivider(10, true)
    }
}
