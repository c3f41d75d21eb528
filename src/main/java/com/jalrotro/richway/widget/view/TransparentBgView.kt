/*
 * Seek bar that sets transparency as a percentage and reports the matching opacity to
 * changeListener. The bar and its label show transparency, while the callback and setAlphaValue
 * use opacity, each being one minus the other on a 0 to 1 scale.
 */
package com.jalrotro.richway.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import app.ui.binding.TransparentSettingBinding

@SuppressLint("ViewConstructor", "SetTextI18n")
class TransparentBgView(context: Context, var changeListener: (value: Float) -> Unit) :
    LinearLayout(context) {

    var binding = TransparentSettingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            progressText.text = "${progressBar.progress}%"
            progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressText.text = "$progress%"
                    // Progress 30 gives (100 - 30) / 100 = 0.7; this runs for programmatic changes
                    // as well as user drags.
                    val alpha = (100 - progress).div(100f)
                    changeListener.invoke(alpha)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}

            })
        }
    }

    fun setAlphaValue(alpha: Float) {
        // Inverse of the listener mapping: alpha 0.25 gives 100 - 25 = 75, with toInt truncating
        // any fraction.
        binding.progressBar.progress = (100 - alpha.times(100)).toInt()
        // The label is set directly because the listener does not fire when the progress is
        // unchanged.
        binding.progressText.text = "${binding.progressBar.progress}%"
    }
}
