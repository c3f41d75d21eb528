/*
 * Companion extension properties split a file's name at its last dot into a base name and an
 * extension.
 */
package app.io

import java.io.File

open class FileNames : AdType() {

    companion object {

        @JvmStatic
        val File.nameWithoutExtension: String
            get() = name.substringBeforeLast(".")

        @JvmStatic
        val File.extension: String
            get() = name.substringAfterLast('.', "")
    }
}
