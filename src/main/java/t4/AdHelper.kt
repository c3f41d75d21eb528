package t4

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.jalrotro.richway.ui.activity.AppSkinListActivity
import com.jalrotro.richway.ui.activity.charge.PermissionWindowActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The permission gate before a skin is set: a skin draws over other apps, so [canSet] holds it
 * until the overlay permission is granted. Without it, the system setting opens; once the screen
 * is left for it, [bindLauncher] shows once the explaining tip ([PermissionWindowActivity]) over it, and
 * back on the screen ([attachTo], or the tip's result in [handleLauncherResult]) the held set runs
 * ([onGranted]) if the permission is now granted.
 */
class AdHelper(private val onGranted: () -> Unit) {
    private var requested: String? = null
    private var tip: String? = null

    /** App skins and charge skins alike ([type]) need the overlay. */
    fun canSet(activity: Activity, type: AppSkinListActivity.SkinType, permission: String?): Boolean {
        if (Settings.canDrawOverlays(activity)) return true
        requested = permission ?: Manifest.permission.SYSTEM_ALERT_WINDOW
        tip = requested
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
        return false
    }

    fun bindLauncher(activity: Activity, launcher: ActivityResultLauncher<Intent>, scope: CoroutineScope) {
        val permission = tip ?: return
        tip = null
        scope.launch {
            delay(500)
            launcher.launch(Intent(activity, PermissionWindowActivity::class.java).putExtra("exra.window.permission.", permission))
        }
    }

    fun handleLauncherResult(activity: Activity, permission: String) = attachTo(activity)

    fun attachTo(activity: Activity) {
        if (requested != null && Settings.canDrawOverlays(activity)) {
            requested = null
            onGranted()
        }
    }
}
