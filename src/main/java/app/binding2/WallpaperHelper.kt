package app.binding2

import app.kvstore.AppSettings
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperListModel

/**
 * Wallpaper actions shared by the start and the detail screens.
 */
object WallpaperHelper {
    val instance: WallpaperHelper get() = this

    /**
     * Stores the ids of the user's collected wallpapers (first 300), keyed "type_id" as the
     * collect list does.
     */
    fun updateCollectStatus() {
        scopeNet {
            val result = Post<WallpaperListModel>(Api.WALLPAPER_COLLECT_LIST) {
                addCommonBody(
                    "current" to 1,
                    "size" to 300
                )
            }.await()
            AppSettings.instance.wallpaperCollectedIds =
                result.records?.map { "${it.type}_${it.id}" }?.toSet() ?: emptySet()
        }
    }
}
