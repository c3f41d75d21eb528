/*
 * Shows a popup listing the permissions still missing for a call-related feature. The user can
 * grant them one row at a time or all in sequence with the main button, and the outcome is
 * reported through result. The init block builds permissionModels from the ROM type and the
 * current grant state, and onViewCreated binds them to the list. Both click paths share the
 * requesting flag, so only one request runs at a time. Each request goes through the private
 * dispatcher. Afterwards isAuthorized re-checks the row, and checkDismiss closes the popup with
 * result(true) once every row is authorized.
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
import app.permission2.PermissionManager
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.CallSoundRequestDialogBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drake.brv.utils.models
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.delay
import app.kvstore.AppSettings
import app.model.PermissionCallback
import app.model.PermissionHelper
import razerdp.basepopup.BasePopupWindow
import app.binding.RomUtils
import app.binding.UmEventReporter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class CallRequestDialog(context: Context, val result: (Boolean) -> Unit) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated. Reading it before that throws, which is why the click handlers
     * and list helpers only touch it after the view exists.
     */
    private lateinit var binding: CallSoundRequestDialogBinding
    /**
     * Shared guard for the row clicks and the main button. A row request clears it in its own
     * callback, but a full-list run keeps it set until the last row has been handled.
     */
    private var requesting = false
    /**
     * Created on first use. It serves the call-log group directly and is handed to the
     * PermissionCallback interceptor for the other runtime permissions.
     */
    private val helper by lazy {
        PermissionHelper(context)
    }
    /**
     * Filled once in init. Rows are shown in the order they are added, and the same instances
     * become the list's models, so changes to isAuthorize show up in place.
     */
    private val permissionModels = ArrayList<SoundPermissionModel>()

    init {
        // MIUI requests only the call log and answer-calls pair. Other ROMs add READ_PHONE_STATE
        // to the group. In both cases the row is added only when the group is not reported as
        // granted.
        if (RomUtils.isMiui() && !XXPermissions.isGranted(
                context,
                listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS)
            )
        ) {
            val title = context.getString(R.string.txt_phone_group)
            permissionModels.add(
                SoundPermissionModel(
                    title,
                    R.drawable.icon_call_contact, listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS)
                )
            )
        } else if (!RomUtils.isMiui() && !XXPermissions.isGranted(
                context,
                listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS, READ_PHONE_STATE)
            )
        ) {
            val title = context.getString(R.string.txt_phone_group)
            permissionModels.add(
                SoundPermissionModel(
                    title,
                    R.drawable.icon_call_contact, listOf(READ_CALL_LOG, ANSWER_PHONE_CALLS, READ_PHONE_STATE)
                )
            )
        }
        // The notification access row appears only on MIUI at API level R or higher, the same
        // condition needsRequest uses.
        if (RomUtils.isMiui() && !XXPermissions.isGranted(
                context,
                BIND_NOTIFICATION_LISTENER_SERVICE
            ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            val title = "通知使用权限"
            permissionModels.add(
                SoundPermissionModel(
                    title,
                    R.drawable.ic_charge_notify,
                    listOf(BIND_NOTIFICATION_LISTENER_SERVICE)
                )
            )
        }

        // The self-start row is added on every device, because its state is a stored settings flag
        // rather than something the system can check. Only its title differs on EMUI.
        var result = if (RomUtils.isEmui()) {
            context.getString(R.string.txt_charge_start_hw)
        } else context.getString(R.string.txt_charge_start)
        permissionModels.add(
            SoundPermissionModel(
                result, R.drawable.ic_charge_satrt, listOf("self_start_permission")
            )
        )
        // The battery optimisation row is skipped when the exemption is already granted.
        if (!XXPermissions.isGranted(context, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            result = context.getString(R.string.txt_charge_bettery)
            permissionModels.add(
                SoundPermissionModel(
                    result,
                    R.drawable.ic_charge_power,
                    listOf(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                )
            )
        }
        // On vivo the background power row is always added. Like self-start, it is judged by a
        // stored flag.
        if (RomUtils.isVivo()) {
            result = context.getString(R.string.back_power_manage)
            permissionModels.add(
                SoundPermissionModel(
                    result,
                    R.drawable.ic_back_power,
                    listOf("back_power_manage")
                )
            )
        }
        setContentView(R.layout.dialog_call_sound_request)
        // Touching outside does not close the popup. Closing goes through the close button, which
        // calls onBackPressed.
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        UmEventReporter.instance.reportPermissionPopup("来电铃声")
        binding = CallSoundRequestDialogBinding.bind(contentView)
        binding.ivClose.setOnClickListener {
            // ignore repeated clicks within 400 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click, and a missing tag counts as 0, so
            // the first click always passes. For example, clicks at 1000 ms and 1300 ms leave the
            // second one ignored, since 300 is not above 400.
            if (currentTimeMillis - ((binding.ivClose.tag as? Long) ?: 0L) > 400L) {
                binding.ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }
        binding.tvToPermission.setOnClickListener {
            // ignore repeated clicks within 400 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((binding.tvToPermission.tag as? Long) ?: 0L) > 400L) {
                binding.tvToPermission.tag = currentTimeMillis
                if (requesting) {
                    return@setOnClickListener
                }
                requesting = true
                // Starts the sequential walk at the first row. Rows that are already authorized
                // are skipped inside the walk.
                requestPermissionList(0)
            }
        }
        binding.permissionList.linear().setup {
            // The row layout is registered in the interface pool or the type pool depending on
            // whether SoundPermissionModel is an interface type.
            if (Modifier.isInterface(SoundPermissionModel::class.java.modifiers)) {
                interfacePool[typeOf<SoundPermissionModel>()] = { R.layout.item_sound_request_dialog }
            } else {
                typePool[typeOf<SoundPermissionModel>()] = { R.layout.item_sound_request_dialog }
            }
            onClick(R.id.item_root) {
                if (requesting) {
                    return@onClick
                }
                requesting = true
                val model = getModel<SoundPermissionModel>()
                // Tapping an authorized row does nothing and releases the guard at once.
                if (model.isAuthorize) {
                    requesting = false
                    return@onClick
                }
                model.isLoading = true
                model.notifyChange()
                // Runs in a scope tied to the item view. The request starts 500 ms after the row
                // switches to its loading state.
                itemView.scopeNetLife {
                    delay(500)
                    requestPermissionList(context, model.permissions) {
                        // The row's state is recomputed from the actual grant or stored flag, not
                        // taken from which callback fired.
                        model.isAuthorize = isAuthorized(it)
                        model.isLoading = false
                        model.notifyChange()
                        requesting = false
                        checkDismiss()
                    }
                }
            }
        }.models = permissionModels
    }

    override fun onBackPressed(): Boolean {
        // While needsRequest still finds something missing, a confirmation popup comes first. Only
        // its confirm action reports false and dismisses. Returning true consumes the back press
        // either way.
        if (needsRequest(context)) {
            PermissionExitTipDialog(context, confirm = {
                result(false)
                dismiss()
            }).showPopupWindow()
        } else {
            result(false)
            dismiss()
        }
        return true
    }

    /**
     * Walks the rows recursively. next is called from inside each request's callback, so requests
     * run one after another. For example, with three rows where row 1 is authorized: row 0 is
     * requested, its callback moves to row 1, which is skipped, row 2 is requested, and its
     * callback clears requesting and calls checkDismiss.
     */
    private fun requestPermissionList(i: Int) {
        val data = binding.permissionList.models ?: return
        if (data.isEmpty()) {
            return
        }
        val next = {
            if (i + 1 < data.size) {
                requestPermissionList(i + 1)
            } else {
                requesting = false
                checkDismiss()
            }
        }
        // The cast holds because the list is only ever given SoundPermissionModel items.
        val model = data[i] as SoundPermissionModel
        if (model.isAuthorize) {
            next()
        } else {
            model.isLoading = true
            model.notifyChange()
            contentView.scopeNetLife {
                delay(500)
                requestPermissionList(context, model.permissions) {
                    model.isAuthorize = isAuthorized(it)
                    model.isLoading = false
                    model.notifyChange()
                    next()
                }
            }
        }
    }

    /**
     * Does nothing while any row is unauthorized. Once all rows are authorized, it waits 500 ms,
     * reports completion, dismisses, and then calls result(true).
     */
    private fun checkDismiss() {
        binding.permissionList.models
            ?.filterNot { authorize -> (authorize as SoundPermissionModel).isAuthorize }
            ?.let {
                if (it.isEmpty()) {
                    contentView.scopeNetLife {
                        delay(500)
                        UmEventReporter.instance.reportPermissionCheckComplete("来电铃声")
                        dismiss()
                        result(true)
                    }
                }
            }
    }

    /**
     * The two pseudo keys are read from stored settings flags. Any other list counts as authorized
     * only when XXPermissions.isGranted accepts it.
     */
    private fun isAuthorized(it: List<String>) = if (it.contains("self_start_permission")) {
        AppSettings.instance.selfStartPermission
    } else if (it.contains("back_power_manage")) {
        AppSettings.instance.vivoBackPowerManager
    } else XXPermissions.isGranted(context, it)

    /**
     * Dispatches on the kind of permission in the list. Every branch hands back a permission list,
     * and the caller passes it to isAuthorized to decide the row's state.
     */
    private fun requestPermissionList(
        context: Context,
        permissions: List<String>,
        result: (List<String>) -> Unit
    ) {
        // The result listener is registered on the Activity before settings open 500 ms later, so
        // the return from settings is caught. The cast requires the popup's context to be an
        // Activity.
        if (permissions.contains("self_start_permission")) {
            PermissionManager.registerResult(
                context as Activity, permissions
            ) {
                result(permissions)
            }
            contentView.scopeNetLife {
                delay(500)
                PermissionManager.openSettings(context, permissions.joinToString())
            }
        } else if (permissions.contains("back_power_manage")) {
            // One tip-dialog action reports straight away. The other registers a result listener
            // and then opens settings, as in the self-start branch.
            PermissionTipDialog(context)
                .show(4, {
                    result(permissions)
                }, {
                    PermissionManager.registerResult(
                        context as Activity,
                        permissions
                    ) {
                        result(permissions)
                    }
                    contentView.scopeNetLife {
                        delay(500)
                        PermissionManager.openSettings(context, permissions.joinToString())
                    }
                })
        } else if (permissions.isNotEmpty()
            && (permissions.firstOrNull {
                it == READ_CALL_LOG || it == ANSWER_PHONE_CALLS
            } != null)
        ) {
            helper.requestPermissionsFrom(permissions) {
                result(permissions)
                if (helper.tipShown) {
                    XXPermissions.startPermissionActivity(context)
                }
            }
        } else {
            // This branch covers the remaining runtime permissions, such as battery optimisation
            // and notification access. The interceptor passes results on when no settings trip is
            // needed. For notification access it opens the settings screen after 500 ms.
            XXPermissions.with(context).permission(permissions)
                .interceptor(PermissionCallback(helper) { p, needsSettings ->
                    if (!needsSettings) {
                        result(p)
                        return@PermissionCallback
                    }
                    if (p.contains(BIND_NOTIFICATION_LISTENER_SERVICE)) {
                        contentView.scopeNetLife {
                            delay(500)
                            PermissionManager.openSettings(context, permissions.joinToString())
                        }
                    }
                })
                .request(object : OnPermissionCallback {
                    // Both denial and grant forward the list unchanged. isAuthorized re-checks the
                    // real state, so a partial grant still leaves the row unauthorized.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        result(permissions)
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        result(permissions)
                    }
                })
        }
    }

    companion object {
        /**
         * Returns true when any permission in the ROM-specific set is denied or the self-start
         * flag is false. For example, on a non-MIUI device with every permission granted but
         * self-start unset, it still returns true.
         */
        fun needsRequest(context: Context): Boolean {
            val data = if (RomUtils.isMiui()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    XXPermissions.getDenied(
                        context,
                        REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        BIND_NOTIFICATION_LISTENER_SERVICE,
                        READ_CALL_LOG,
                        ANSWER_PHONE_CALLS
                    )
                } else XXPermissions.getDenied(
                    context,
                    REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    READ_CALL_LOG,
                    ANSWER_PHONE_CALLS
                )
            } else XXPermissions.getDenied(
                context,
                REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                READ_CALL_LOG,
                ANSWER_PHONE_CALLS,
                READ_PHONE_STATE
            )
            // The self-start flag is checked on every ROM, matching the self-start row that init
            // always adds.
            return data.isNotEmpty() || !AppSettings.instance.selfStartPermission
        }
    }

}

// The name the dialog reads its close button by.
private val CallSoundRequestDialogBinding.ivClose get() = btnClose
