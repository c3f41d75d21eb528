/*
 * Loads app skins or charging skins page by page through one shared load. Both kinds share page
 * and totalPage, so switching kinds needs setPage(1) first, or the new list starts at the old
 * list's next page.
 */
package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrotro.richway.net.api.AppSkinListApi
import com.jalrotro.richway.net.api.ChargeListApi
import com.jalrotro.richway.net.api.StaticWallpaperListApi
import com.jalrotro.richway.net.config.HttpResponse
import com.jalrotro.richway.net.old.NetManager

/**
 * AppSkinListActivity's data: the app skins (appSkin/list) or charging skins (animation/list) page by page. [page]
 * is the next page to load; a loaded page moves it on and posts the load state (true, or false on failure) before
 * the page's wallpapers.
 */
class SkinListViewModel : ViewModel() {
    private val wallpaperList = MutableLiveData<List<StaticWallpaperListApi.Wallpaper>?>()
    private val loadState = MutableLiveData<Boolean?>()
    private var page = 1
    private var totalPage = 1

    fun getWallpaperList(): LiveData<List<StaticWallpaperListApi.Wallpaper>?> = wallpaperList
    fun getLoadState(): LiveData<Boolean?> = loadState
    fun getPage() = page
    fun setPage(page: Int) { this.page = page }
    fun getTotalPage() = totalPage

    fun loadAppSkins(owner: LifecycleOwner) = load(owner, AppSkinListApi())
    fun loadChargeSkins(owner: LifecycleOwner) = load(owner, ChargeListApi())

    private fun load(owner: LifecycleOwner, api: IRequestApi) {
        // Only the page number is sent; the page size is the server's.
        NetManager.buildRequest(EasyHttp.post(owner), api, mapOf("current" to page))
            .request(object : HttpCallbackProxy<HttpResponse<StaticWallpaperListApi.WallpaperListData?>>(null) {
                override fun onSucceed(result: HttpResponse<StaticWallpaperListApi.WallpaperListData?>) {
                    result.data?.let {
                        totalPage = it.pages
                        // The next page follows the server's current, not the page asked for: a
                        // reply with current 3 makes page 4.
                        page = it.current + 1
                    }
                    // Set before the list, so an observer of the load state is told before the
                    // list observer.
                    loadState.value = true
                    wallpaperList.value = result.data?.records
                }

                override fun onFail(e: Exception) {
                    // page, totalPage and the list stay as they were, so the same page can be
                    // loaded again.
                    loadState.value = false
                }
            })
    }
}
