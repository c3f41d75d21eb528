/*
 * Shows one tutorial image chosen by the int extra "type": 0 shows the font images (both image
 * views), 1 the status bar image and 2 the icon image. Any other value leaves the images unset.
 * The back button closes the screen.
 */
package com.jalrotro.richway.ui.activity

import android.view.View
import androidx.core.view.isVisible
import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.xcs.ttwallpaper.R
import databinding.ActivityCourseBinding

class CourseActivity : BaseActivity<ActivityCourseBinding>() {

    /**
     * Defaults to 0, the font tutorial, when the extra is missing.
     */
    private val typeLazy by lazy { intent.getIntExtra("type", 0) }

    private fun getType() = typeLazy

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.ivBack.setOnClickListener {
            onCloseClick(it)
        }
        when(getType()) {
            // 字体教程
            0 -> {
                binding.image1.apply {
                    isVisible = true
                    setImageResource(R.drawable.ic_course_font1)
                }
                binding.image.setImageResource(R.drawable.ic_course_font)
            }
            // 状态栏教程
            1 -> {
                binding.image.setImageResource(R.drawable.ic_course_statusbar)
            }
            // 图标教程
            2 -> {
                binding.image.setImageResource(R.drawable.ic_course_icon)
            }
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
