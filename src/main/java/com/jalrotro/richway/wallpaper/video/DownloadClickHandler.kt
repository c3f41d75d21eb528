package com.jalrotro.richway.wallpaper.video

import androidx.fragment.app.FragmentActivity
import app.material.MaterialUnlocker
import b3.d_2
import com.jalrotro.richway.net.latest.model.WallpaperModel

class DownloadClickHandler(private val view: VideoPlayerView) :
    (d_2.a_2, Int) -> Unit {

    /**
     * view.bindHolder(holder) runs only in the callback handed to openMaterial; the last flag is
     * false.
     */
    override fun invoke(holder: d_2.a_2, position: Int) {
        val detailModel = holder.m() as WallpaperModel
        MaterialUnlocker.openMaterial(
            holder.context as FragmentActivity,
            detailModel.id.toString(),
            detailModel.name,
            detailModel.vipFlag,
            view.getModelType(detailModel),
            false
        ) { view.bindHolder(holder) }
    }
}
