package app.util2

import app.nav.RandomGenerator
import app.nav.ThreadLocalRandomGenerator

open class SuppressHelper {
    // Attaches exception to cause through Throwable.addSuppressed when the platform provides it
    public open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Resolved once, on first access. It is null where Throwable lacks a single-Throwable
        // addSuppressed, which makes this call do nothing.
        val methodCache = ThrowableMethods
        // Anything addSuppressed throws, such as passing cause as its own exception, arrives
        // wrapped in InvocationTargetException.
        methodCache.addSuppressedMethod?.invoke(cause, exception)
    }
    public open fun createRandomGenerator(): RandomGenerator {
        return ThreadLocalRandomGenerator()
    }
    // Reflective lookups of Throwable's suppression methods, resolved once
    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
