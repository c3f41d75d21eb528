/*
 * Boolean MD5-verify switch, wrapped so it can't be confused with other flags.
 */
package app.download.model

@JvmInline
value class DownloadFileMD5Verify(val value:Boolean)
