/*
 * Boolean name-decode switch, distinct at compile time from other Boolean options.
 */
package app.download.model

@JvmInline
value class DownloadFileNameDecode(val value:Boolean)
