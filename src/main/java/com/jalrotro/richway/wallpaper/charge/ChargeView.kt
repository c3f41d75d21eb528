/*
 * Shows a full-screen charging screen that loops a video through AliPlayer and displays the clock,
 * the solar and lunar date, and a battery percentage that creeps upward between real readings.
 * initView sets up the player, then the date and battery loops, and finally publishes itself in
 * the companion instance so ChargeReceiver can finish it when power is disconnected. Both loops
 * run in scopeNetLife coroutines tied to the activity. onDestroy clears ChargeReceiver's launched
 * flag and instance, then stops and releases the player. Pause and resume follow the activity, and
 * an upward swipe dismisses the screen.
 */
package com.jalrotro.richway.wallpaper.charge

import android.annotation.SuppressLint
import android.os.BatteryManager
import android.view.MotionEvent
import android.view.SurfaceHolder

import app.ui.binding.ChargeViewBinding

import app.kvstore.AppSettings

import app.media.configurePlayer
import com.google.gson.reflect.TypeToken

import com.nlf.calendar.Lunar

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ScreenUtils
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.sound.model.SoundSetting
import com.xcs.ttwallpaper.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

import app.permission2.SoundType

@SuppressLint("CheckResult")
class ChargeView : BaseActivity<ChargeViewBinding>() {
    private val batteryManager by lazy {
        getSystemService(BATTERY_SERVICE) as BatteryManager
    }

    /**
     * Fractional display level: reset to each new whole system reading and nudged by 0.01 between
     * readings.
     */
    private var batteryLevel = 0F
    private var player: AliPlayer? = null


    /**
     * Y of the last ACTION_DOWN, compared with the release point in dismissOnSwipe.
     */
    private var touchStartY = 0F

    /**
     * A subclass keeps the List<SoundSetting> element type for Gson, which type erasure would
     * otherwise drop.
     */
    private class SoundSettingListToken : TypeToken<List<SoundSetting>>()

    /**
     * True only if the stored list has a CHARGE-type entry and the charging tone switch is on.
     * Unparseable JSON gives an empty list and so false.
     */
    private fun hasChargeSound(): Boolean {
        val gson = Gson()
        val json = AppSettings.instance.soundSettingData
        val list: List<SoundSetting> = try {
            gson.fromJson(json, SoundSettingListToken().type)
        } catch (e: Exception) {
            arrayListOf<SoundSetting>()
        }

        val sound = list.find { it.type == SoundType.CHARGE.type }
        return sound != null && AppSettings.instance.chargingToneSwitch
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    override fun initView() {
        // Sets the fade transition for opening; finish sets the same pair for closing.
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
        // Show over the lock screen, turn the screen on and keep it on
        window.addFlags(6816128)

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()


        initPlayer()
        initDate()
        startBatteryUpdate()
        // Published last, so ChargeReceiver can only reach a view whose setup has already run.
        instance = this
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ChargeReceiver.setLaunched(false)
        // The identity check keeps a newer ChargeView's reference if an older one is destroyed
        // after the newer one started.
        if (instance === this) {
            instance = null
        }
        player?.stop()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val y = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dismissOnSwipe(y)
            }
        }

        // The default result is returned either way; swipe handling does not change it.
        return super.onTouchEvent(ev)
    }


    private fun startBatteryUpdate() {
        val df = DecimalFormat("#.00");
        scopeNetLife {
            while (isActive) {
                val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                // Trace: with reading 57 and display 57.03, toInt gives 57, which matches, so the
                // display becomes 57.04. When the reading turns 58, the display jumps to 58.00. If
                // the increments push the display to 58.00 while the reading is still 57, it drops
                // back to 57.00.
                if (batteryLevel != this@ChargeView.batteryLevel.toInt()) {
                    this@ChargeView.batteryLevel = batteryLevel.toFloat()
                } else {
                    this@ChargeView.batteryLevel += 0.01f
                }


                // Caps the display at 100, where further 0.01 steps would otherwise overshoot.
                if (this@ChargeView.batteryLevel >= 100F) {
                    this@ChargeView.batteryLevel = 100F
                }

                // "#.00" always shows two decimals, e.g. 57.04 becomes "57.04%".
                binding.tvChargeNum.text = "${df.format(this@ChargeView.batteryLevel)}%"
                delay(1000)
            }
        }
    }


    private fun dismissOnSwipe(y: Float) {
        // Only an upward swipe longer than a tenth of ScreenUtils.getScreenHeight() dismisses. Downward or short swipes
        // keep the view.
        if (touchStartY - y > ScreenUtils.getScreenHeight() * 0.1) {
            finish()
        }
    }


    private fun initDate() {
        val lunarCalendar = Lunar.fromDate(Date())

        // Maps DAY_OF_WEEK to a weekday label. The else branch is only a guard.
        val week = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> ""
        }

        // Calendar.MONTH is zero-based, hence the +1.
        binding.tvSolar.text =
            "${Calendar.getInstance().get(Calendar.MONTH) + 1}月${Calendar.getInstance().get(Calendar.DATE)}日 $week"

        // Fills the format string with the lunar GanZhi year, month, day and the JieQi solar term.
        binding.tvLunar.text = getString(
            R.string.date_chinese5,
            lunarCalendar.getYearInGanZhi(),
            lunarCalendar.getMonthInChinese(),
            lunarCalendar.getDayInChinese(),
            lunarCalendar.getJieQi()
        )

        scopeNetLife {
            while (isActive) {
                val minute = Calendar.getInstance().get(Calendar.MINUTE)
                // Only the minute is zero-padded, e.g. 9:05 rather than 09:05.
                val minuteText = if (minute < 10) "0$minute" else "$minute"

                binding.tvTime.text = "${Calendar.getInstance().get(Calendar.HOUR_OF_DAY)}:$minuteText"
                // Ticking each second keeps the minute shown within a second of the real one.
                delay(1000)
            }
        }
    }


    private fun initPlayer() {
        val player = AliPlayerFactory.createAliPlayer(this)

        val config = AppSettings.instance
        // With setOrderChargeTone 0, the video audio plays only if useVideoBGM is on. Otherwise it
        // is also muted whenever a charge sound is configured and enabled.
        player.isMute = if (config.setOrderChargeTone == 0) {
            !config.chargeConfig.useVideoBGM
        } else {
            hasChargeSound() || !config.chargeConfig.useVideoBGM
        }

        player.configurePlayer()
        // Auto-play starts playback once prepare completes, with no explicit start call.
        player.isAutoPlay = true
        player.setDataSource(UrlSource().apply {
            uri = config.chargeConfig.url
        })
        player.prepare()

        // Stored for the lifecycle callbacks; the surface callback uses the local reference.
        this@ChargeView.player = player

        // The player's surface follows the SurfaceView's lifecycle and is detached when the
        // surface is destroyed.
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                player.setSurface(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                player.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player.setSurface(null)
            }

        })
    }


    companion object {
        /**
         * Set in initView, cleared in onDestroy, read by ChargeReceiver to finish the view.
         */
        var instance: ChargeView? = null
    }
}
