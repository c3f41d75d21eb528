package i5

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNet
import java.io.File

/**
 * Downloads the DIY screen's video: [progress] in percent while it loads, then [path] with the
 * saved file (null when the download failed).
 */
class DiySkinViewModel : ViewModel() {
    val path = MutableLiveData<String?>()
    val progress = MutableLiveData<Int>()

    fun download(context: Context, url: String, file: File) {
        scopeNet {
            val saved = Get<File>(url) {
                setDownloadDir(file.parentFile!!)
                setDownloadFileName(file.name)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        progress.postValue(p.progress())
                    }
                })
            }.await()
            path.value = saved.path
        }.catch {
            path.value = null
        }
    }
}
