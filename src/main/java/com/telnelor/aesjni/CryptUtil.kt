/*
 * Declares Kotlin entry points into the native library aesjni, which is loaded once when this
 * object is first used.
 */
package com.telnelor.aesjni

import android.content.Context

object CryptUtil {
    init {
        // Throws UnsatisfiedLinkError if the library is missing.
        System.loadLibrary("aesjni")
    }

    external fun init(mContext: Context?): String?
    external fun crypt(content: ByteArray?): ByteArray
    external fun decrypt(content: ByteArray?): ByteArray?
    external fun decryptFile(content: ByteArray?): ByteArray?
    external fun encryptFile(content: ByteArray?): ByteArray?

}
