/*
 * Boolean conflict-rename flag, typed so it cannot be swapped with sibling flags.
 */
package app.download.model

@JvmInline
value class DownloadFileConflictRename(val value:Boolean)
