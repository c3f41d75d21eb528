/*
 * Shows three permission rows (storage, location and notifications), each with an open or closed
 * state and a request button. refreshStatus recomputes every row and runs on each onResume, so
 * changes made in a system dialog or settings page appear when the user comes back. Storage and
 * location are requested through XXPermissions. Notifications are not requested that way; the row
 * sends the user to the system notification settings instead.
 */
package com.jalrotro.richway.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.xcs.ttwallpaper.R
import app.ui.binding.PermissionBinding
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

class PermissionActivity : BaseActivity<PermissionBinding>() {

    /**
     * Reports whether notifications are enabled for this app, which is the check the notification
     * row relies on.
     */
    fun isNotificationEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }

    /**
     * Each row follows the same pattern. When granted it shows blue text, an open icon and the
     * granted view. Otherwise it shows grey text with no icon and the request button, and only
     * then is the button's click listener attached.
     */
    fun refreshStatus() {
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            binding.storageState.text = resources.getString(R.string.permission_open)
            binding.storageState.setTextColor(resources.getColor(R.color.blue_color1))
            binding.storageState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_permission_open, 0)
            binding.storageRequest.visibility = View.GONE
            binding.storageGranted.visibility = View.VISIBLE
        } else {
            binding.storageState.text = resources.getString(R.string.permission_close)
            binding.storageState.setTextColor(resources.getColor(R.color.grey_color2))
            binding.storageState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.storageGranted.visibility = View.GONE
            binding.storageRequest.visibility = View.VISIBLE
            // The storage button requests only MANAGE_EXTERNAL_STORAGE.
            binding.storageRequest.setOnClickListener { requestPermissions(arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE")) }
        }
        if (XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            binding.locationState.text = resources.getString(R.string.permission_open)
            binding.locationState.setTextColor(resources.getColor(R.color.blue_color1))
            binding.locationState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_permission_open, 0)
            binding.locationRequest.visibility = View.GONE
            binding.locationGranted.visibility = View.VISIBLE
        } else {
            binding.locationState.text = resources.getString(R.string.permission_close)
            binding.locationState.setTextColor(resources.getColor(R.color.grey_color2))
            binding.locationState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.locationRequest.visibility = View.VISIBLE
            binding.locationGranted.visibility = View.GONE
            binding.locationRequest.setOnClickListener { requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION")) }
        }
        if(isNotificationEnabled()) {
            binding.notificationState.text = resources.getString(R.string.permission_open)
            binding.notificationState.setTextColor(resources.getColor(R.color.blue_color1))
            binding.notificationState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_permission_open, 0)
            binding.notificationRequest.visibility = View.GONE
            binding.notificationGranted.visibility = View.VISIBLE
        } else {
            binding.notificationState.text = resources.getString(R.string.permission_close)
            binding.notificationState.setTextColor(resources.getColor(R.color.grey_color2))
            binding.notificationState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.notificationGranted.visibility = View.GONE
            binding.notificationRequest.visibility = View.VISIBLE
            // Opens a settings page instead of asking at runtime, and the row updates through
            // onResume once the user returns.
            binding.notificationRequest.setOnClickListener { openNotificationSettings() }
        }
    }


    fun openNotificationSettings() {
        val intent = Intent()
        try {
            // On API 26 and above this opens the app's notification settings page and returns. On
            // older versions, or if this start throws, it falls through to the app details page.
            // The extras already put on the intent stay on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivity(intent)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.putExtra("package", packageName)
        // The package URI tells the details screen which app to show.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }



    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.back.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up changes the user made in settings pages opened from this
        // screen.
        refreshStatus()
    }

    fun requestPermissions(permissions: Array<String>) {
        XXPermissions.with(this)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // `never` true means the permissions were permanently denied, and only then
                    // are their settings opened. A plain denial leaves the rows as they are.
                    if (!never) {
                        return
                    }
                    XXPermissions.startPermissionActivity(this@PermissionActivity, permissions)
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant changes nothing here. A full grant refreshes the rows at
                    // once instead of waiting for onResume.
                    if (!all) {
                        return
                    }
                    refreshStatus()
                }
            })
    }

}
