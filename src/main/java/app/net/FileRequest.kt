/*
 * Turns a File into upload-ready data: an MD5 digest in hex or base64, a media type guessed from
 * the extension, and an OkHttp request body that streams the file. asRequestBody falls back to
 * mediaType when no type is passed. The body opens the file afresh on each writeTo.
 */
package app.net

import android.webkit.MimeTypeMap
import com.drake.net.Net
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString.Companion.toByteString
import okio.source

/**
 * 获得文件md5,如果计算异常会返回null
 * @return md5 的 hex 或 base64 字符串，IO异常时返回 null
 */

fun File.md5(base64: Boolean): String? {
    return try {
        val digestInputStream = DigestInputStream(FileInputStream(this), MessageDigest.getInstance("MD5"))
        val buffer = ByteArray(256 * 1024) //缓冲区大小
        digestInputStream.use {
            // The buffer's contents are discarded; reading only drives the DigestInputStream,
            // which updates the digest with every byte read.
            while (true) {
                val read = it.read(buffer)
                // read returns -1 at end of file, which ends the loop; a non-empty buffer never
                // yields 0.
                if (read > 0) {
                    continue
                } else {
                    break
                }
            }
            val md5 = it.messageDigest.digest()
            if (base64) {
                md5.toByteString().base64()
            } else {
                md5.toByteString().hex()
            }
        }
    } catch (e: IOException) {
        Net.debug(e)
        null
    }
}

//根据文件扩展名获取数据类型，无法识别时返回null
val File.mediaType: MediaType?
    get() {
        // The extension is taken from the absolute path; no extension, or an unknown one, leads to
        // a null media type.
        val prefix = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(prefix)
        return mimeType?.toMediaTypeOrNull()
    }

//将文件转化为请求体，未指定数据类型时按扩展名推断
fun File.asRequestBody(type: MediaType? = null): RequestBody {
    // The type is resolved once, when the body is created, not on each contentType call.
    val resolvedType = type ?: mediaType
    return object : RequestBody() {
        override fun contentType(): MediaType? {
            return resolvedType
        }

        override fun contentLength(): Long {
            // The length is read from the file at call time, so it reflects the file's current
            // size.
            return this@asRequestBody.length()
        }

        override fun writeTo(sink: BufferedSink) {
            // Each write opens a new source, and use closes it, so the body can be written more
            // than once.
            val source = this@asRequestBody.source()
            source.use { sink.writeAll(it) }
        }
    }
}
