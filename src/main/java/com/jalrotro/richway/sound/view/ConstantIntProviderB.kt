/*
 * Returns its fixed value whatever object and index are passed.
 */
package com.jalrotro.richway.sound.view

class ConstantIntProviderB(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
