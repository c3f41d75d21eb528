/*
 * Tip popup shown after saving a widget: the tvKnow button just closes it, and a link inside the
 * tip text runs an optional callback before closing it. The link is placed by fixed character
 * offsets rather than by searching the text.
 */
package com.jalrotro.richway.ui.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogSaveWidgetBinding
import razerdp.basepopup.BasePopupWindow

class SaveWidgetDialog protected constructor() : BasePopupWindow(null as android.content.Context?, 0, 0) {

    lateinit var binding: DialogSaveWidgetBinding

    /**
     * Optional; the link handler checks isInitialized, so the dialog works when no callback was
     * assigned.
     */
    private lateinit var listener: () -> Unit

    override fun onViewCreated(contentView: View) {
        binding = DialogSaveWidgetBinding.bind(contentView)

        binding.tvKnow.setOnClickListener { dismiss() }

        setupTipsText()
    }

    fun setupTipsText() {
        val tips: String = context.resources
            .getString(R.string.save_widget_tips)
        val spannableString = SpannableString(tips)
        // Offsets 11 to 17 make the link and its color cover the six characters at indices 11
        // through 16 of the resource string. The text must be at least 17 characters long, and
        // changing its wording means moving these numbers.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (::listener.isInitialized) listener.invoke()
                    dismiss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            11, 17,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.blue_color1)),
            11,
            17,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = spannableString
    }

    override fun onCreateShowAnimation(): Animation? =
        AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()


    override fun onCreateDismissAnimation(): Animation? =
        AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
}
