/*
 * Sends permission requests to one of two routes. A name string launches the tip screen in a new
 * task. A list of keys is joined into one string, and two known keys open the ROM auto-start or
 * power-saving settings with the caller's callback. The callback sits in one shared field on the
 * singleton, so each call replaces the one before it. The other methods are aliases for these two
 * routes.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.permission.RomPermissions
import com.jalrotro.richway.permission.PermissionTipActivity

/**
 * 权限管理
 */
object PermissionManager {

    fun startTipActivity(context: Context, name: String) {
        val intent = Intent(context, PermissionTipActivity::class.java)
        // The context may not be an Activity, and Android requires this flag to start an activity
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "name",
            name
        )
        context.startActivity(intent)
    }

    /**
     * The settings callbacks read this field only when they fire, so they run whichever callback
     * was stored last.
     */
    var onComplete: () -> Unit = {}
    fun openPermissionSettings(activity: Activity, list: List<String>, complete: () -> Unit) {
        onComplete = complete
        // joinToString uses ", " as the separator, so only a one-element list can match a key. For
        // example, listOf("back_power_manage") matches, but listOf("a", "b") becomes "a, b", falls
        // into else, and complete is never invoked.
        when (list.joinToString()) {
            "self_start_permission" -> RomPermissions.openAutoStartSettings(activity) { onComplete.invoke() }
            "back_power_manage" -> RomPermissions.openPowerSavingSettings(activity) {
                onComplete.invoke()
            }
            else -> {

            }
        }
    }

    // The names the tone screens' permission dialogs call these by.
    fun request(activity: Activity, list: List<String>, complete: () -> Unit) = openPermissionSettings(activity, list, complete)
    fun requestPermissions(activity: Activity, list: List<String>, complete: () -> Unit) = openPermissionSettings(activity, list, complete)
    fun openSetting(context: Context, name: String) = startTipActivity(context, name)
    fun requestPermission(activity: Activity, list: List<String>, complete: () -> Unit) = openPermissionSettings(activity, list, complete)
    fun requestSelfStartPermission(activity: Activity, list: List<String>, complete: () -> Unit) = openPermissionSettings(activity, list, complete)
    fun registerResult(activity: Activity, list: List<String>, complete: () -> Unit) = openPermissionSettings(activity, list, complete)
    fun openSettings(context: Context, name: String) = startTipActivity(context, name)
    fun showRuntimePermGuide(context: Context, name: String) = startTipActivity(context, name)
    /**
     * The list is joined with ", ", so listOf("a", "b") reaches the tip screen as the name "a, b".
     */
    fun startTipActivity(context: Context, list: List<String>) = startTipActivity(context, list.joinToString())
}
