/*
 * Long cache validity value, kept distinct from other Long parameters.
 */
package app.download.model

@JvmInline
value class CacheValidTime(val value:Long)
