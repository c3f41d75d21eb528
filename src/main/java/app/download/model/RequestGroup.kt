/*
 * Wraps any object as a group tag; equality follows the wrapped value's equals.
 */
package app.download.model

@JvmInline
value class RequestGroup(val value:Any)
