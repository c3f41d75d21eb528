package i5

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.api.UploadIWallpaperApi
import com.jalrotro.richway.net.api.UploadWallpaperApi
import com.jalrotro.richway.net.config.HttpResponse
import com.jalrotro.richway.net.old.NetManager
import com.xcs.ttwallpaper.R
import java.io.File

/**
 * Posts a user's wallpaper as the contribute screen does: the picture goes up first
 * ([UploadIWallpaperApi]), then the URL the server returns is recorded under the typed name
 * ([UploadWallpaperApi], type 1 = picture). The outcome is one message: the upload-success text,
 * or the server's (or the failure) message.
 */
class PostWallpaperViewModel : ViewModel() {

    private val resultMessage = MutableLiveData<String?>()

    fun getResultMessage(): LiveData<String?> = resultMessage

    fun uploadWallpaper(activity: AppCompatActivity, name: String, path: String) {
        val failed = object : HttpCallbackProxy<HttpResponse<String?>>(null) {
            override fun onFail(e: Exception) {
                resultMessage.postValue(e.message ?: activity.getString(R.string.upload_failure))
            }
        }
        EasyHttp.post(activity)
            .api(UploadIWallpaperApi(File(path)))
            .request(object : HttpCallbackProxy<HttpResponse<String?>>(failed) {
                override fun onSucceed(result: HttpResponse<String?>) {
                    val url = result.data ?: return resultMessage.postValue(activity.getString(R.string.upload_failure))
                    NetManager.buildRequest(
                        EasyHttp.post(activity), UploadWallpaperApi(),
                        mapOf("type" to 1, "name" to name, "url" to url)
                    ).request(object : HttpCallbackProxy<HttpResponse<String?>>(failed) {
                        override fun onSucceed(result: HttpResponse<String?>) {
                            resultMessage.postValue(activity.getString(R.string.upload_success))
                        }
                    })
                }
            })
    }
}
