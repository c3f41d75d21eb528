/*
 * Builds a ViewPager that plays looping Lottie previews, chosen from the skin config flags when
 * the adapter is created during construction. On ACTION_MOVE, if the drag runs mostly against the
 * pager's axis beyond touch slop, the pager intercepts. It then swallows the rest of the gesture,
 * so neither paging nor the children react. Tapping any page runs the block given to setClick.
 */
package com.jalrotro.richway.wallpaper.skin

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.xcs.ttwallpaper.R
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import kotlin.math.abs

class SkinPreviewView(context: Context) : ViewPager(context) {
  private var downX = 0f
  private var downY = 0f
  private var horizontalScroll = true
  private var intercepting = false
  /**
   * Minimum travel, in pixels, before a move counts as a drag.
   */
  private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

  private val customAdapter by lazy { SkinPreviewAdapter(context) }

  init {
    setAdapter(customAdapter)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    if (ev == null) {
      return super.onInterceptTouchEvent(ev)
    }
    val x = ev.x
    val y = ev.y
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        downX = x
        downY = y
        intercepting = false
      }
      MotionEvent.ACTION_MOVE -> {
        val dx = abs(x - downX)
        val dy = abs(y - downY)
        if (horizontalScroll) {
          // For example, with a slop of 8, dx 3 and dy 12 the drag is mostly vertical and past the
          // slop, so it is intercepted.
          if (dy > dx && (dy > touchSlop || dx > touchSlop)) {
            intercepting = true
          }
        } else {
          if (dy < dx && (dy > touchSlop || dx > touchSlop)) {
            intercepting = true
          }
        }
      }
    }
    return if (intercepting) true else super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    if (ev == null) {
      return super.onTouchEvent(ev)
    }
    if (intercepting) {
      if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
        // Interception ends with the gesture, so the next ACTION_DOWN starts fresh.
        intercepting = false
      }
      return true
    }
    return super.onTouchEvent(ev)
  }

  fun setClick(block: () -> Unit) {
    customAdapter.clickBlock = block
  }

  class SkinPreviewAdapter(val context: Context) : PagerAdapter() {
    /**
     * Both flags on, or both off, gives two pages plus the tip; exactly one flag on gives only
     * that page.
     */
    private val previewResIds = run {
      val list = mutableListOf<Int>()
      val setting = AppSettings
      if (setting.skinConfig.vxOpened && setting.skinConfig.qqOpened) {
        list.add(R.raw.wx_preview)
        list.add(R.raw.qq_preview)
        showQqTipOnce()
        return@run list
      }
      if (setting.skinConfig.vxOpened) {
        list.add(R.raw.wx_preview)
        return@run list
      }
      if (setting.skinConfig.qqOpened) {
        list.add(R.raw.qq_preview)
        return@run list
      }
      list.add(R.raw.wx_preview)
      list.add(R.raw.qq_preview)
      showQqTipOnce()
      list
    }

    private fun showQqTipOnce() {
      val setting = AppSettings
      // The counter stops the tip once it reaches 2, so the tip appears at most twice in total.
      // The context must be an Activity for the cast below.
      if (setting.skinToastShowTimes >= 2) {
        return
      }
      ToastUtils.showActivityToast(context as Activity, context.getString(R.string.preview_qq_skin))
      setting.skinToastShowTimes = setting.skinToastShowTimes + 1
    }

    var clickBlock = {}

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    override fun getCount(): Int = previewResIds.size

    /**
     * Each page gets a new looping animation view, which is itself the page key; destroyItem
     * removes it and isViewFromObject compares identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val imageView = LottieAnimationView(container.context)
      imageView.tag = "lottie"
      imageView.setOnClickListener { clickBlock() }
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
      imageView.setAnimation(previewResIds[position])
      imageView.repeatCount = LottieDrawable.INFINITE
      imageView.playAnimation()
      container.addView(imageView)
      return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
  }
}
