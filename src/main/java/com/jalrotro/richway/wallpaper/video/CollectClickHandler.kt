package com.jalrotro.richway.wallpaper.video

import android.widget.TextView
import app.binding2.WallpaperHelper
import b3.d_2
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R

object CollectClickHandler : (d_2.a_2, Int) -> Unit {

    /**
     * Stateless singleton; the id is sent as a string, with the tv_collect view passed to
     * toggleCollect.
     */
    override fun invoke(holder: d_2.a_2, position: Int) {
        val model = holder.m() as WallpaperModel
        WallpaperHelper.toggleCollect(
            model.type,
            model.id.toString(),
            holder.k(R.id.tv_collect) as TextView
        )
    }
}
