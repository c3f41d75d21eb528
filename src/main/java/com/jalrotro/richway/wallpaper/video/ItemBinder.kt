package com.jalrotro.richway.wallpaper.video

import android.view.View
import app.ui.binding.WallpaperTagBinding
import b3.d_2
import java.lang.reflect.InvocationTargetException

object ItemBinder : (d_2.a_2) -> Unit {

    override fun invoke(holder: d_2.a_2) {
        // Reflection runs only when holder.o() is null, and its result is handed to holder.q.
        val itemBinding = holder.o() ?: try {
            (WallpaperTagBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null, holder.itemView) as? WallpaperTagBinding).also { holder.q(it) }
        } catch (e: InvocationTargetException) {
            // A failing bind yields no binding, so the tag text stays unset.
            null
        }
        if (itemBinding is WallpaperTagBinding) itemBinding.tag.text =
            holder.m() as CharSequence
    }
}
