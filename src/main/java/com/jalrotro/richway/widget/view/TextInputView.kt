/*
 * Shows a titled text field that passes the full text to textChangeAction after each edit.
 * setupInput fills the title and default text, then adds an optional length cap, a text watcher
 * and a Done key handler. updateText replaces the text from outside.
 */
package com.jalrotro.richway.widget.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.ui.binding.LayoutWidgetTextInputBinding

class TextInputView(
    context: Context,
    val title: String,
    private val defaultText: String,
    private val maxLength: Int,
    private val textChangeAction: (text: String) -> Unit
) : FrameLayout(context, null) {

    var binding =
        LayoutWidgetTextInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupInput()
    }

    private fun setupInput() {
        binding.tvTitle.setText(title)
        // The default text is set before the watcher is attached, so it does not reach
        // textChangeAction.
        binding.etInput.setText(defaultText)
        // A maxLength of zero or less means no cap; with 8, input beyond eight characters is cut
        // off.
        if (maxLength > 0) {
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                textChangeAction(s.toString())
            }

        })
        // Done hides the keyboard and drops focus, returning true to consume the action; any other
        // action returns false so default handling runs.
        binding.etInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                v.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * The watcher is already attached, so this also fires textChangeAction with the new text.
     */
    fun updateText(text: String) {
        binding.etInput.setText(text)
    }
}
