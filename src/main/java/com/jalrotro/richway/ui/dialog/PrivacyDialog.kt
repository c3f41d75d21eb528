/*
 * Privacy consent popup that cannot be closed by an outside tap and reports the user's choice
 * through a callback when it closes. Agree stores consent in AppSettings and disagree does not;
 * both set agreed and then dismiss. The shared dismiss listener passes agreed to the callback and
 * logs an analytics event labelled with it. The body string has its two bracketed agreement titles
 * turned into colored links that open local HTML pages.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.graphics.Color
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
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.ui.binding.PrivacyDialogBinding
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupWindow
import app.binding.AppUtil

class PrivacyDialog(context: Context) : BasePopupWindow(context) {

    /**
     * False unless agree was the last button tapped; only this class changes it.
     */
    var agreed = false
        private set

    lateinit var dialogPrivacyBinding: PrivacyDialogBinding

    /**
     * Must be set with setListener before the dialog closes, since the dismiss listener invokes it
     * and an unset lateinit throws.
     */
    private lateinit var listener: (Boolean) -> Unit

    init {
        setContentView(R.layout.dialog_privacy)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        MobclickAgent.onEvent(context, "yszc.IM")
        dialogPrivacyBinding = PrivacyDialogBinding.bind(contentView)
        dialogPrivacyBinding.tvAgree.setOnClickListener {
            AppSettings.privacyAgreed = true
            agreed = true
            dismiss()
        }
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                listener.invoke(agreed)
                MobclickAgent.onEvent(
                    context,
                    "yszc.IM",
                    if (agreed) "0" else "1"
                )
            }
        })
        dialogPrivacyBinding.tvDisagree.setOnClickListener {
            // Reset so that showing the dialog again after an earlier agree still reports false.
            agreed = false
            dismiss()
        }

        setupPrivacyText()
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Each span runs from indexOf(marker) to indexOf(marker) + 8, where 8 is the marker's length
     * including both brackets, so the span covers exactly the title. The resource text must
     * contain both markers, because a missing one makes indexOf return -1 and gives a negative
     * span start.
     */
    fun setupPrivacyText() {
        dialogPrivacyBinding.tvAgree.text = context.getString(R.string.agree2)
        val privacyDescription: String = context.resources
            .getString(R.string.privacy_policy_description1)
        val spannableString = SpannableString(privacyDescription)

        // 用户协议的跳转
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    AppUtil.openWebPage(
                        "file:///android_asset/use.html",
                        context
                    )
                }

                // Not calling super leaves the default link styling off, so there is no underline
                // and the color comes from the ForegroundColorSpan added below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            privacyDescription.indexOf("《用户服务协议》"), privacyDescription.indexOf(
                "《用户服务协议》"
            ) + 8,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 用户隐私政策的跳转
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    AppUtil.openWebPage(
                        "file:///android_asset/privacy.html",
                        context
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            privacyDescription.indexOf("《用户隐私政策》"), privacyDescription.indexOf(
                "《用户隐私政策》"
            ) + 8,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 设置两处协议文字的颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#909EF5")),
            privacyDescription.indexOf("《用户服务协议》"), privacyDescription.indexOf(
                "《用户服务协议》"
            ) + 8,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#909EF5")),
            privacyDescription.indexOf("《用户隐私政策》"), privacyDescription.indexOf(
                "《用户隐私政策》"
            ) + 8,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // A transparent highlight stops LinkMovementMethod from painting a background over a link
        // while it is pressed.
        dialogPrivacyBinding.tvContent.highlightColor = context.resources.getColor(
            android.R.color.transparent
        )
        // Without this movement method the ClickableSpans never receive taps.
        dialogPrivacyBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        dialogPrivacyBinding.tvContent.text = spannableString
    }

    override fun onCreateShowAnimation(): Animation? =
        AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()


    override fun onCreateDismissAnimation(): Animation? =
        AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
}
