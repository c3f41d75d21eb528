/*
 * Ignores both arguments and returns the value given at construction.
 */
package com.jalrotro.richway.sound.view

class ConstantIntProviderA(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
