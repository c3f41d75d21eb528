/*
 * Hosts a two-page pager of ChargingTabFragment instances, for SoundType.CHARGE and
 * SoundType.OUTAGE, under a collapsing header. initView sets up the status bar, starts
 * AudioListPlayerUtils, offsets the header, wires the pager and binds clicks, and onDestroy
 * releases the player. The tab labels switch pages by setting currentItem, and the page callback
 * recolors both labels. App bar scroll progress drives the motion header.
 */
package com.jalrotro.richway.sound.charge

import ui.adapter.ActivityPagerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import audio.AudioListPlayerUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import app.ui.binding.ChargingSoundBinding
import app.ui.AppBarStateListener
import app.permission2.SoundType
import app.binding.ActivityOrientationUtils

class ChargingSoundActivity : BaseActivity<ChargingSoundBinding>() {

    /**
     * Page order is relied on elsewhere: index 0 is the charge tab and index 1 the outage tab,
     * matching the label click handlers and the recoloring in onPageSelected.
     */
    val pagerAdapter by lazy {
        ActivityPagerAdapter(
            this, listOf(
                ChargingTabFragment.newInstance(SoundType.CHARGE),
                ChargingTabFragment.newInstance(SoundType.OUTAGE)
            )
        )
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()

        // The player is shared for the activity's lifetime and is paired with the release in
        // onDestroy.
        AudioListPlayerUtils.initPlayer(this)
        setupToolbarInset()
        setupViewPager()

        binding.back.clickNoRepeat { finish() }
        binding.settingLay.clickNoRepeat { ChargingCheckDialog(this).showPopupWindow() }
        binding.tvChargeTone.clickNoRepeat { binding.viewPager.currentItem = 0 }
        binding.tvOutageTone.clickNoRepeat { binding.viewPager.currentItem = 1 }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioListPlayerUtils.release()
    }


    fun setupViewPager() = binding.run {
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only position 0 counts as the charge tab; every other position highlights the
                // outage label.
                if (position == 0) {
                    tvChargeTone.setTextColor(getColor(com.alex.gromore.R.color.black))
                    tvOutageTone.setTextColor(getColor(R.color.grey_color2))
                } else {
                    tvChargeTone.setTextColor(getColor(R.color.grey_color2))
                    tvOutageTone.setTextColor(getColor(com.alex.gromore.R.color.black))
                }
            }
        })
    }

    fun setupToolbarInset() {
        // Shift header container below status bar and drive its motion progress from the app bar offset
        val lp = binding.motionHeader.layoutParams as ViewGroup.MarginLayoutParams
        // Reassigning layoutParams after changing topMargin makes the view lay out again with the
        // new margin.
        lp.topMargin = ActivityOrientationUtils.getStatusBarHeight()
        binding.motionHeader.layoutParams = lp
        binding.headerLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            }

            override fun onStateScrolled(state: State, progress: Float) {
                binding.motionHeader.progress = progress
            }
        })

    }
}

// Ignores a click that follows the previous one on the same view within 400 ms
private inline fun View.clickNoRepeat(crossinline action: (View) -> Unit) {
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        // The view's tag holds the time of the last accepted click, so any other use of this tag
        // interferes. With no tag, last is 0 and the first click passes; a click 300 ms later
        // fails the check. The tag is not updated then, so the 400 ms window counts from the last
        // accepted click.
        val last = tag as? Long
        if (now - (last ?: 0L) > 400L) {
            tag = now
            action(view)
        }
    }
}
