package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import b3.d_2
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import extensions.startActivity
import app.binding2.BindingMode

val SearchTagClickHandler: (d_2.a_2, Int) -> Unit = { holder, _ ->
    (holder.context as Activity).startActivity(WallpaperSearchActivity::class.java) {
        putExtra("keyword", holder.m() as String)
        putExtra("tabType", BindingMode.Dynamic)
    }
}
