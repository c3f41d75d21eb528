package com.jalrotro.richway

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The first commit's R*.java files hold the ids the app was built with; res/values/public.xml keeps
 * them in the R that aapt generates for com.xcs.ttwallpaper. Only anim moves (0x7f01 -> 0x7f02):
 * aapt 1 requires type 0x01 to be attr.
 */
class ResourceIdsTest {

    private fun intFields(cls: Class<*>) = cls.declaredFields
        .filter { it.type == Int::class.javaPrimitiveType }
        .associate { it.name to it.getInt(null) }

    @Test
    fun generatedRKeepsTheFirstCommitIds() {
        val types = listOf("layout", "mipmap", "raw", "string", "style", "xml", "array", "attr", "color", "font")
        for (type in types) {
            val old = Class.forName("com.jalrotro.richway.R$$type").let(::intFields)
            val new = Class.forName("com.xcs.ttwallpaper.R$$type").let(::intFields)
            for ((name, id) in old) {
                assertEquals("R.$type.$name", id, new[name])
            }
        }
        val oldAnim = intFields(Class.forName("com.jalrotro.richway.R\$anim"))
        val newAnim = intFields(Class.forName("com.xcs.ttwallpaper.R\$anim"))
        for ((name, id) in oldAnim) {
            assertEquals("R.anim.$name", id + 0x10000, newAnim[name])
        }
    }

    @Test
    fun styleablesListTheSameAttributes() {
        for (name in listOf("CircleProgressView", "MarqueeTextView", "MarqueeViewStyle", "MaskView", "ShimmerLayout")) {
            val old = Class.forName("com.jalrotro.richway.R\$styleable").getField(name).get(null) as IntArray
            val new = Class.forName("com.xcs.ttwallpaper.R\$styleable").getField(name).get(null) as IntArray
            assertArrayEquals(name, old, new)
        }
    }
}
