/*
 * Shows a rating popup with three choices and a close button. Tapping a choice records its value
 * (0, 1 or 2) and plays a shared scale animation on the tapped view. Only when that animation ends
 * does the popup pass the value to onClick and dismiss itself. Closing dismisses without calling
 * onClick. Each button ignores taps within 400 ms of its own last accepted tap, keeping that time
 * in the view's tag. The companion keeps a usage counter in AppSettings that stops rising at 2.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.kvstore.AppSettings
import app.ui.binding.DialogHighOpinionBinding
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import razerdp.basepopup.BasePopupWindow

class HighOpinionDialog(context: Context, val onClick: (Int)->Unit) : BasePopupWindow(context) {
    /**
     * One Animation instance serves all three choices, so its single listener reads rating when
     * the animation ends instead of capturing a value for each button.
     */
    private val scaleAnimation by lazy { AnimationUtils.loadAnimation(context, R.anim.window_scale_one) }
    /**
     * Set just before the animation starts. If another choice is tapped before it ends, the later
     * value is the one sent to onClick.
     */
    private var rating = 0
    private lateinit var binding: DialogHighOpinionBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogHighOpinionBinding.bind(contentView)
        scaleAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onClick.invoke(rating)
                dismiss()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // 以下点击均忽略 400 毫秒内的重复点击
        val dialogClose = binding.dialogClose
        dialogClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A missing or non-Long tag counts as 0, so the first tap passes. Only accepted taps
            // update the tag. For taps at 1000 and 1300 ms the gap is 300, which is not above 400,
            // so the second tap is dropped; a tap at 1401 passes.
            if (currentTimeMillis - ((dialogClose.tag as? Long) ?: 0L) > 400L) {
                dialogClose.tag = currentTimeMillis
                dismiss()
            }
        }
        val goodLay = binding.goodLay
        goodLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((goodLay.tag as? Long) ?: 0L) > 400L) {
                goodLay.tag = currentTimeMillis
                rating = 0
                it.startAnimation(scaleAnimation)
            }
        }
        val commonLay = binding.commonLay
        commonLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((commonLay.tag as? Long) ?: 0L) > 400L) {
                commonLay.tag = currentTimeMillis
                rating = 1
                it.startAnimation(scaleAnimation)
            }
        }
        val badLay = binding.badLay
        badLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((badLay.tag as? Long) ?: 0L) > 400L) {
                badLay.tag = currentTimeMillis
                rating = 2
                it.startAnimation(scaleAnimation)
            }
        }
    }

    init {
        setContentView(R.layout.dialog_high_opinion)
    }
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().duration(200))
            .toDismiss()
    }
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(
                ScaleConfig()
                    .scale(0.8f, 1.05f).duration(250).fillAfter(true)
                    .scale(1.05f, 0.9f).duration(100).fillAfter(true)
                    .scale(0.9f, 1f).duration(90)
            )
            .toShow()
    }

    companion object {
        /**
         * 次数小于 2 时加一
         */
        fun incrementShowCount() {
            val appSettings = AppSettings.instance
            val completedUsageTimes = appSettings.completedUsageTimes
            if (completedUsageTimes < 2) {
                // Starting from 0, calls give 1, then 2; every later call leaves 2.
                appSettings.completedUsageTimes = completedUsageTimes + 1
            }
        }
    }
}
