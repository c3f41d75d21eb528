package app.types

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Requires the exact runtime class, so a subclass instance does not match; isInstanceOfType
 * accepts subclasses.
 */
internal fun KType.matchesType(other: Any): Boolean {
    return (classifier as KClass<*>).java.let { left ->
        if (other is TypedArrayList<*>) {
            left == other::class.java && arguments == other.type.arguments
        } else {
            left == other::class.java
        }
    }
}

/**
 * A simplified instance check: because of type erasure, type arguments are only compared for [TypedArrayList].
 */
internal fun KType.isInstanceOfType(other: Any): Boolean {
    return (classifier as KClass<*>).java.let { left ->
        if (other is TypedArrayList<*>) {
            left.isInstance(other) && (arguments == other.type.arguments)
        } else {
            left.isInstance(other)
        }
    }
}
