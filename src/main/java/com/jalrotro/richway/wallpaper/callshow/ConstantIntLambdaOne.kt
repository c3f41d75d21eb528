/*
 * Two-argument function that ignores its inputs and always returns the constructor value.
 */
package com.jalrotro.richway.wallpaper.callshow

class ConstantIntLambdaOne(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = value
}
