/*
 * Download directory as a path string; the File constructor stores its absolute path.
 */
package app.download.model

import java.io.File

@JvmInline
value class DownloadFileDir(    val value:String) {
    constructor(fileDir: File) : this(fileDir.absolutePath)
}
