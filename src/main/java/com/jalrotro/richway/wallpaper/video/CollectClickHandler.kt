/*
 * Toggles the collected state of the clicked wallpaper through WallpaperHelper.toggleCollect,
 * keyed by the model's type and its id as a string, and hands it the item's tv_collect TextView.
 */
package com.jalrotro.richway.wallpaper.video

import android.view.View
import android.widget.TextView
import app.binding2.WallpaperHelper
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R

object CollectClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<Any>() as WallpaperModel
        WallpaperHelper.toggleCollect(
            model.type,
            model.id.toString(),
            holder.findView<View>(R.id.tv_collect) as TextView
        )
    }
}
