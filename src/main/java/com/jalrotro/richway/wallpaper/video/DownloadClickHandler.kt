/*
 * Sends a download click to MaterialUnlocker.openMaterial with the model's id, name, vipFlag and
 * the type from view.getModelType; unlike the apply handler, it calls no report method first.
 */
package com.jalrotro.richway.wallpaper.video

import androidx.fragment.app.FragmentActivity
import app.material.MaterialUnlocker
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel

class DownloadClickHandler(private val view: VideoPlayerView) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * view.bindPreview(holder) runs only in the callback handed to openMaterial; the last flag is
     * false.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The cast throws if the bound model is not a WallpaperModel.
        val detailModel = holder.getModel<Any>() as WallpaperModel
        MaterialUnlocker.openMaterial(
            holder.context as FragmentActivity,
            detailModel.id.toString(),
            detailModel.name,
            detailModel.vipFlag,
            view.getModelType(detailModel),
            false
        ) { view.bindPreview(holder) }
    }
}
