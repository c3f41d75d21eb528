/*
 * Holds the search screen's data. loadData fetches hot words and recommended fonts, with a loading
 * flag set around the request, and search fetches keyword results eight at a time. currentPage and
 * pageCount track the paging, and only a successful search changes them.
 */
package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.FontSearchRecommendApi
import com.jalrotro.richway.net.old.api.SearchApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.net.old.model.Font

/** SearchActivity's data: the hot words and recommended fonts, and the keyword's fonts page by page. */
class SearchViewModel : ViewModel() {
    val fontList = MutableLiveData<List<Font>?>()
    val recommendData = MutableLiveData<FontSearchRecommendApi.FontSearchRecommendData?>()
    /**
     * Set only by loadData; search does not touch it.
     */
    val loading = MutableLiveData<Boolean>()
    var currentPage = 1
    var pageCount = 1

    /** Hot words and recommended fonts; null when the request fails. */
    fun loadData(owner: LifecycleOwner) {
        loading.value = true
        NetManager.buildRequest(EasyHttp.post(owner), FontSearchRecommendApi(), null)
            .request(object : HttpCallbackProxy<HttpResponse<FontSearchRecommendApi.FontSearchRecommendData>>(null) {
                override fun onFail(e: Exception) {
                    loading.value = false
                    recommendData.value = null
                }

                override fun onSucceed(result: HttpResponse<FontSearchRecommendApi.FontSearchRecommendData>) {
                    loading.value = false
                    recommendData.value = result.data
                }
            })
    }

    /** The first page of [keyword]'s fonts, or with [loadMore] the page after the current one. */
    fun search(owner: LifecycleOwner, keyword: String, loadMore: Boolean = false) {
        // With currentPage 2, a load-more asks for page 3 and a new search for page 1; currentPage
        // moves only when the page arrives.
        val page = if (loadMore) currentPage + 1 else 1
        NetManager.buildRequest(EasyHttp.post(owner), SearchApi(), mapOf("keyword" to keyword, "size" to 8, "current" to page))
            .request(object : HttpCallbackProxy<HttpResponse<SearchApi.SearchFontData>>(null) {
                override fun onFail(e: Exception) {
                    // A failed load-more keeps the fonts already shown; a failed first page clears
                    // them to null.
                    if (!loadMore) fontList.value = null
                }

                override fun onSucceed(result: HttpResponse<SearchApi.SearchFontData>) {
                    currentPage = page
                    // Kept as before when the reply has no data.
                    result.data?.let { pageCount = it.pages }
                    // Holds only this page's records; appending them for a load-more is left to
                    // the observer.
                    fontList.value = result.data?.records
                }
            })
    }
}
