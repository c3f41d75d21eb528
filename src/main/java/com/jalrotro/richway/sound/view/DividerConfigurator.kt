package com.jalrotro.richway.sound.view

import b3.e_2

object DividerConfigurator : Function1<e_2, Unit> {
    /**
     * Every divider gets the same j and i values, 10 and true.
     */
    override fun invoke(divider: e_2) {
        divider.j(true)
        divider.i(10, true)
    }
}
