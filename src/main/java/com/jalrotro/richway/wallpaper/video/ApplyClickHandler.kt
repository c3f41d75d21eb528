package com.jalrotro.richway.wallpaper.video

import androidx.fragment.app.FragmentActivity
import app.material.MaterialUnlocker
import b3.d_2
import com.jalrotro.richway.net.latest.model.WallpaperModel

class ApplyClickHandler(private val view: VideoPlayerView) :
    (d_2.a_2, Int) -> Unit {

    override fun invoke(holder: d_2.a_2, position: Int) {
        val detailModel = holder.m() as WallpaperModel
        // Reported before openMaterial, so it is sent whether or not the callback runs.
        view.reportSetClick(detailModel)
        // Same call as the download handler but with true; applySetting runs in the callback.
        MaterialUnlocker.openMaterial(
            holder.context as FragmentActivity,
            detailModel.id.toString(),
            detailModel.name,
            detailModel.vipFlag,
            view.getModelType(detailModel),
            true
        ) { view.applySetting(holder) }
    }
}
