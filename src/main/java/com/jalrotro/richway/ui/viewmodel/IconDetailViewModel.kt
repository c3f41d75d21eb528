package com.jalrotro.richway.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.IconDetailApi
import com.jalrotro.richway.net.old.config.HttpResponse

/**
 * The icon detail screen's data, written from IconDetailActivity. loadDetail
 * posts icon/getById and publishes the detail (null on failure); reportAction posts stat/report
 * for a download or a collect toggle.
 */
class IconDetailViewModel : ViewModel() {
    val detailLiveData = MutableLiveData<IconDetailApi.IconDetailData?>()
    /** true while loading, false once the request ended. */
    val stateLiveData = MutableLiveData<Boolean>()

    fun loadDetail(owner: LifecycleOwner, id: Int) {
        stateLiveData.value = true
        NetManager.buildRequest(EasyHttp.post(owner), IconDetailApi(), mapOf("id" to id))
            .request(object : HttpCallbackProxy<HttpResponse<IconDetailApi.IconDetailData?>>(null) {
                override fun onSucceed(result: HttpResponse<IconDetailApi.IconDetailData?>) {
                    stateLiveData.postValue(false)
                    detailLiveData.postValue(result.data)
                }

                override fun onFail(e: Exception) {
                    stateLiveData.postValue(false)
                    detailLiveData.postValue(null)
                }
            })
    }

    /** A collect report toggles: isYes is 1 when the icon is not collected yet. */
    fun reportAction(owner: LifecycleOwner, id: Int, action: ActionApi.Action) {
        val collected = detailLiveData.value?.icon?.isYes == true
        NetManager.buildRequest(
            EasyHttp.post(owner), ActionApi(),
            mapOf(
                "type" to action.type, "iconId" to id, "module" to ActionApi.ActionType.ICON.type,
                "isYes" to if (action == ActionApi.Action.COLLECT && collected) 0 else 1
            )
        ).request(HttpCallbackProxy<HttpResponse<Any?>>(null))
    }
}
