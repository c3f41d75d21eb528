/*
 * Shows a non-dismissable popup listing the permissions the incoming-call ringtone feature still
 * needs, and closes it once every listed row is authorized. The init block builds permissionModels
 * from ROM checks and the current grant state. onViewCreated binds that list to a RecyclerView and
 * wires up the close, switch, request-all and per-row clicks. Both request paths go through
 * requestPermissions. Its callback feeds isAuthorized and then checkDismiss. The checking flag
 * lets only one request flow run at a time, and binding must be set in onViewCreated before any
 * request or dismiss method runs.
 */
package com.jalrotro.richway.sound.call

import android.Manifest.permission.ANSWER_PHONE_CALLS
import android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogCallSoundCheckBinding
import app.permission2.PermissionManager
import kotlinx.coroutines.delay
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import razerdp.basepopup.BasePopupWindow
import app.model.PermissionCallback
import app.model.PermissionHelper
import app.ui2.ToastUtils
import app.binding.RomUtils
import app.binding.UmEventReporter

/**
 * 来电铃声权限检查
 */
class CallCheckDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Filled only in init, so rows reflect grant state at construction. Phone, notification and
     * battery rows are left out when already granted, while the self-start row is always added and
     * the vivo row always on vivo.
     */
    val permissionModels = mutableListOf<SoundPermissionModel>()

    lateinit var binding: DialogCallSoundCheckBinding
    private val requester: PermissionHelper by lazy { PermissionHelper(context) }

    /**
     * Set before a request starts and cleared only in that request's callback (single row) or
     * after the last row (request-all). While true, both the row clicks and the request-all button
     * are ignored.
     */
    private var checking = false

    init {
        // On MIUI the phone row asks for call log and answer calls only. On other ROMs it also
        // asks for READ_PHONE_STATE. In both cases the row is skipped if the whole group is
        // already granted.
        if (RomUtils.isMiui() && !XXPermissions.isGranted(context, listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS))) {
            permissionModels += SoundPermissionModel(
                context.getString(R.string.txt_phone_group), R.drawable.icon_call_contact,
                listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS)
            )
        }else if (!RomUtils.isMiui() && !XXPermissions.isGranted(context, listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS, READ_PHONE_STATE))) {
            permissionModels += SoundPermissionModel(
                context.getString(R.string.txt_phone_group), R.drawable.icon_call_contact,
                listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS, READ_PHONE_STATE)
            )
        }

        // The notification-listener row appears only on MIUI at API level 30 (R) or higher, and
        // only when not yet granted.
        if (RomUtils.isMiui() && !XXPermissions.isGranted(context, BIND_NOTIFICATION_LISTENER_SERVICE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionModels += SoundPermissionModel(
                "通知使用权限", R.drawable.ic_charge_notify,
                listOf(BIND_NOTIFICATION_LISTENER_SERVICE)
            )
        }

        // The self-start entry is always added, with no prior check, because it is a marker string
        // rather than a platform permission; isAuthorized reads its state from
        // AppSettings.selfStartPermission.
        permissionModels += SoundPermissionModel(context.getString(
            if (RomUtils.isEmui()) R.string.txt_charge_start_hw else R.string.txt_charge_start
        ), R.drawable.ic_charge_satrt, listOf("self_start_permission"))

        // The battery-optimization row is added only while that permission is not granted.
        if (!XXPermissions.isGranted(context, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            permissionModels += SoundPermissionModel(context.getString(R.string.txt_charge_bettery), R.drawable.ic_charge_power, listOf(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        }

        // Like self-start, "back_power_manage" is a marker string, and its state comes from
        // AppSettings.vivoBackPowerManager.
        if (RomUtils.isVivo()) {
            permissionModels += SoundPermissionModel(context.getString(R.string.back_power_manage), R.drawable.ic_back_power, listOf("back_power_manage"))
        }

        setContentView(R.layout.dialog_call_sound_check)
        // Touches outside do not close the popup, so leaving always goes through onBackPressed,
        // either via the close icon or the back key.
        setOutSideDismiss(false)
        isOutSideTouchable = false
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        UmEventReporter.reportPermissionCheckPopup("来电铃声")

        binding = DialogCallSoundCheckBinding.bind(contentView)

        // 忽略 400ms 内的重复点击
        val closeView = binding.ivClose
        closeView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The view's tag holds the time of the last accepted click, and a missing tag counts
            // as 0, so the first click always passes. For example, clicks at 1000 ms and 1300 ms:
            // 300 is not over 400, so the second is dropped.
            if (currentTime - ((closeView.tag as? Long) ?: 0L) > 400L) {
                closeView.tag = currentTime
                onBackPressed()
            }
        }

        // The switch starts from the saved callToneSwitch value, and each accepted toggle writes
        // the new state back at once.
        binding.switchIv.isSelected = AppSettings.callToneSwitch

        val switchLay = binding.switchLay
        switchLay.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ((switchLay.tag as? Long) ?: 0L) > 400L) {
                switchLay.tag = currentTime
                binding.switchIv.isSelected = !binding.switchIv.isSelected
                AppSettings.callToneSwitch = binding.switchIv.isSelected
            }
        }

        val toPermissionView = binding.tvToPermission
        toPermissionView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ((toPermissionView.tag as? Long) ?: 0L) > 400L) {
                toPermissionView.tag = currentTime
                if (!checking) {
                    checking = true
                    // Starts the sequential walk at row 0, and requestPermissionList advances
                    // through every row from there.
                    requestPermissionList(0)
                }
            }
        }

        binding.permissionList.linear()
            .setup {
                addType<SoundPermissionModel>(R.layout.item_sound_check_dialog)
                onClick(R.id.item_root) {
                    if (!checking) {
                        val permissionModel = getModel<SoundPermissionModel>()
                        // Rows already authorized ignore taps, and loading is shown on the row
                        // before the request begins.
                        if (!permissionModel.isAuthorize) {
                            checking = true
                            permissionModel.loading = true
                            permissionModel.notifyChange()
                            // The coroutine is bound to the item view's lifecycle and waits 500 ms
                            // after the loading state is set before starting the request.
                            itemView.scopeNetLife {
                                delay(500)
                                requestPermissions(
                                    this@onClick.context,
                                    permissionModel.permissions
                                ) {
                                    // For marker rows the callback passes the row's own list, so
                                    // isAuthorized reads the AppSettings flag instead of querying
                                    // XXPermissions.
                                    permissionModel.isAuthorize = isAuthorized(it)
                                    permissionModel.loading = false
                                    permissionModel.notifyChange()
                                    checking = false
                                    checkDismiss()
                                }
                            }
                        }
                    }
                }
            }.models = permissionModels
    }

    override fun onBackPressed(): Boolean {
        // If CallRequestDialog.needsRequest is true, an exit tip opens and only its confirm action
        // dismisses. Otherwise the popup closes at once. Returning true consumes the back event.
        if (CallRequestDialog.needsRequest(context)) {
            PermissionExitTipDialog(context, confirm = { dismiss() }).showPopupWindow()
        } else {
            dismiss()
        }
        return true
    }

    private fun checkDismiss() {
        // The popup auto-closes only when the model list exists and no unauthorized row remains. A
        // null list never triggers it.
        val unchecklist = binding.permissionList.models?.filter {
            (it as SoundPermissionModel).isAuthorize.not()
        }
        if (unchecklist != null && unchecklist.isEmpty()) {
            // After 500 ms it reports completion, shows a toast on the front activity if there is
            // one, and dismisses.
            contentView.scopeNetLife {
                delay(500)
                UmEventReporter.reportPermissionCheckComplete("来电铃声")
                ActivityTracker.instance.frontActivity?.let {
                    ToastUtils.showActivityToast(it, context.getString(R.string.check_completed))
                }
                dismiss()
            }
        }
    }

    /**
     * Marker checks come first, so a list holding a marker is never passed to XXPermissions. For
     * example, ["self_start_permission"] returns AppSettings.selfStartPermission.
     */
    fun isAuthorized(perms: List<String>): Boolean {
        return when {
            perms.contains("self_start_permission") -> AppSettings.selfStartPermission
            perms.contains("back_power_manage") -> AppSettings.vivoBackPowerManager
            else -> XXPermissions.isGranted(context, perms)
        }
    }

    /**
     * Works recursively: each row's callback calls next, so rows are requested one after another,
     * never in parallel. With 3 rows at index 2, 3 < 3 is false, so checking is cleared and
     * checkDismiss runs.
     */
    private fun requestPermissionList(index: Int) {
        val permissionModels = binding.permissionList.models ?: return
        if (permissionModels.isEmpty()) return

        fun next() {
            if (index + 1 < permissionModels.size)
                requestPermissionList(index + 1)
            else {
                checking = false
                checkDismiss()
            }
        }

        // The cast relies on the list holding only SoundPermissionModel, which is the only type
        // registered and bound in onViewCreated.
        val permissionModel = permissionModels[index] as SoundPermissionModel
        if (permissionModel.isAuthorize) {
            next()
        } else {
            permissionModel.loading = true
            permissionModel.notifyChange()
            contentView.scopeNetLife {
                delay(500)
                // The walk advances only when this callback runs, and authorized rows are skipped
                // without any request.
                requestPermissions(context, permissionModel.permissions) {
                    permissionModel.isAuthorize = isAuthorized(it)
                    permissionModel.loading = false
                    permissionModel.notifyChange()
                    next()
                }
            }
        }
    }

    /**
     * Dispatches on list content: marker rows first, then any row with call-log or answer-calls
     * through PermissionHelper, and all others (battery, notification listener) through
     * XXPermissions. The callback receives the list that isAuthorized then checks.
     */
    private fun requestPermissions(context: Context, perms: List<String>, callback: (List<String>) -> Unit) {
        when {
            perms.contains("self_start_permission") -> {
                // The context must be an Activity. Separately from this callback, a guide for the
                // first entry is shown 500 ms later.
                PermissionManager.requestSelfStartPermission(context as Activity, perms) {
                    callback(perms)
                }
                contentView.scopeNetLife {
                    delay(500)
                    PermissionManager.showRuntimePermGuide(context, perms.first())
                }
            }
            perms.contains("back_power_manage") -> {
                // Both cancel and next end in the callback, so the row's loading state always ends
                // and the flag is re-read.
                PermissionTipDialog(context).show(4,
                    cancel = { callback(perms) },
                    next = {
                        PermissionManager.requestSelfStartPermission(context as Activity, perms) {
                            callback(perms)
                        }
                        contentView.scopeNetLife {
                            delay(500)
                            PermissionManager.showRuntimePermGuide(context, perms.first())
                        }
                    }
                )
            }

            perms.any {
                it == READ_CALL_LOG || it == ANSWER_PHONE_CALLS
            } -> {
                requester.requestPermissionsFrom(perms) {
                    callback(perms)
                    // After reporting, if PermissionHelper set tipShown, the app's permission
                    // settings page is opened.
                    if (requester.tipShown) {
                        XXPermissions.startPermissionActivity(context)
                    }
                }
            }

            else -> {
                XXPermissions.with(context).permission(perms)
                    .interceptor(PermissionCallback(requester) { ps, never ->
                        if (!never) {
                            callback(ps)
                        } else if (ps.contains(BIND_NOTIFICATION_LISTENER_SERVICE)) {
                            contentView.scopeNetLife {
                                delay(500)
                                PermissionManager.showRuntimePermGuide(context, perms.first())
                            }
                        }
                    })
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                            // isAuthorized then checks only this denied list, which yields false
                            // for the row.
                            callback(permissions)
                        }

                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            callback(permissions)
                        }
                    })
            }
        }
    }
}
