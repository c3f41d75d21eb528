/*
 * Runs three profile network calls and reports their outcome through LiveData instead of return
 * values. Feedback posts to feedbackResult, while profile updates and avatar uploads post a
 * message to messageLiveData. avatarUrl is shared state: it starts from the stored user info, is
 * replaced by a successful upload, and is sent as headImg by every profile update, so an upload is
 * chained into updateUserInfo.
 */
package app.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.App
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.SuggestApi
import com.jalrotro.richway.net.old.api.UpdateUserInfoApi
import com.jalrotro.richway.net.old.api.UploadImageApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.xcs.ttwallpaper.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnUpdateListener
import okhttp3.Call
import java.io.File

class UserProfileViewModel : BaseViewModel() {

    /**
     * Carries either a localized success or failure text or an exception message, which can be
     * null.
     */
    val messageLiveData = MutableLiveData<String>()
    val feedbackResult: MutableLiveData<String>
    var avatarUrl: String? = null


    init {
        // With no stored user info, avatarUrl stays null and updates send an empty headImg.
        val userInfo = AppSettings.instance.userInfo
        avatarUrl = userInfo?.headImg
        feedbackResult = MutableLiveData()

    }

    /**
     * 提交意见反馈
     */
    fun submitFeedback(
        content: String,
        contact: String?,
        lifecycleOwner: LifecycleOwner
    ) {
        // A null contact is sent as an empty string.
        NetManager.buildRequest(
            EasyHttp.post(lifecycleOwner),
            SuggestApi(),
            mapOf(
                Pair("feedback", content),
                Pair("contact", contact ?: ""),
                Pair("appVersion", "2.1.2"),
                Pair("phoneModel", RomUtils.getDeviceName())
            )
        ).request(object : HttpCallbackProxy<HttpResponse<String?>?>(null) {
            override fun onStart(call: Call?) {
                super.onStart(call)
            }

            // Any success posts success regardless of the response body, and failure posts null,
            // so observers tell the two apart by null.
            override fun onSucceed(result: HttpResponse<String?>?) {
                feedbackResult.postValue("success")
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                feedbackResult.postValue(null)
            }
        })
    }


    /**
     * 更新用户信息
     */
    fun updateUserInfo(
        lifecycleOwner: LifecycleOwner,
        nickName: String,
        signature: String
    ) {
        // headImg carries whatever avatarUrl holds now, so an update without a new upload resends
        // the existing avatar.
        NetManager.buildRequest(
            EasyHttp.post(lifecycleOwner),
            UpdateUserInfoApi(),
            mapOf(
                Pair("nickName", nickName),
                Pair("signature", signature),
                Pair("headImg", avatarUrl ?: ""),
            )
        ).request(object : HttpCallbackProxy<HttpResponse<String?>>(null) {
            override fun onFail(e: Exception) {
                super.onFail(e)
                messageLiveData.postValue(e.message)
            }

            override fun onSucceed(result: HttpResponse<String?>) {
                messageLiveData.postValue(
                    App.context.resources.getString(R.string.modify_success)
                )
            }
        })
    }

    /**
     * 上传头像并更新用户信息
     */
    fun uploadAvatar(
        lifecycleOwner: LifecycleOwner,
        nickName: String,
        signature: String,
        imgPath: String
    ) {
        val file = File(imgPath)
        EasyHttp.post(lifecycleOwner)
            .api(UploadImageApi(file))
            .request(object :
                OnUpdateListener<HttpResponse<String?>?> {
                // A null response and null data both post the avatar failure text; only a non-null
                // URL goes on to the profile update.
                override fun onSucceed(result: HttpResponse<String?>?) {
                    result?.let {
                        it.data?.let {
                            // Stored before calling updateUserInfo because that method reads
                            // avatarUrl for headImg.
                            avatarUrl = it
                            updateUserInfo(lifecycleOwner, nickName, signature)
                        } ?: messageLiveData.postValue(
                            App.context.resources
                                .getString(R.string.user_logo_modify_failure)
                        )
                    } ?: messageLiveData.postValue(
                        App.context.resources
                            .getString(R.string.user_logo_modify_failure)
                    )
                }

                override fun onFail(e: Exception) {
                    messageLiveData.postValue(e.message)
                }
                // Start, progress and end are ignored; only success and failure reach observers.
                override fun onStart(call: Call) {}
                override fun onUpdateProgressChange(progress: Int) {}

                override fun onEnd(call: Call) {}
            })
    }


}
