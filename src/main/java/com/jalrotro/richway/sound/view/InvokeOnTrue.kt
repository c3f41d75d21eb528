/*
 * Boolean callback that runs the wrapped action only on true; false does nothing.
 */
package com.jalrotro.richway.sound.view

class InvokeOnTrue(private val action: () -> Any) : (Boolean) -> Unit {
    fun invokeIfTrue(value: Boolean) {
        if (value) action()
    }

    override fun invoke(value: Boolean) {
        invokeIfTrue(value)
    }
}
