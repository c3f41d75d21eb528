/*
 * Opens WallpaperSearchActivity for the clicked row, sending its model as keyword and
 * BindingMode.Dynamic as tabType; position is ignored.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import app.binding.startActivity
import app.binding2.BindingMode

val SearchTagClickHandler: (BindingAdapter.BindingViewHolder, Int) -> Unit = { holder, _ ->
    (holder.context as Activity).startActivity(WallpaperSearchActivity::class.java) {
        // Throws ClassCastException unless the model is a String.
        putExtra("keyword", holder.getModel<Any>() as String)
        putExtra("tabType", BindingMode.Dynamic)
    }
}
