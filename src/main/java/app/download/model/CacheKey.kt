/*
 * Typed cache key string; at runtime it is usually the bare String.
 */
package app.download.model

@JvmInline
value class CacheKey(val value:String)
