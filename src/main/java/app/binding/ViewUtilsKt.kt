/*
 * Provides view and launch helpers: alpha fades, TextView spans, activity starts with a block that
 * fills in the intent, and one shared coroutine scope.
 */
package app.binding

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// Uncaught exceptions of coroutines launched in this scope are silently ignored
val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // The SupervisorJob keeps a failed coroutine from cancelling its siblings in this scope.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}))

/**
 * Only alpha animates, over 500 ms. Visibility does not change, so a faded-out view still takes
 * its layout space.
 */
fun View.fadeOut() {
    ObjectAnimator.ofFloat(this, "alpha",1f, 0f).apply {
        interpolator = LinearInterpolator()
        duration = 500
        start()
    }
}

fun View.fadeIn() {
    ObjectAnimator.ofFloat(this, "alpha",0f,1f).apply {
        interpolator = LinearInterpolator()
        duration = 500
        start()
    }
}

/**
 * The span covers the whole current text, so an empty text gives a zero-length span. The span is
 * lost once the text is set again.
 */
fun TextView.setSpan(spannableItems: Any) {
    val spannableString = SpannableString(text)
    spannableString.setSpan(spannableItems, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}


fun TextView.setClickableSpan(content: String, span: String, spanColor: String, underlineText:Boolean = false, onClick: () -> Unit = {}) {
    val ss = SpannableString(content)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            onClick()
        }

        // Not calling super leaves out ClickableSpan's link color and forced underline, so the
        // ForegroundColorSpan color shows.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = underlineText
        }

    }

    // span must occur in content. Only its first occurrence is styled, and a missing one gives
    // start -1, which makes setSpan throw. spanColor must be parseable by Color.parseColor.
    ss.setSpan(clickableSpan, content.indexOf(span), content.indexOf(span) + span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    ss.setSpan(ForegroundColorSpan(Color.parseColor(spanColor)), content.indexOf(span), content.indexOf(span) + span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    highlightColor = context.resources.getColor(android.R.color.transparent)
    // Without LinkMovementMethod the ClickableSpan never receives clicks. The transparent
    // highlight hides the press tint.
    movementMethod =  LinkMovementMethod.getInstance()

    text = ss

}


fun Activity.startActivityForResultWithBlock(clazz: Class<*>, requestCode: Int, block: (Intent) -> Unit) {
    Intent(this,clazz).also {
        block(it)
        startActivityForResult(it, requestCode)
    }
}


fun Activity.startActivity(clazz: Class<*>, block: Intent.() -> Unit = {}) {
    Intent(this,clazz).also {
        block(it)
        startActivity(it)
    }
}

/**
 * Inside run the receiver is the context, so the launch goes through Context.startActivity.
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.startActivity(clazz: Class<*>, block: Intent.() -> Unit = {}) {
    requireContext().run {
        Intent(requireContext(),clazz).also {
            block(it)
            startActivity(it)
        }
    }

}
