/*
 * A ViewFlipper that shows a list of text messages one at a time, each as a TextView styled from
 * the view's attributes. startWithList clears the old children and messages and adds one full-size
 * TextView per message. With two or more messages it also sets slide animations built from the
 * direction and starts flipping; a single message stays still. position matches the message index
 * because children are added in list order.
 */
package com.jalrotro.richway.ui.view.marqueeview

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.res.ResourcesCompat
import com.xcs.ttwallpaper.R

/**
 * Shows its messages one at a time; every mvInterval ms the next one slides in from the side that
 * mvDirection names (0 bottom, 1 top, 2 right, 3 left).
 */
class MarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    private val animDuration: Long
    private val direction: Int
    private val textGravity: Int
    private val singleLine: Boolean
    private val textColor: Int
    private val textSizePx: Float
    private val typeface: Typeface?

    /** The messages in the order they are shown. */
    val messages = mutableListOf<CharSequence>()

    /** Index in [messages] of the message on screen. */
    val position: Int
        get() = displayedChild

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle)
        // flipInterval is the ViewFlipper property, so mvInterval sets the time between flips in
        // milliseconds (3000 by default).
        flipInterval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, 3000)
        animDuration = a.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, 1000).toLong()
        direction = a.getInteger(R.styleable.MarqueeViewStyle_mvDirection, 0)
        // mvGravity 1 centres the text, 2 aligns it to the end, and any other value aligns it to
        // the start; the last two are centred vertically.
        textGravity = when (a.getInteger(R.styleable.MarqueeViewStyle_mvGravity, 0)) {
            1 -> Gravity.CENTER
            2 -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
        singleLine = a.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, true)
        textColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, 0xFF999999.toInt())
        textSizePx = a.getDimension(
            R.styleable.MarqueeViewStyle_mvTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        )
        val fontId = a.getResourceId(R.styleable.MarqueeViewStyle_mvFont, 0)
        val bold = a.getBoolean(R.styleable.MarqueeViewStyle_mvTextBold, false)
        a.recycle()
        val font = if (fontId != 0) ResourcesCompat.getFont(context, fontId) else null
        // Typeface.create with a null family gives the default typeface in bold, so mvTextBold
        // works without a custom font.
        typeface = if (bold) Typeface.create(font, Typeface.BOLD) else font
    }

    fun startWithText(text: CharSequence) = startWithList(listOf(text))

    /** Replaces the messages and starts flipping through them from the first. */
    fun startWithList(list: List<CharSequence>) {
        // Stops first so the flipper does not advance while its children are being replaced.
        stopFlipping()
        removeAllViews()
        messages.clear()
        messages.addAll(list)
        for (message in messages) {
            addView(TextView(context).apply {
                text = message
                gravity = textGravity
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                setTypeface(this@MarqueeView.typeface)
                // Keeps each message on one line and cuts long text with an ellipsis at the end
                // instead of wrapping it.
                if (singleLine) {
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // With zero or one message no animations are set and nothing flips; an empty list leaves
        // the flipper with no children.
        if (messages.size > 1) {
            inAnimation = slide(entering = true)
            outAnimation = slide(entering = false)
            startFlipping()
        }
    }

    /**
     * dx and dy are the entering message's start offset as multiples of the view's width and
     * height. With direction 0 (bottom), the new message moves from 1 to 0 of the height while the
     * old one moves from 0 to -1, so both travel upward.
     */
    private fun slide(entering: Boolean): Animation {
        // Offsets in the view's own size: the new message comes from the named side, the old one
        // leaves through the opposite side.
        val (dx, dy) = when (direction) {
            1 -> 0f to -1f
            2 -> 1f to 0f
            3 -> -1f to 0f
            else -> 0f to 1f
        }
        val self = Animation.RELATIVE_TO_SELF
        val animation = if (entering) TranslateAnimation(self, dx, self, 0f, self, dy, self, 0f)
        else TranslateAnimation(self, 0f, self, -dx, self, 0f, self, -dy)
        // Both slides share mvAnimDuration, 1000 ms by default.
        animation.duration = animDuration
        return animation
    }
}
