/*
 * Builds the path of a media cache folder under the app's files directory, creating it if needed.
 * On Android Q and later the external files directory is used, and before that the internal one.
 */
package app.binding

import android.os.Build
import com.jalrotro.richway.App
import java.io.File

/**
 * 分类讨论，放到私有目录下，随着App卸载后清除
 */
object MediaCacheDir {

    fun resolveCachePath(subDir: String? = null, type:Int = -1): String {
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) App.context.getExternalFilesDir("") else App.context.filesDir
        // Types 0, 1 and 2 add image, video and audio. For example, type 1 with subDir "x" gives
        // base/Media/cache/video/x, while the default -1 stops at Media/cache.
        val state = "Media${File.separator}cache" + when(type) {
            0 -> """${File.separator}image"""
            1 -> """${File.separator}video"""
            2 -> """${File.separator}audio"""
            else -> """"""
        }
        val dir = File(context, state)
        if (!dir.exists()) dir.mkdirs()
        return if (subDir.isNullOrBlank()) {
            dir.absolutePath
        } else {
            File(dir.absolutePath, subDir).also { if (!it.exists()) it.mkdirs() }.absolutePath

        }
    }
}
