/*
 * Loads one conversation page by page and the list of conversations, and sends the message actions
 * (read report, send, remove conversation) to the server. loadMessages publishes only the page it
 * just fetched and advances currentPage on success, so each call with currentPage fetches the next
 * older page. removeChannel reloads channels when its request ends.
 */
package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.api.DelMessageChannelApi
import com.jalrotro.richway.net.api.MessageChannelListApi
import com.jalrotro.richway.net.api.MessageDetailApi
import com.jalrotro.richway.net.api.ReportReadMessageApi
import com.jalrotro.richway.net.api.SendMessageApi
import com.jalrotro.richway.net.config.HttpResponse
import com.jalrotro.richway.net.old.NetManager

/**
 * A conversation (MessageActivity) and the list of conversations (MessageFragment), on the server's
 * auth/msg/... . Page 1 holds the newest messages; currentPage is the page a refresh loads next, so older pages come
 * one by one.
 */
class MessageViewModel : ViewModel() {
    val messages = MutableLiveData<List<MessageDetailApi.MessageRecord>?>()
    val channels = MutableLiveData<List<MessageChannelListApi.MessageChannelListItem>?>()
    /**
     * After a successful load of page 3 this is 4; a failed load leaves it, so the same page is
     * tried again.
     */
    var currentPage = 1

    fun loadMessages(owner: LifecycleOwner, friendId: Int, page: Int) {
        // Pages are 20 messages long; page is sent as current.
        NetManager.buildRequest(EasyHttp.post(owner), MessageDetailApi(), mapOf("friendId" to friendId, "current" to page, "size" to 20))
            .request(object : HttpCallbackProxy<HttpResponse<MessageDetailApi.MessageDetail>>(null) {
                override fun onSucceed(result: HttpResponse<MessageDetailApi.MessageDetail>) {
                    currentPage = page + 1
                    // Replaces the value with this page's records only; earlier pages are not kept
                    // here.
                    messages.value = result.data?.records
                }

                override fun onFail(e: Exception) {
                    messages.value = null
                }
            })
    }

    /** The messages shown are read: the server counts them unread no more. */
    fun finishLoading(owner: LifecycleOwner, friendId: Int) {
        // The reply is not read; nothing here changes after the report.
        NetManager.buildRequest(EasyHttp.post(owner), ReportReadMessageApi(), mapOf("friendId" to friendId))
            .request(HttpCallbackProxy<HttpResponse<Any?>>(null))
    }

    /**
     * The caller's callback gets the reply; no list is reloaded here.
     */
    fun sendText(owner: LifecycleOwner, friendId: Int, text: String, callback: HttpCallbackProxy<HttpResponse<MessageDetailApi.MessageDetail>>) {
        NetManager.buildRequest(EasyHttp.post(owner), SendMessageApi(), mapOf("friendId" to friendId, "content" to text))
            .request(callback)
    }

    fun loadChannels(owner: LifecycleOwner) {
        NetManager.buildRequest(EasyHttp.post(owner), MessageChannelListApi(), null)
            .request(object : HttpCallbackProxy<HttpResponse<List<MessageChannelListApi.MessageChannelListItem>?>>(null) {
                // Only success writes channels; a failed load keeps the old list.
                override fun onSucceed(result: HttpResponse<List<MessageChannelListApi.MessageChannelListItem>?>) {
                    channels.value = result.data
                }
            })
    }

    fun removeChannel(owner: LifecycleOwner, friendId: Int) {
        NetManager.buildRequest(EasyHttp.post(owner), DelMessageChannelApi(), mapOf("friendId" to friendId))
            .request(object : HttpCallbackProxy<HttpResponse<Any?>>(null) {
                // Reloads the conversation list once the delete request ends, whether it succeeded
                // or not.
                override fun onEnd(call: okhttp3.Call?) = loadChannels(owner)
            })
    }
}
