/*
 * Handles a wallpaper click by reporting it through the VideoPlayerView and then passing the model
 * to MaterialUnlocker.openMaterial, with view.setting(holder) supplied as the callback.
 */
package com.jalrotro.richway.wallpaper.video

import androidx.fragment.app.FragmentActivity
import app.material.MaterialUnlocker
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel

class ApplyClickHandler(private val view: VideoPlayerView) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The cast throws ClassCastException if the bound model is not a WallpaperModel.
        val detailModel = holder.getModel<Any>() as WallpaperModel
        view.reportSet(detailModel)
        MaterialUnlocker.openMaterial(
            holder.context as FragmentActivity,
            detailModel.id.toString(),
            detailModel.name,
            detailModel.vipFlag,
            view.getModelType(detailModel),
            true
        ) { view.setting(holder) }
    }
}
