package app.download.model

import kotlin.reflect.KType

/**
 * Inline wrapper around KType so it travels as its own parameter type.
 */
@JvmInline
value class RequestKType(val value:KType)
