/*
 * Shows a horizontal strip of colour swatches built from WidgetConfigs.colors and reports picks to
 * the listener passed in. setupColorList registers the item layout, the binding and the tap
 * handler, then fills the list with its first entry preselected. A tap and an outside call to
 * onColorSelected both go through chooseColor, which moves the isSelect flag, calls the listener
 * and redraws the rows so onBind can repaint the selection mark.
 */
package com.jalrotro.richway.widget.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import colorpicker.ColorPickerInfo
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import app.ui.binding.ColorSelectItemBinding
import app.ui.binding.LayoutFontColorNewBinding

class FontColorViewNew(context: Context, var mChangeListener: (color: Int) -> Unit) :
    LinearLayout(context) {

    var binding = LayoutFontColorNewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupColorList()
    }

    /**
     * Matches by colour value, so entries sharing a colour are all marked, and a colour not in the
     * list leaves none marked.
     */
    private fun chooseColor(color: Int) {
        binding.rvList.apply {
            val colorAdapter = bindingAdapter
            models?.forEach {
                if (it is ColorPickerInfo) {
                    it.isSelect = (it.color == color)
                }
                mChangeListener.invoke(color)
            }
            // A full refresh is used because both the old and the new selected rows change.
            colorAdapter.notifyDataSetChanged()
        }
    }

    private fun setupColorList() {
        binding.rvList.linear(RecyclerView.HORIZONTAL).setup {
            addType<ColorPickerInfo>(R.layout.color_sel_item)

            onBind {
                val binding = getBindingOrNull<ColorSelectItemBinding>() ?: return@onBind
                getModelOrNull<ColorPickerInfo>()?.let {
                    // Apply the item's colour to the swatch background
                    binding.colImg.shapeDrawableBuilder.setShape(1).setSolidColor(it.color).intoBackground()
                    // A transparent swatch gets no padding and a fixed default icon, and the check
                    // below never draws a selection mark on it.
                    if (it.color == Color.TRANSPARENT) {
                        binding.colImg.setPadding(0, 0, 0, 0)
                        binding.colImg.setImageResource(R.drawable.col_def_icon)
                    } else {
                        // Clears any image left on a recycled row so it does not keep an old mark
                        // or default icon.
                        binding.colImg.setImageDrawable(null)
                    }
                    if (it.isSelect && it.color != Color.TRANSPARENT) {
                        binding.colImg.setImageResource(R.drawable.sel_bg_icon)
                    }
                }
            }

            onClick(R.id.itemRoot) {
                getModelOrNull<ColorPickerInfo>()?.let {
                    chooseColor(it.color)
                }
            }
        }

        val colors = WidgetConfigs.colors
        // Every configured string must be a format Color.parseColor accepts, such as "#FF0000", or
        // construction throws here.
        val colorList = colors.map { ColorPickerInfo(Color.parseColor(it)) }
        // The first colour starts as the selected one.
        colorList[0].isSelect = true
        binding.rvList.models = colorList
    }

    /**
     * Public entry point that takes the same path as a tap, including the listener call.
     */
    fun onColorSelected(color: Int) {
        chooseColor(color)
    }

}
