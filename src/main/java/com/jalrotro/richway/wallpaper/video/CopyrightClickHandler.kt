package com.jalrotro.richway.wallpaper.video

import b3.d_2
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog

object CopyrightClickHandler : (d_2.a_2, Int) -> Unit {

    /**
     * Builds and shows a new dialog with the bound model's authorName on every tap.
     */
    override fun invoke(holder: d_2.a_2, position: Int) {
        CopyrightDialog(
            holder.context,
            (holder.m() as WallpaperModel).authorName
        ).show()
    }
}
