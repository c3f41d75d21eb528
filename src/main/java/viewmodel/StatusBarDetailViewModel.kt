package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.StatusBarDetailApi
import com.jalrotro.richway.net.old.config.HttpResponse

/**
 * The status-bar detail screen's data, written from StatusBarDetailActivity.
 * refresh posts statusBar/getById (on every resume); performAction posts stat/report.
 */
class StatusBarDetailViewModel : ViewModel() {
    val detailData = MutableLiveData<StatusBarDetailApi.StatusBarDetailData?>()
    /** The collect state the server returned with the last detail. */
    val collectState = MutableLiveData<Boolean>()

    fun refresh(owner: LifecycleOwner, id: Int) {
        NetManager.buildRequest(EasyHttp.post(owner), StatusBarDetailApi(), mapOf("id" to id))
            .request(object : HttpCallbackProxy<HttpResponse<StatusBarDetailApi.StatusBarDetailData?>>(null) {
                override fun onSucceed(result: HttpResponse<StatusBarDetailApi.StatusBarDetailData?>) {
                    detailData.postValue(result.data)
                    collectState.postValue(result.data?.statusBar?.isYes == true)
                }
            })
    }

    /** A collect report toggles: isYes is 1 when the status bar is not collected yet. */
    fun performAction(owner: LifecycleOwner, id: Int, action: ActionApi.Action) {
        val collected = detailData.value?.statusBar?.isYes == true
        NetManager.buildRequest(
            EasyHttp.post(owner), ActionApi(),
            mapOf(
                "type" to action.type, "statusBarId" to id, "module" to ActionApi.ActionType.STATUS.type,
                "isYes" to if (action == ActionApi.Action.COLLECT && collected) 0 else 1
            )
        ).request(HttpCallbackProxy<HttpResponse<Any?>>(null))
    }
}
