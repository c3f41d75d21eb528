/*
 * Shows one line of guidance for turning on a permission or system setting, chosen by the name
 * extra in the launching Intent and by which RomUtil check matches. Four getters each map a name
 * to a string resource or a literal, and each returns an empty string for any name it doesn't
 * list. initView reads just one of them and writes the result to tipText. The screen closes from
 * its close button or as soon as it stops.
 */
package com.jalrotro.richway.wallpaper.permission

import android.view.WindowManager
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import p7.RomUtil
import p7.StatusBarHelper
import q6.ActivityPermissionTipBinding

class PermissionTipActivity : BaseActivity<ActivityPermissionTipBinding>() {

    /**
     * Read once, on first use. A missing extra becomes an empty string, which matches no key, so
     * every table then returns an empty tip.
     */
    private val extraName: String by lazy { intent.getStringExtra("name") ?: "" }

    /**
     * A computed getter, so the resource lookup runs on every read. Keys must match the caller's
     * strings exactly, including custom ones such as self_start_permission.
     */
    private val huaweiTip: String
        get() {
            return when (extraName) {
                "android.permission.WRITE_SETTINGS" -> getString(R.string.permission_write_setting_hw)
                "self_start_permission" -> getString(R.string.txt_charge_w_open_hw1)
                "android.permission.SYSTEM_ALERT_WINDOW" -> getString(R.string.txt_charge_alertwindow)
                "back_pop_permission" -> "点击【其他权限】，再点击【后台弹窗】，设置为【允许】"
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> getString(R.string.txt_charge_bettery)
                "android.permission.PACKAGE_USAGE_STATS" -> getString(R.string.txt_open_usage_hw)
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
                "lock_sow_permission" -> "打开【锁屏显示】开关"
                else -> ""
            }
        }

    /**
     * This table lists fewer names than the others: back_pop_permission and lock_sow_permission
     * fall through to the empty default here.
     */
    private val oppoTip: String
        get() {
            return when (extraName) {
                "android.permission.WRITE_SETTINGS" -> getString(R.string.permission_write_setting_oppo)
                "self_start_permission" -> getString(R.string.txt_charge_w_open_oppo)
                "android.permission.SYSTEM_ALERT_WINDOW" -> getString(R.string.txt_charge_alertwindow_oppo)
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> getString(R.string.txt_charge_bettery)
                "android.permission.PACKAGE_USAGE_STATS" -> getString(R.string.txt_open_usage_oppo)
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
                else -> ""
            }
        }

    private val vivoTip: String
        get() {
            return when (extraName) {
                "android.permission.WRITE_SETTINGS" -> getString(R.string.permission_write_setting_oppo)
                "self_start_permission" -> getString(R.string.txt_charge_w_open_vivo)
                "android.permission.SYSTEM_ALERT_WINDOW" -> getString(R.string.txt_charge_alertwindow_vivo)
                "back_pop_permission" -> "下滑 打开【后台弹出界面】开关"
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> getString(R.string.txt_charge_bettery)
                "android.permission.PACKAGE_USAGE_STATS" -> getString(R.string.txt_open_usage_vivo)
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
                "lock_sow_permission" -> "打开【锁屏显示】开关"
                else -> ""
            }
        }

    private val xiaomiTip: String
        get() {
            return when (extraName) {
                "android.permission.WRITE_SETTINGS" -> getString(R.string.permission_write_setting_oppo)
                "self_start_permission" -> getString(R.string.txt_charge_w_open_mi)
                "android.permission.SYSTEM_ALERT_WINDOW" -> getString(R.string.txt_charge_alertwindow_mi)
                "back_pop_permission" -> "下滑 打开【后台弹出界面】开关"
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> "把省电策略设置为无限制"
                "android.permission.PACKAGE_USAGE_STATS" -> getString(R.string.txt_open_usage_oppo)
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> "打开【授予通知使用权】开关"
                "lock_sow_permission" -> "下滑 打开【锁屏显示】开关"
                else -> ""
            }
        }

    override fun initView() {
        StatusBarHelper.translucent(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // The checks run in this order and the first match wins; a device that matches none uses
        // the same table as the first check.
        val tip = when {
            RomUtil.isHuawei() -> {
                huaweiTip
            }
            RomUtil.isXiaomi() -> {
                xiaomiTip
            }
            RomUtil.isOppo() -> {
                oppoTip
            }
            RomUtil.isVivo() -> {
                vivoTip
            }
            else -> huaweiTip
        }

        binding.tipText.text = tip

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Finishing on every stop means the tip closes whenever another screen covers it or the app
     * goes to the background, so it never waits in the back stack.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }
}
