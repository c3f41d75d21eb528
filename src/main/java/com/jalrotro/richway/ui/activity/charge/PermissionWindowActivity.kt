/*
 * Shows a guidance window explaining which permission or setting the user should turn on, and
 * returns the same key to the caller when it closes. initView reads the key from the launching
 * intent and updateTipText maps it to a string resource, with ROM-specific text for the boot and
 * lock tips. Every exit goes through finish, which sets RESULT_OK carrying that key so the caller
 * can tell which prompt was dismissed.
 */
package com.jalrotro.richway.ui.activity.charge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import com.xcs.ttwallpaper.R

import app.binding.RomUtils

import com.jalrotro.richway.base.BaseActivity

import databinding.PermissionWindowBinding

class PermissionWindowActivity : BaseActivity<PermissionWindowBinding>() {
    /**
     * Key from the EXTRA_PERMISSION extra; null when the extra is missing, and it is passed back
     * unchanged in the result.
     */
    private var permission: String? = null

    override fun finish() {
        // The result code is RESULT_OK whether or not anything was granted; only the key tells the
        // caller which prompt this was.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTRA_PERMISSION, permission) })
        super.finish()
    }

    override fun initView() {
        permission = intent?.getStringExtra(EXTRA_PERMISSION)
        updateTipText()
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    private fun updateTipText() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // Keys are matched against permission constants, a settings action and also resource
        // strings, so callers must pass exactly the same resource text for those cases; an
        // unmatched key is shown as the text itself, and a null key leaves the view empty.
        binding.tvContent.text = when (permission) {
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> {
                getString(R.string.txt_charge_w_bettery)
            }
            "android.permission.NOTIFICATION_SERVICE" -> {
                getString(R.string.txt_charge_notify)
            }
            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                getString(R.string.txt_charge_alertwindow)
            }
            Manifest.permission.PACKAGE_USAGE_STATS -> {
                getString(R.string.txt_open_usage)
            }
            getString(R.string.txt_charge_background) -> {
                getString(R.string.txt_charge_w_back)
            }
            Manifest.permission.RECEIVE_BOOT_COMPLETED -> {
                // Boot-start text depends on the ROM: vivo and Huawei get their own strings, while
                // Xiaomi, Oppo and every other ROM share txt_charge_w_open.
                when {
                    RomUtils.isVivo() -> {
                        getString(R.string.txt_charge_w_start)

                    }
                    RomUtils.isXiaomi() || RomUtils.isOppo() -> {

                        getString(R.string.txt_charge_w_open)
                    }
                    RomUtils.isHuawei() -> {
                        getString(R.string.txt_charge_w_hw_start)

                    }
                    else -> {
                        getString(R.string.txt_charge_w_open)
                    }
                }
            }
            getString(R.string.txt_charge_lock) -> {
                //加锁防杀
                when {
                    RomUtils.isXiaomi() -> {
                        getString(R.string.txt_charge_w_xmi_lock)
                    }
                    else -> {
                        getString(R.string.txt_charge_w_lock)
                    }
                }
            }
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS -> {
                getString(R.string.txt_charge_w_record)
            }
            getString(R.string.txt_charge_fixed) -> {
                getString(R.string.txt_charge_w_fixed)
            }
            else -> {
                permission
            }
        }
    }

    /**
     * Closing goes through onBackPressed, which calls finish, so the result is set before the
     * window goes away.
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
        finish()
    }


    companion object {
        private const val EXTRA_PERMISSION = "exra.window.permission."
    }
}
