package app.binding2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.AppUtil
import app.kvstore.AppSettings
import app.material.MaterialUnlocker
import app.media.MediaSaver
import app.ui.binding.GuideDetailBinding
import app.ui2.GuideLayerBuilder
import app.ui2.ToastUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.ui.dialog.SetSuccessDialog
import com.jalrotro.richway.ui.view.EasyGuideLayer
import com.xcs.ttwallpaper.R
import java.io.File

/**
 * Wallpaper actions shared by the start and the detail screens.
 */
object WallpaperHelper {
    val instance: WallpaperHelper get() = this

    /** Called by LockScreenService as it starts. The helper keeps no context (each action takes the one it needs), so there is nothing to set up. */
    fun setup(context: Context) {
    }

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

    /**
     * The collect icon of a detail page: filled when "type_id" is among the collected ids.
     */
    fun updateCollectIcon(type: Int, id: String, textView: TextView) {
        val collected = AppSettings.instance.wallpaperCollectedIds.contains("${type}_$id")
        val icon = if (collected) R.drawable.collected_icon_1 else R.drawable.collect_icon
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(textView.context, icon), null, null)
    }

    /**
     * Collects or uncollects the wallpaper, stores the choice and reports it to the server.
     */
    fun toggleCollect(type: Int, id: String, textView: TextView) {
        val key = "${type}_$id"
        val ids = AppSettings.instance.wallpaperCollectedIds
        val collect = !ids.contains(key)
        AppSettings.instance.wallpaperCollectedIds = ids.toMutableSet().apply { if (collect) add(key) else remove(key) }
        updateCollectIcon(type, id, textView)
        if (collect) ToastUtils.showContextResToast(textView.context, R.string.collect_success)
        scopeNet {
            Post<String>(Api.WALLPAPER_COLLECT) {
                addCommonBody("wallpaperId" to id.toInt(), "isYes" to if (collect) 1 else 0)
            }.await()
        }
    }

    /**
     * Reports that the wallpaper was set (use count).
     */
    fun reportUsage(item: WallpaperModel, activity: Activity) {
        scopeNet {
            Post<String>(Api.WALLPAPER_REPORT) {
                addCommonBody("wallpaperId" to item.id, "type" to 1)
            }.await()
        }
    }

    /**
     * Counts one use of the free settings that a store build grants to non-members; the open details rebuild their
     * remaining-free hint when [MaterialUnlocker.unlockFlow] emits.
     */
    fun countHuaweiPlus(activity: Activity) {
        if (AppUtil.isPlayStoreBuild() && !AppSettings.instance.isMember) {
            AppSettings.instance.hw_Free_Times++
            scopeNet { MaterialUnlocker.unlockFlow.emit(AppSettings.instance.hw_Free_Times) }
        }
    }

    fun showSetSuccess(activity: Activity) {
        SetSuccessDialog.show(activity)
    }

    /**
     * The copyright notice shows once, on the first detail page opened.
     */
    fun showCopyrightDialog(context: Context, author: String) {
        if (AppSettings.instance.wallpaperCopyrightShowed) return
        AppSettings.instance.wallpaperCopyrightShowed = true
        CopyrightDialog(context, author).showPopupWindow()
    }

    fun showAuthorTip(context: Context, author: String) {
        if (author.isNotBlank()) ToastUtils.showContextToast(context, author)
    }

    /**
     * The swipe guide of the detail pages shows once.
     */
    fun showDetailGuide(activity: Activity) {
        if (AppSettings.instance.wallpaperSlideGuideShowed) return
        AppSettings.instance.wallpaperSlideGuideShowed = true
        EasyGuideLayer.forActivity(activity)
            .addItem(GuideLayerBuilder.createEmpty().setLayoutRes(R.layout.layout_guide_detail).setViewListener { view, controller ->
                GuideDetailBinding.bind(view).lottieView.playAnimation()
                view.setOnClickListener { controller.dismiss() }
            })
            .show()
    }

    /**
     * Downloads the wallpaper (the video of a dynamic one) into the download folder with its
     * progress in percent, saves it to the gallery and reports the download.
     */
    fun download(view: View, item: WallpaperModel, progress: (Int) -> Unit) {
        val isVideo = item.dynamicUrl.isNotEmpty()
        val url = if (isVideo) item.dynamicUrl else item.url
        view.scopeNetLife {
            val file = Get<File>(url) {
                setDownloadDir(File(MediaSaver.getDownloadDir(view.context)))
                setDownloadFileNameConflict(true)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        view.post { progress(p.progress()) }
                    }
                })
            }.await()
            MediaSaver.saveToGallery(view.context, file.path, isVideo)
            progress(100)
            ToastUtils.showContextResToast(view.context, R.string.download_success)
            Post<String>(Api.WALLPAPER_REPORT) {
                addCommonBody("wallpaperId" to item.id, "type" to 2)
            }.await()
        }
    }
}
