/*
 * Binds a tag item by setting the tag text of a WallpaperTagBinding to the holder's model, which
 * must be a CharSequence or the cast throws.
 */
package com.jalrotro.richway.wallpaper.video

import android.view.View
import app.ui.binding.WallpaperTagBinding
import com.drake.brv.BindingAdapter
import java.lang.reflect.InvocationTargetException

object ItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Reflection runs only when holder.viewBinding is null, and its result is stored in holder.viewBinding.
        val itemBinding = holder.viewBinding ?: try {
            (WallpaperTagBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null, holder.itemView) as? WallpaperTagBinding).also { holder.viewBinding = it }
        } catch (e: InvocationTargetException) {
            // If bind throws, the binding stays null and the text is left unset; because
            // viewBinding stays null, the reflective lookup runs again on the next bind.
            null
        }
        if (itemBinding is WallpaperTagBinding) itemBinding.tag.text =
            holder.getModel<Any>() as CharSequence
    }
}
