/*
 * Copies one stream into another, or reads a whole stream into memory; both keep reading until
 * read reports end of stream.
 */
package app.io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // The loop stops only on a negative read result, which is end of stream.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun InputStream.readBytes(): ByteArray {
    // The initial buffer holds at least DEFAULT_BUFFER_SIZE bytes, or more if available() reports
    // more.
    return ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, this.available())).also { copyTo(it) }.toByteArray()
}
