/*
 * Draws one row of a list that mixes colour swatches and background-image tiles. The holder's view
 * is bound to one of two generated bindings, which is cached in the holder's single viewBinding
 * slot. The row model then picks what to draw: a colour model gets a solid fill and an icon, and a
 * background model gets its image loaded with rounded corners.
 */
package com.jalrotro.richway.widget.view

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import app.ui.binding.BgSelItemBinding
import app.ui.binding.ColorSelectItemBinding
import com.drake.brv.BindingAdapter
import colorpicker.BgItem
import colorpicker.ColorPickerInfo
import com.bumptech.glide.Glide
import com.xcs.ttwallpaper.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.lang.reflect.InvocationTargetException

object BgItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Binds the item view lazily through the generated static bind(View) method
        val itemBinding = if (holder.viewBinding == null) {
            try {
                // If bind throws, viewBinding stays null, so the BgSelItemBinding attempt below
                // still gets its turn.
                val bound = ColorSelectItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as? ColorSelectItemBinding
                holder.viewBinding = bound
                bound
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            // Once the slot holds the other binding type, this cast yields null and the colour
            // block is skipped.
            holder.viewBinding as? ColorSelectItemBinding
        }
        if (itemBinding != null) {
            val item = holder.getModelOrNull<Any>() as? ColorPickerInfo
            if (item != null) {
                itemBinding.colImg.shapeDrawableBuilder.setSolidColor(item.color).intoBackground()
                // Colour 0 shows the default icon and keeps it even when selected, because the
                // selection icon below needs a non-zero colour.
                if (item.color == 0) {
                    itemBinding.colImg.setPadding(0, 0, 0, 0)
                    itemBinding.colImg.setImageResource(R.drawable.col_def_icon)
                } else {
                    itemBinding.colImg.setImageDrawable(null)
                }
                if (item.isSelect && item.color != 0) {
                    itemBinding.colImg.setImageResource(R.drawable.sel_bg_icon)
                }
            }
        }

        val bgBinding: BgSelItemBinding? = if (holder.viewBinding == null) {
            try {
                val bound = BgSelItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as? BgSelItemBinding
                holder.viewBinding = bound
                bound
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            // After a successful colour bind above, this cast yields null, so one row never runs
            // both blocks.
            holder.viewBinding as? BgSelItemBinding
        }
        if (bgBinding != null) {
            val item = holder.getModelOrNull<Any>() as? BgItem
            if (item != null) {
                if (item.path.isNotBlank()) {
                    val glide = Glide.with(holder.context).load(item.path)
                    // The radius is 10 dp converted with the system display metrics, so density 2
                    // gives 20 px; a blank path loads nothing at all.
                    val radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f, Resources.getSystem().getDisplayMetrics()
                    ).toInt()
                    glide.transform(RoundedCorners(radius)).into(bgBinding.ivBg)
                }
            }
        }
    }

}
