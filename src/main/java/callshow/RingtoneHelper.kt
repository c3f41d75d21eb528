/*
 * Makes a silent audio file the device's default ringtone. setMute reuses the MediaStore URI saved
 * in AppSettings.callShowMuteInserted when there is one. Otherwise it copies mute.mp3 from assets
 * into the download directory, inserts it into MediaStore, sets it as the ringtone and saves the
 * new URI so later calls skip the insert. The work runs in the activity's scopeNetLife scope.
 */
package callshow

import android.content.ContentValues
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.kvstore.AppSettings
import app.media.MediaSaver
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ResourceUtils
import com.drake.net.utils.scopeNetLife
import java.io.FileInputStream

object RingtoneHelper {
    val instance: RingtoneHelper get() = this


    fun setMute(context: FragmentActivity) {
        context.scopeNetLife {
            if (AppSettings.instance.callShowMuteInserted.isNotEmpty()) {
                // setActualDefaultRingtoneUri writes system settings, which requires the app to
                // hold the WRITE_SETTINGS grant.
                RingtoneManager.setActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_RINGTONE,
                    Uri.parse(AppSettings.instance.callShowMuteInserted))
            } else {
                val path =
                    MediaSaver.getDownloadDir(context) + "/" + "mute.mp3"
                val result = FileUtils.getFileByPath(path)
                // The file is copied from assets only when it is missing, so repeat calls reuse
                // the copy already on disk.
                if (!result.isFile) ResourceUtils.copyFileFromAssets("mute.mp3", path)
                val attrs = ContentValues()
                // Scoped storage (Android 10+) refuses _data on insert; there the bytes go through openOutputStream below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) attrs.put(MediaStore.MediaColumns.DATA, result.absolutePath)
                attrs.put(MediaStore.MediaColumns.DISPLAY_NAME, "Mute")
                attrs.put("mime_type", "audio/mpeg")
                val uri = context.contentResolver
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, attrs)
                // insert returns null on failure. In that case nothing is set and
                // callShowMuteInserted stays empty, so the next call tries again.
                uri?.let { insertedUri ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.contentResolver.openOutputStream(insertedUri)?.use { os ->
                        val line = result.path
                        val ins = FileInputStream(line)
                        val buf = ByteArray(1024)
                        var bytesRead: Int
                        // The copy runs in 1024-byte chunks until read returns -1 at end of file.
                        // With a non-empty buffer, read never returns 0.
                        while (ins.read(buf).also { bytesRead = it } > 0) {
                            os.write(buf, 0, bytesRead)
                        }
                        ins.close()
                    }
                    Settings.System.putString(context.contentResolver, Settings.System.RINGTONE, insertedUri.toString())
                    RingtoneManager.setActualDefaultRingtoneUri(context,
                        RingtoneManager.TYPE_RINGTONE,
                        insertedUri)
                    // The URI is saved last, only after the ringtone has been set, so the reuse
                    // branch is taken from the next call on.
                    AppSettings.instance.callShowMuteInserted = insertedUri.toString()
                }
            }
        }
    }


}
