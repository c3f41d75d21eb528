package app.download.model

import ed.o_2

/**
 * Inline wrapper around o_2 so it travels as its own parameter type.
 */
@JvmInline
value class RequestKType(val value:o_2)
