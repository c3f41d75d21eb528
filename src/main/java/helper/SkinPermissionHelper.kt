package helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.ui.activity.AppSkinListActivity.SkinType
import com.jalrotro.richway.ui.activity.charge.PermissionWindowActivity
import com.jalrotro.richway.wallpaper.PermissionDialog
import com.jalrotro.richway.wallpaper.charge.ChargeCheckDialog
import com.jalrotro.richway.wallpaper.permission.PermissionCheckPopup
import com.jalrotro.richway.wallpaper.skin.SkinCheckDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The older skin list's permission path. The permission button opens the feature's permission dialog (2 skin,
 * 3 charge, as SkinListActivity opens it), whose check opens the feature's check dialog. When the user leaves for a
 * system page from that check, the guide (PermissionWindowActivity) explains the first permission still missing;
 * back with none missing, [onComplete] runs.
 */
class SkinPermissionHelper(private val onComplete: () -> Unit) {
    private var checkDialog: PermissionCheckPopup? = null
    private var permissions = emptyList<String>()

    fun showPermissionDialog(activity: Activity, type: SkinType, title: String) {
        permissions = if (type == SkinType.APP_SKIN) listOf(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.PACKAGE_USAGE_STATS)
        else listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW)
        PermissionDialog(activity, if (type == SkinType.APP_SKIN) 2 else 3) {
            checkDialog = (if (type == SkinType.APP_SKIN) SkinCheckDialog(activity) else ChargeCheckDialog(activity))
                .apply { showPopupWindow() }
        }.showPopupWindow()
    }

    fun checkOnPause(activity: Activity, launcher: ActivityResultLauncher<Intent>, scope: CoroutineScope) {
        if (checkDialog?.isShowing != true) return
        val missing = missing(activity) ?: return
        scope.launch {
            delay(500)
            launcher.launch(Intent(activity, PermissionWindowActivity::class.java).putExtra("exra.window.permission.", missing))
        }
    }

    fun checkOnResume(activity: Activity) {
        if (checkDialog != null && missing(activity) == null) {
            checkDialog = null
            onComplete()
        }
    }

    /** The guide for [permission] was closed: the check goes on as on coming back. */
    fun onPermissionResult(activity: Activity, permission: String) = checkOnResume(activity)

    private fun missing(activity: Activity) = permissions.firstOrNull { !XXPermissions.isGranted(activity, it) }
}
