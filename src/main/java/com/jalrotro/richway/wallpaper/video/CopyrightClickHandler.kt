package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog

object CopyrightClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * Builds and shows a new dialog with the bound model's authorName on every tap.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        CopyrightDialog(
            holder.context,
            (holder.getModel<Any>() as WallpaperModel).authorName
        ).showPopupWindow()
    }
}
