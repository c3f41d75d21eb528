/*
 * Download file name string, typed apart from other String parameters.
 */
package app.download.model

@JvmInline
value class DownloadFileName(val value:String)
