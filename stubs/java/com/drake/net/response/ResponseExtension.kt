// Stand-in for Net (com.drake.net, liangjingkanji): writes a response body to the download file the request asked for.
package com.drake.net.response

import com.drake.net.component.Progress
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.NetException
import com.drake.net.interfaces.ProgressListener
import okhttp3.Response
import java.io.File

/** Per-request settings, carried as a tag of the OkHttp request. */
class NetTag {
    var group: Any? = null
    var dir: File? = null
    var name: String? = null
    var conflictRename = false
    var tempFile = false
    val listeners = ArrayList<ProgressListener>()
}

/** Downloads the body into the request's download dir and returns the file; listeners get the progress. */
fun Response.file(): File? {
    val tag = request.tag(NetTag::class.java)
    val dir = tag?.dir ?: throw DownloadFileException(this, "No download directory set")
    if (!isSuccessful) throw DownloadFileException(this, code.toString())
    // The name here comes only from the setting or from the URL's last path segment; the library
    // also reads a file name from the Content-Disposition header.
    val name = tag.name ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
    var file = File(dir, name)
    var index = 1
    while (tag.conflictRename && file.exists()) {
        file = File(dir, "${name.substringBeforeLast('.')}(${index++})" +
                (if (name.contains('.')) "." + name.substringAfterLast('.') else ""))
    }
    val target = if (tag.tempFile) File(dir, file.name + ".downloading") else file
    val body = body ?: return null
    val progress = Progress().apply { totalByteCount = body.contentLength() }
    try {
        dir.mkdirs()
        body.byteStream().use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    output.write(buffer, 0, count)
                    progress.currentByteCount += count
                    val now = System.currentTimeMillis()
                    for (listener in tag.listeners) {
                        if (now - listener.elapsedTime >= listener.interval) {
                            listener.elapsedTime = now
                            listener.onProgress(progress)
                        }
                    }
                }
            }
        }
        progress.finish = true
        tag.listeners.forEach { it.onProgress(progress) }
        if (target != file && !target.renameTo(file)) throw DownloadFileException(this, "Rename failed: $target")
    } catch (e: Exception) {
        target.delete()
        throw if (e is NetException) e else DownloadFileException(this, e.message, e)
    }
    return file
}
