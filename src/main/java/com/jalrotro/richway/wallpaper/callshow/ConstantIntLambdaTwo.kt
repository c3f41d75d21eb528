/*
 * Same constant function: both arguments are ignored and the stored value is returned.
 */
package com.jalrotro.richway.wallpaper.callshow

class ConstantIntLambdaTwo(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = value
}
