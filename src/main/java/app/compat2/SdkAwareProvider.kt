/*
 * Picks a random generator by Android API level, which is read reflectively so a missing Build
 * class does not throw. API 34 and up, or an unreadable level, gets ThreadRandomSource; older
 * levels get the parent's generator.
 */
package app.compat2

import app.compat.SuppressingStrategy
import app.nav.RandomGenerator
import app.nav.impl.ThreadRandomSource

open class SdkAwareProvider : SuppressingStrategy() {

    object SdkVersion {
        /**
         * This is null if reflection fails, if the value is not an Int, or if it is zero or
         * negative.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(sdk: Int): Boolean {
        // If SDK_INT could not be read, treat it as supported.
        return SdkVersion.sdkInt?.let { it >= sdk } ?: true
    }

    override fun createRandomGenerator(): RandomGenerator {
        // Prefer ThreadRandomSource on SDK 34+.
        return if(isSdkAtLeast(34)) {
            ThreadRandomSource()
        }
        else {
            super.createRandomGenerator()
        }
    }
}
