/*
 * Shows a popup that slides up from the bottom, takes a short word from the user, passes it to
 * finishInputAction and then closes. onViewCreated binds the layout, limits the input to 15
 * characters and sets up a debounced confirm button. A blank entry falls back to the current hint.
 * Each time the popup is shown, onBeforeShow moves any earlier text into the hint and clears the
 * field, so the last word becomes the default. The soft keyboard is opened on show and hidden
 * before dismiss.
 */
package com.jalrotro.richway.wallpaper.interactive

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.KeyboardUtils
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.ui.binding.DialogInputWordBinding
import razerdp.basepopup.BasePopupWindow

class WordInputDialog(
    context: Context,
    private val word: String,
    val finishInputAction: (String) -> Unit
) : BasePopupWindow(context) {

    /**
     * Assigned only in onViewCreated, and onBeforeShow and onBeforeDismiss both read it.
     */
    lateinit var binding: DialogInputWordBinding

    init {
        setContentView(R.layout.dialog_input_word)
        setOutSideDismiss(true)
        setKeyboardAdaptive(true)
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogInputWordBinding.bind(contentView)
        binding.etInput.hint = word
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString()
                // Limit the input to 15 characters
                if (input.length > 15) {
                    // setText here runs this watcher again, and that second pass sees exactly 15
                    // characters and changes nothing, so the loop ends. For example, pasting 20
                    // characters keeps the first 15.
                    binding.etInput.setText(input.subSequence(0, 15))
                    // Puts the cursor after the kept text so typing goes on from the end.
                    binding.etInput.setSelection(15)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val tvConfirm = binding.tvConfirm
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The time of the last accepted click is kept in the view's tag. On the first click
            // the tag is null, which counts as 0, so that click always passes.
            val lastClickTime = tvConfirm.tag as? Long
            // Ignore clicks within 400 ms of the previous one
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvConfirm.tag = currentTimeMillis
                val text = binding.etInput.text.toString()
                // Input made only of spaces confirms the hint instead. The hint is either the
                // constructor's word or the last word carried over by onBeforeShow.
                val enteredWord = if (text.isBlank()) binding.etInput.hint.toString() else text
                finishInputAction.invoke(enteredWord)
                dismiss()
            }
        }
    }

    override fun onBeforeDismiss(): Boolean {
        KeyboardUtils.hideSoftInput(binding.etInput)
        return super.onBeforeDismiss()
    }

    override fun onBeforeShow(): Boolean {
        val lastInput = binding.etInput.text.toString()
        // Show the last entered word as the hint of an empty input
        if (!lastInput.isBlank()) {
            binding.etInput.setText("")
            binding.etInput.hint = lastInput
        }
        // Turns off the popup's own keyboard handling for this field and opens the keyboard
        // directly through KeyboardUtils.
        setAutoShowKeyboard(binding.etInput, false)
        KeyboardUtils.showSoftInput(binding.etInput)
        return super.onBeforeShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
            .apply {
                // Hiding takes 150 ms, while showing (below) takes 50 ms.
                duration = 150
            }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
            .apply {
                duration = 50
            }
    }
}
