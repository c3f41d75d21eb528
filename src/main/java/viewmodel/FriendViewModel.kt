/*
 * Keeps the friend-request list and the friend list as LiveData and sends the user's friend
 * actions to the server through NetManager and EasyHttp. Each change goes through change, which
 * toasts a failure's message. When the request ends either way, change reloads the list that the
 * change touched, so screens only observe getApplyList or friends. searchUser is the one
 * suspending call: it turns the callback request into a result or a thrown exception, which
 * exceptionHandler can toast.
 */
package viewmodel

import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.App
import com.jalrotro.richway.net.api.AddFriendApi
import com.jalrotro.richway.net.api.ApplyFriendListApi
import com.jalrotro.richway.net.api.AuditFriendApi
import com.jalrotro.richway.net.api.AuditFriendApplyApi
import com.jalrotro.richway.net.api.DelFriendApi
import com.jalrotro.richway.net.api.MyFriendListApi
import com.jalrotro.richway.net.api.SearchUserApi
import com.jalrotro.richway.net.api.UserInfoApi
import com.jalrotro.richway.net.config.HttpResponse
import com.jalrotro.richway.net.old.NetManager
import com.hjq.http.config.IRequestApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Friend requests and friends, written from AddFriendActivity and FriendFragment. Each change is
 * posted to the server (auth/friendAudit/..., auth/friend/...), then the list it touches is loaded again; a failure
 * shows the server's message.
 */
class FriendViewModel : ViewModel() {
    /**
     * Private, so only the loads here write it; screens read it through getApplyList.
     */
    private val applyList = MutableLiveData<List<ApplyFriendListApi.ApplyFriendListItem>?>()
    val friends = MutableLiveData<List<MyFriendListApi.MyFriendListItem>?>()

    fun getApplyList(): LiveData<List<ApplyFriendListApi.ApplyFriendListItem>?> = applyList

    /**
     * Returns a new handler on each call; give it to the coroutine that calls searchUser so that a
     * failed search's exception is shown as a toast.
     */
    fun exceptionHandler() = CoroutineExceptionHandler { _, e -> toast(e) }

    fun loadApplyList(owner: LifecycleOwner) {
        NetManager.buildRequest(EasyHttp.post(owner), ApplyFriendListApi(), null)
            .request(object : HttpCallbackProxy<HttpResponse<List<ApplyFriendListApi.ApplyFriendListItem>?>>(null) {
                override fun onSucceed(result: HttpResponse<List<ApplyFriendListApi.ApplyFriendListItem>?>) {
                    applyList.value = result.data
                }

                override fun onFail(e: Exception) {
                    // A failure and a reply without data both leave null, so observers cannot tell
                    // them apart.
                    applyList.value = null
                }
            })
    }

    /**
     * Suspends until the request ends. Success resumes with the response as it came, possibly
     * null; failure rethrows the request's exception in the caller.
     */
    suspend fun searchUser(owner: LifecycleOwner, phone: String): HttpResponse<UserInfoApi.UserInfo>? =
        suspendCancellableCoroutine { c ->
            NetManager.buildRequest(EasyHttp.post(owner), SearchUserApi(), mapOf("phone" to phone))
                .request(object : HttpCallbackProxy<HttpResponse<UserInfoApi.UserInfo>?>(null) {
                    override fun onSucceed(result: HttpResponse<UserInfoApi.UserInfo>?) = c.resume(result)
                    override fun onFail(e: Exception) = c.resumeWithException(e)
                })
        }

    fun applyFriend(owner: LifecycleOwner, friendId: Int) =
        change(owner, AddFriendApi(), mapOf("friendId" to friendId)) { loadApplyList(owner) }

    /** [status] 2 agrees, 4 rejects. */
    fun handleApply(owner: LifecycleOwner, item: ApplyFriendListApi.ApplyFriendListItem, status: Int) =
        change(owner, AuditFriendApplyApi(), mapOf("id" to item.id, "status" to status)) { loadApplyList(owner) }

    /**
     * There is no onFail here, so a failed load leaves the last friend list in place.
     */
    fun loadFriends(owner: LifecycleOwner) {
        NetManager.buildRequest(EasyHttp.post(owner), MyFriendListApi(), null)
            .request(object : HttpCallbackProxy<HttpResponse<List<MyFriendListApi.MyFriendListItem>?>>(null) {
                override fun onSucceed(result: HttpResponse<List<MyFriendListApi.MyFriendListItem>?>) {
                    friends.value = result.data
                }
            })
    }

    fun setRemark(owner: LifecycleOwner, friendId: Int, remark: String) =
        change(owner, AuditFriendApi(), mapOf("friendId" to friendId, "nameRemarks" to remark)) { loadFriends(owner) }

    fun deleteFriend(owner: LifecycleOwner, friendId: Int) =
        change(owner, DelFriendApi(), mapOf("friendId" to friendId)) { loadFriends(owner) }

    /**
     * onEnd runs when the request ends, after success or failure, so then always reloads. A failed
     * change shows its toast and then the list as the server still has it.
     */
    private fun change(owner: LifecycleOwner, api: IRequestApi, params: Map<String, Any>, then: () -> Unit) {
        NetManager.buildRequest(EasyHttp.post(owner), api, params)
            .request(object : HttpCallbackProxy<HttpResponse<Any?>>(null) {
                override fun onFail(e: Exception) = toast(e)
                override fun onEnd(call: okhttp3.Call?) = then()
            })
    }

    /**
     * Uses the application context, so it needs no screen to be alive.
     */
    private fun toast(e: Throwable) = Toast.makeText(App.context, e.message, Toast.LENGTH_SHORT).show()
}
