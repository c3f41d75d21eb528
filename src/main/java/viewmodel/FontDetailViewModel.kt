package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.DetailRecommendApi
import com.jalrotro.richway.net.old.api.FontDetailApi
import com.jalrotro.richway.net.old.api.FontSearchRecommendApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.net.old.model.Font

/**
 * The data of ui/activity/FontDetailActivity, written from it: loadFontDetail posts font/getById and then
 * font/getRecommended; a failed detail shows the placeholders and reports the network error; doAction posts
 * stat/report; each later resume reads the detail again.
 */
class FontDetailViewModel : ViewModel() {
    private val fontDetail = MutableLiveData<FontDetailApi.FontDetail?>()
    private val recommendFonts = MutableLiveData<List<Font>>()
    private val showPlaceholder = MutableLiveData<Boolean?>()
    private val netError = MutableLiveData<Boolean?>()

    fun getFontDetail(): MutableLiveData<FontDetailApi.FontDetail?> = fontDetail
    fun getRecommendFonts(): LiveData<List<Font>> = recommendFonts
    fun getShowPlaceholder(): LiveData<Boolean?> = showPlaceholder
    fun getNetError(): LiveData<Boolean?> = netError

    fun loadFontDetail(owner: LifecycleOwner, id: Int) {
        NetManager.buildRequest(EasyHttp.post(owner), FontDetailApi(), mapOf("id" to id))
            .request(object : HttpCallbackProxy<HttpResponse<FontDetailApi.FontDetail?>>(null) {
                override fun onSucceed(result: HttpResponse<FontDetailApi.FontDetail?>) {
                    fontDetail.value = result.data
                    if (recommendFonts.value == null) loadRecommendFonts(owner)
                }

                override fun onFail(e: Exception) {
                    showPlaceholder.value = true
                    netError.value = true
                }
            })
    }

    private fun loadRecommendFonts(owner: LifecycleOwner) {
        NetManager.buildRequest(EasyHttp.post(owner), DetailRecommendApi(), null)
            .request(object : HttpCallbackProxy<HttpResponse<FontSearchRecommendApi.FontSearchRecommendData?>>(null) {
                override fun onSucceed(result: HttpResponse<FontSearchRecommendApi.FontSearchRecommendData?>) {
                    result.data?.fontList?.let { recommendFonts.value = it }
                }
            })
    }

    /** A collect report toggles: isYes is 1 when the font is not collected yet. */
    fun doAction(owner: LifecycleOwner, id: Int, action: ActionApi.Action) {
        val collected = fontDetail.value?.isYes == true
        NetManager.buildRequest(
            EasyHttp.post(owner), ActionApi(),
            mapOf(
                "type" to action.type, "fontId" to id, "module" to ActionApi.ActionType.FONT.type,
                "isYes" to if (action == ActionApi.Action.COLLECT && collected) 0 else 1
            )
        ).request(HttpCallbackProxy<HttpResponse<Any?>>(null))
    }

    /** The first resume follows the first load; later ones read the detail again (its collect state). */
    fun onPageResume(owner: LifecycleOwner, id: Int) {
        if (fontDetail.value != null) loadFontDetail(owner, id)
    }
}
