/*
 * A FrameLayout that inflates the empty-state layout into itself and lets a screen set the tip
 * text, button label and button action in one call.
 */
package com.jalrotro.richway.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.binding.EmptyViewBinding

/** A screen's empty placeholder (R.layout.view_empty): a tip and one button. */
class EmptyView(context: Context) : FrameLayout(context) {
    private val binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Calling again replaces both texts and the click listener.
     */
    fun setTips(@StringRes tips: Int, @StringRes button: Int, click: () -> Unit) {
        binding.tvEmpty.setText(tips)
        binding.tvToOther.setText(button)
        binding.tvToOther.setOnClickListener { click() }
    }
}
