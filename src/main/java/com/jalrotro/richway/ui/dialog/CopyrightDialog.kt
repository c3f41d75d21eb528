package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow
import app.binding.AppUtil
import app.ui.binding.CopyrightDialogBinding

class CopyrightDialog(context: Context, private val author: String) : BasePopupWindow(context) {
    lateinit var binding: CopyrightDialogBinding

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    private fun onCloseClick(view: View) {
        dismiss();
    }

    init {
        setContentView(R.layout.dialog_copyright)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = CopyrightDialogBinding.bind(contentView)

        val text =
            context.resources.getString(R.string.copyright_content, author)
        val spannableString = SpannableString(text)
        // The span covers indices text.length-33 up to text.length-27 exclusive, so a
        // 100-character string gets indices 67 to 72. The formatted text must have at least 33
        // characters, or setSpan throws.
        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                AppUtil.openWebPage("http://appsite.example/terms.html", context)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Dropping the underline leaves the blue color span as the only mark of the link.
                ds.isUnderlineText = false
            }

        }, text.length - 33, text.length - 27, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.blue_color5)),
            text.length - 33,
            text.length - 27,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // A transparent highlight hides the tint that TextView draws behind a pressed link.
        binding.message.highlightColor =
            context.resources.getColor(android.R.color.transparent)
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        binding.message.text = spannableString
        binding.tvSingleConfirm.setOnClickListener { view -> onCloseClick(view) }
    }
}
