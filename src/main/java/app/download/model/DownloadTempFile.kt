/*
 * Boolean temp-file switch; the wrapper keeps call sites from mixing up flags.
 */
package app.download.model

@JvmInline
value class DownloadTempFile(val value:Boolean)
