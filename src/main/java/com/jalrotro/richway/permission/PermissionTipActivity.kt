/*
 * Shows a one-screen explanation of how to grant a single permission or setting. The item is
 * chosen by the "name" string extra, and the wording depends on the device ROM detected through
 * RomUtils. initView reads the extra through the lazy property, picks one of four per-ROM lookup
 * tables, and writes the matching text into contentTv. The screen closes when the button is tapped
 * and also whenever it stops.
 */
package com.jalrotro.richway.permission

import android.view.WindowManager
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import app.binding.ActivityOrientationUtils
import app.binding.RomUtils
import app.ui.binding.PermissionTipBinding

/**
 * 权限说明
 */
class PermissionTipActivity : BaseActivity<PermissionTipBinding>() {

    /**
     * This is evaluated once, on first access. A missing extra becomes the empty string, which
     * matches no case in any table and yields an empty tip.
     */
    private val extraName by lazy {
        intent.getStringExtra("name").orEmpty()
    }

    override fun initView() {
        // This runs before the window flag is added, so the orientation handling for a translucent
        // activity is applied first. FLAG_LAYOUT_IN_SCREEN then lets the window lay out over the
        // whole screen, ignoring screen decorations.
        ActivityOrientationUtils.fixOrientationForTranslucent(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // The checks run in order, so the first RomUtils test that returns true wins. A device
        // that matches none of them falls back to the getHuaweiTip table.
        binding.contentTv.text = when {
            // 华为
            RomUtils.isEmui() -> {
                getHuaweiTip()
            }
            // 小米
            RomUtils.isMiui() -> {
                getXiaomiTip()
            }
            // OPPO
            RomUtils.isOppo() -> {
                getOppoTip()
            }
            // VIVO
            RomUtils.isVivo() -> {
                getVivoTip()
            }
            else -> {
                getHuaweiTip()
            }
        }
        binding.btDown.setOnClickListener { it ->
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every onStop closes the tip as soon as it is no longer visible, so it does
        // not remain in the back stack.
        finish()
    }

    /**
     * The keys mix platform permission names with custom identifiers such as self_start_permission
     * and back_pop_permission. A key with no case returns an empty string, leaving contentTv
     * blank.
     */
    fun getHuaweiTip() = when (permissionName) {
        "android.permission.WRITE_SETTINGS" -> {
            getString(R.string.permission_write_setting_hw)
        }
        "self_start_permission" -> {
            getString(R.string.txt_charge_w_open_hw1)
        }
        "android.permission.SYSTEM_ALERT_WINDOW" -> {
            getString(R.string.txt_charge_alertwindow)
        }
        "back_pop_permission" -> {
            "点击【其他权限】，再点击【后台弹窗】，设置为【允许】"
        }
        "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
            getString(R.string.txt_charge_bettery)
        }
        "android.permission.PACKAGE_USAGE_STATS" -> {
            getString(R.string.txt_open_usage_hw)
        }
        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
            "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
        }
        "lock_sow_permission" -> {
            "打开【锁屏显示】开关"
        }
        else -> {
            ""
        }
    }

    /**
     * This table reuses the _oppo resources for WRITE_SETTINGS and PACKAGE_USAGE_STATS. It answers
     * the battery-optimization key with an inline string instead of txt_charge_bettery.
     */
    fun getXiaomiTip() = when (permissionName) {

        // 系统修改权限
        "android.permission.WRITE_SETTINGS" -> {
            getString(R.string.permission_write_setting_oppo)
        }
        "self_start_permission" -> {
            getString(R.string.txt_charge_w_open_mi)
        }
        "android.permission.SYSTEM_ALERT_WINDOW" -> {
            getString(R.string.txt_charge_alertwindow_mi)
        }
        "back_pop_permission" -> {
            "下滑 打开【后台弹出界面】开关"
        }
        // "把省电策略设置为无限制"
        "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
            "把省电策略设置为无限制"
        }
        "android.permission.PACKAGE_USAGE_STATS" -> {
            getString(R.string.txt_open_usage_oppo)
        }
        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
            "打开【授予通知使用权】开关"
        }
        "lock_sow_permission" -> {
            "下滑 打开【锁屏显示】开关"
        }
        else -> {
            ""
        }
    }

    /**
     * This table has no back_pop_permission or lock_sow_permission case. Those keys therefore show
     * an empty tip when isOppo() is the branch chosen.
     */
    fun getOppoTip() = when (permissionName) {

        // 系统修改权限
        "android.permission.WRITE_SETTINGS" -> {
            getString(R.string.permission_write_setting_oppo)
        }
        "self_start_permission" -> {
            getString(R.string.txt_charge_w_open_oppo)
        }
        "android.permission.SYSTEM_ALERT_WINDOW" -> {
            getString(R.string.txt_charge_alertwindow_oppo)
        }
        "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
            getString(R.string.txt_charge_bettery)
        }
        "android.permission.PACKAGE_USAGE_STATS" -> {
            getString(R.string.txt_open_usage_oppo)
        }
        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
            "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
        }
        else -> {
            ""
        }
    }

    /**
     * This is the only table with a back_power_manage case, and the other three return an empty
     * string for that key.
     */
    fun getVivoTip() = when (permissionName) {

        // 系统修改权限
        "android.permission.WRITE_SETTINGS" -> {
            getString(R.string.permission_write_setting_oppo)
        }
        "self_start_permission" -> {
            getString(R.string.txt_charge_w_open_vivo)
        }
        "android.permission.SYSTEM_ALERT_WINDOW" -> {
            getString(R.string.txt_charge_alertwindow_vivo)
        }
        "back_pop_permission" -> {
            "下滑 打开【后台弹出界面】开关"
        }
        "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
            getString(R.string.txt_charge_bettery)
        }
        "android.permission.PACKAGE_USAGE_STATS" -> {
            getString(R.string.txt_open_usage_vivo)
        }
        "back_power_manage" -> {
            "进入【后台耗电管理】，下滑找到【奇趣壁纸】，点击修改为【允许后台高耗电】\n请你放心，小奇已深度优化智能耗电模型，不会过多增加你的耗电量"
        }
        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
            "下滑找到【奇趣壁纸】，打开【通知使用权】开关"
        }
        "lock_sow_permission" -> {
            "打开【锁屏显示】开关"
        }
        else -> {
            ""
        }
    }

    /**
     * Each read returns the cached extraName, so all four tables switch on the same value for the
     * activity's lifetime.
     */
    val permissionName: String
        get() {
            return extraName
        }
}
