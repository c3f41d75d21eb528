/*
 * Reports whether the app holds the grants and vendor-specific settings it needs on the current
 * device ROM, and opens the matching vendor settings screen when it does not. The check methods
 * branch on RomUtils' ROM detection and combine XXPermissions grants with vendor state. That state
 * is read either from a Vivo content provider or from AppOpsManager's hidden checkOpNoThrow
 * through reflection. The open methods need an AppCompatActivity and set
 * ActivityTracker.instance.skipNextAd before leaving the app. They launch a vendor activity
 * through launchForResult and fall back to PermissionHelper.requestWithGuide when no branch
 * applies or a launch throws; some of them also record in AppSettings that the screen was offered.
 */
package app.permission

import android.Manifest
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import app.binding.RomUtils
import com.jalrotro.richway.utils.launchForResult
import helper.PermissionCallback
import helper.PermissionHelper
import com.hjq.permissions.XXPermissions
import kotlin.math.abs
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings

/**
 * Holds no state of its own, so every check reads the device and system state again on each call,
 * and results can change between calls as the user toggles settings.
 */
object RomPermissions {
    /**
     * Splits Build.DISPLAY on spaces and tests the first character of the second token. For "X
     * 3.1" the token "3.1" gives '3', so the result is true. With no space, version is the empty
     * String, which never equals a Char, so the result is false.
     */
    fun isBuildDisplayVersion34(): Boolean {
        return Build.DISPLAY.split(" ").let {
            val version: Any = if (it.size > 1) it[1].first() else ""
            version == '3' || version == '4'
        }
    }

    /**
     * Defaults to true, so ROMs other than Vivo and MIUI report allowed. An exception thrown
     * before allow is reassigned also leaves it true.
     */
    fun isVivoBgStartAllowed(context: Context): Boolean {
        var allow = true
        try {
            if (RomUtils.isVivo()) {
                val uri =
                    Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
                // On Vivo the state comes from this package's row in the vendor permission
                // provider. A null cursor or an empty result yields false, and use closes the
                // cursor.
                allow = context.contentResolver.query(uri, null, "pkgname = ?", arrayOf(context.packageName), null)?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex("currentstate")
                        // A currentstate index of 0 or below, including -1 for a missing column,
                        // falls back to reading column 0.
                        val currState = it.getInt(if (index > 0) index else 0)
                        currState == AppOpsManager.MODE_ALLOWED
                    } else {
                        false
                    }
                } ?: false
            } else if (RomUtils.isMiui()) {
                // On MIUI the answer comes instead from app op 10021 for this process uid and
                // package, and only MODE_ALLOWED counts as allowed.
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // hidden checkOpNoThrow(op, uid, packageName), read by reflection
                val method = manager.javaClass
                    .getMethod(
                        "checkOpNoThrow", *arrayOf<Class<*>>(
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!,
                            String::class.java
                        )
                    )
                val result = method.invoke(manager, 10021, Process.myUid(), context.packageName) as Int
                allow = result == AppOpsManager.MODE_ALLOWED
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, and allow keeps whatever value it held at that
            // point.
            e.printStackTrace()
        }
        return allow
    }

    /**
     * Branches are tested in the order EMUI, MIUI, Vivo, so a device matching several takes the
     * first. EMUI and unmatched ROMs check the same six grants.
     */
    fun hasAllPermissions(context: Context): Boolean {
        if (RomUtils.isEmui()) {
            return XXPermissions.isGranted(
                context,
                listOf(
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS
                )
            )
        }
        // !(granted.not() || !autoStart) reduces to granted && autoStart. On Android R and later
        // the list requires BIND_NOTIFICATION_LISTENER_SERVICE in place of READ_PHONE_STATE.
        if (RomUtils.isMiui()) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                !(XXPermissions.isGranted(
                    context,
                    listOf(
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.WRITE_SETTINGS
                    )
                ).not() || !isAutoStartAllowed(context))
            } else {
                !(XXPermissions.isGranted(
                    context,
                    listOf(
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_SETTINGS
                    )
                ).not() || !isAutoStartAllowed(context))
            }
        }
        // Vivo adds the lock-screen check. Because && short-circuits, that provider query only
        // runs when the grants already pass.
        if (RomUtils.isVivo()) {
            return XXPermissions.isGranted(
                context,
                listOf(
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS
                )
            ) && isVivoLockScreenAllowed(context)
        }
        // Any ROM not matched above needs only the six standard grants.
        return XXPermissions.isGranted(
            context,
            listOf(
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS
            )
        )
    }

    /**
     * On MIUI, isVivoBgStartAllowed takes its MIUI branch, so this requires ops 10020 and 10021
     * plus the overlay grant. The checks run left to right and stop at the first false.
     */
    fun hasFloatWindowPermission(context: Context): Boolean {
        return if (RomUtils.isMiui()) {
            isAutoStartAllowed(context) && isVivoBgStartAllowed(context) && XXPermissions.isGranted(
                context, Manifest.permission.SYSTEM_ALERT_WINDOW
            )
        } else if (RomUtils.isVivo()) {
            isVivoLockScreenAllowed(context) && XXPermissions.isGranted(
                context, Manifest.permission.SYSTEM_ALERT_WINDOW
            )
        } else {
            XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)
        }
    }

    /**
     * Returns true only when both the overlay grant and the usage-stats grant are held.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        return XXPermissions.isGranted(
            context,
            listOf(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.PACKAGE_USAGE_STATS)
        )
    }

    /**
     * Unlike isVivoBgStartAllowed, this runs the provider query on any ROM. A null cursor, an
     * empty result or an exception all give false, since only a non-null true compares equal to
     * true.
     */
    fun isVivoLockScreenAllowed(context: Context): Boolean {
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")
        return try {
            context.contentResolver.query(uri, null, "pkgname = ?", arrayOf(context.packageName), null)
                ?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        // abs turns the -1 returned for a missing column into 1, so in that case
                        // column 1 is read.
                        val index = abs(cursor.getColumnIndex("currentstate"))
                        val currState = cursor.getInt(index)
                        cursor.close()
                        // A state of 0 counts as allowed. The cursor is closed by hand on both
                        // paths because use is not applied here.
                        currState == 0
                    } else {
                        cursor.close()
                        false
                    }
                } == true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Any exception from the reflective lookup or invoke returns false, the opposite default to
     * isVivoBgStartAllowed.
     */
    fun isAutoStartAllowed(context: Context): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // hidden checkOpNoThrow(op, uid, packageName), read by reflection
            val method = manager.javaClass
                .getMethod(
                    "checkOpNoThrow", *arrayOf<Class<*>>(
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java
                    )
                )
            // Queries app op 10020 for this uid and package, and only MODE_ALLOWED counts as
            // allowed.
            val result = method.invoke(manager, 10020, Process.myUid(), context.packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * getIdentifier returns 0 when config_os_brand does not exist, and getString(0) then throws,
     * which is caught as false. Otherwise the brand string must equal "harmony" exactly.
     */
    fun isHarmonyOs(context: Context): Boolean {
        return try {
            context.getString(Resources.getSystem().getIdentifier("config_os_brand", "string", "android")) == "harmony"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A context that is not an AppCompatActivity returns at once, without calling callback or
     * updating AppSettings.
     */
    fun openPowerSavingSettings(context: Context, callback: () -> Unit) {
        val activity = context as? AppCompatActivity ?: return
        // Set before any screen opens, so the flag is already in place when the user comes back to
        // the app.
        ActivityTracker.instance.skipNextAd = true
        try {
            val intent = Intent().apply {
                setClassName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity")
            }
            // If launching the explicit power-saving component throws, the back_power_manage guide
            // runs instead. The callback fires on both grant and denial.
            activity.launchForResult(intent) { callback() }
        } catch (e: Exception) {
            PermissionHelper.requestWithGuide(
                activity,
                "back_power_manage",
                object : PermissionCallback {
                    override fun onGranted() = callback()
                    override fun onDenied() = callback()
                }
            )
        }
        // Recorded after the try, so it is set whichever of the vendor screen or the guide was
        // used.
        AppSettings.instance.vivoBackPowerManager = true
    }

    /**
     * True only when the OS brand is Harmony and the display version starts with 3 or 4.
     */
    fun isHarmonyOsAndBuildMatch(context: Context): Boolean {
        return isHarmonyOs(context) && isBuildDisplayVersion34()
    }

    /**
     * The when order matters. Vivo is tested before MIUI, and the Harmony check only runs on
     * devices that match neither.
     */
    fun openSoftPermissionDetail(context: Context, callback: () -> Unit) {
        val activity = context as? AppCompatActivity ?: return
        ActivityTracker.instance.skipNextAd = true
        val intent = Intent()
        val fallback: () -> Unit = {
            PermissionHelper.requestWithGuide(
                activity,
                "back_pop_permission",
                object : PermissionCallback {
                    override fun onGranted() = callback()
                    override fun onDenied() = callback()
                }
            )
        }
        try {
            when {
                RomUtils.isVivo() -> {
                    // Vivo's detail screen receives the package both as a package: data URI and as
                    // the packagename extra, with tabId "1".
                    intent.data = Uri.parse("package:${activity.packageName}")
                    intent.setClassName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                    )
                    intent.putExtra("packagename", activity.packageName)
                    intent.putExtra("tabId", "1")
                    activity.launchForResult(intent) { callback() }
                }
                RomUtils.isMiui() -> {
                    intent.component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", activity.packageName)
                    activity.launchForResult(intent) { callback() }
                }
                // On matching Harmony builds the guide is shown, and harmonyBackPopPermission is
                // set once fallback returns, independent of when the callback runs.
                isHarmonyOsAndBuildMatch(activity) -> {
                    fallback()
                    AppSettings.instance.harmonyBackPopPermission = true
                }
                else -> fallback()
            }
        } catch (e: Exception) {
            // An exception from building or launching the intent in any branch ends in the
            // back_pop_permission guide.
            fallback()
        }
    }

    /**
     * Follows the same pattern as openSoftPermissionDetail, but tests MIUI first. Its Vivo branch
     * sends only the packagename extra with no data URI, and nothing is recorded in AppSettings.
     */
    fun openBgPermissionEditor(context: Context, callback: () -> Unit) {
        val activity = context as? AppCompatActivity ?: return
        ActivityTracker.instance.skipNextAd = true
        val intent = Intent()
        val fallback: () -> Unit = {
            PermissionHelper.requestWithGuide(
                activity,
                "lock_sow_permission",
                object : PermissionCallback {
                    override fun onGranted() = callback()
                    override fun onDenied() = callback()
                }
            )
        }
        try {
            when {
                RomUtils.isMiui() -> {
                    intent.component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", activity.packageName)
                    activity.launchForResult(intent) { callback() }
                }
                RomUtils.isVivo() -> {
                    intent.component = ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                    )
                    intent.putExtra("packagename", activity.packageName)
                    activity.launchForResult(intent) { callback() }
                }
                else -> fallback()
            }
        } catch (e: Exception) {
            fallback()
        }
    }

    /**
     * Each recognised ROM opens its own auto-start manager. Unrecognised ROMs and launch failures
     * fall back to the self_start_permission guide.
     */
    fun openAutoStartSettings(context: Context, callback: () -> Unit) {
        val activity = context as? AppCompatActivity ?: return
        ActivityTracker.instance.skipNextAd = true
        val intent = Intent()
        val fallback: () -> Unit = {
            PermissionHelper.requestWithGuide(
                activity,
                "self_start_permission",
                object : PermissionCallback {
                    override fun onGranted() = callback()
                    override fun onDenied() = callback()
                }
            )
        }
        try {
            when {
                RomUtils.isEmui() -> {
                    intent.component = ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.mainscreen.MainScreenActivity"
                    )
                    // EMUI gets two attempts: the system manager main screen first, then
                    // HWSettings. If the second launch also throws, the outer catch runs the
                    // guide.
                    try {
                        activity.launchForResult(intent) { callback() }
                    } catch (e: Exception) {
                        val settingsIntent = Intent().apply {
                            component = ComponentName("com.android.settings", "com.android.settings.HWSettings")
                        }
                        activity.launchForResult(settingsIntent) { callback() }
                    }
                }
                RomUtils.isMiui() -> {
                    intent.component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
                    activity.launchForResult(intent) { callback() }
                }
                RomUtils.isVivo() -> {
                    intent.component = ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                    )
                    activity.launchForResult(intent) { callback() }
                }
                RomUtils.isOppo() -> {
                    intent.component = ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                    )
                    activity.launchForResult(intent) { callback() }
                }
                else -> fallback()
            }
        } catch (e: Exception) {
            fallback()
        }
        // Set on every call that passes the activity check, regardless of which screen opened or
        // whether a launch failed.
        AppSettings.instance.selfStartPermission = true
    }
}
