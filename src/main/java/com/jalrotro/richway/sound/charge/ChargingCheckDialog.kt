/*
 * Shows a popup listing the permission steps for the charging tone, lets the user flip the saved
 * tone switch, and requests each missing step either by tapping its row or in sequence from the
 * button. The busy flag lets only one request run at a time. Each request marks its row loading,
 * waits 500 ms, then goes through requestPermissions, which picks a handler by key. After results
 * arrive, checkDismiss closes the popup once no row is left unauthorized. The close button goes
 * through onBackPressed, which asks for confirmation while ChargingRequestDialog still reports
 * missing permissions.
 */
package com.jalrotro.richway.sound.charge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.ui.binding.ChargingCheckViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.model.PermissionHelper
import app.model.PermissionCallback
import java.lang.reflect.Modifier
import kotlinx.coroutines.delay
import app.permission2.PermissionManager
import razerdp.basepopup.BasePopupWindow
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui2.ToastUtils
import app.binding.RomUtils
import app.binding.UmEventReporter

class ChargingCheckDialog(context: Context): BasePopupWindow(context) {
    lateinit var binding: ChargingCheckViewBinding

    /**
     * Set by the button or a row tap and cleared when that request finishes, so overlapping taps
     * cannot start a second request while one is still running.
     */
    private var busy: Boolean = false
    /**
     * Built once, when the dialog is created. The self-start row is always added, the battery row
     * only if it is not yet granted at that moment, and a third row only on Vivo. For example, a
     * non-Vivo device that already ignores battery optimization gets one row.
     */
    private val permissionModels = ArrayList<SoundPermissionModel>().apply {
        val hints = if (RomUtils.isEmui()) context.getString(R.string.txt_charge_start_hw) else context.getString(R.string.txt_charge_start)
        // "self_start_permission" is a string key rather than an Android permission;
        // hasPermissions and requestPermissions find it by string match.
        add(SoundPermissionModel(hints, R.drawable.ic_charge_satrt, listOf("self_start_permission")))

        val bettery = Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        if (!XXPermissions.isGranted(context, bettery)) {
            val back = context.getString(R.string.txt_charge_bettery)
            add(SoundPermissionModel(back, R.drawable.ic_charge_power, listOf(bettery)))
        }

        if (RomUtils.isVivo()) {
            val power = context.getString(R.string.back_power_manage)
            add(SoundPermissionModel(power, R.drawable.ic_back_power, listOf("back_power_manage")))
        }
    }

    init {
        setContentView(R.layout.dialog_charging_check)
        // With outside taps and back presses turned off, the popup closes only through the close
        // button or through checkDismiss.
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        UmEventReporter.instance.reportPermissionCheckPopup("充电断电提示音")
        binding = ChargingCheckViewBinding.bind(contentView)

        // Clicks within 400 ms of the previous one are ignored
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click. On the first click it is null,
            // which becomes 0, so the first click always passes.
            val lastClick = ivClose.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }

        binding.switchIv.isSelected = AppSettings.instance.chargingToneSwitch
        val switchLay = binding.switchLay
        switchLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClick = switchLay.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                switchLay.tag = currentTimeMillis
                binding.switchIv.isSelected = !binding.switchIv.isSelected
                AppSettings.instance.chargingToneSwitch = binding.switchIv.isSelected
                // Stores the switch state a second time as 1 for on and 0 for off.
                AppSettings.instance.setOrderChargeTone = if (binding.switchIv.isSelected) 1 else 0
            }
        }

        val tvToPermission = binding.tvToPermission
        tvToPermission.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClick = tvToPermission.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                tvToPermission.tag = currentTimeMillis
                if (!busy) {
                    busy = true
                    // Starts the chain at index 0; requestPermissionAt moves forward one row per
                    // finished result.
                    requestPermissionAt(0)
                }
            }
        }

        binding.permissionList.linear().setup {
            // Registers the row layout in the interface pool or the type pool, depending on
            // whether the model class is an interface.
            if (Modifier.isInterface(SoundPermissionModel::class.java.modifiers)) {
                interfacePool[SoundPermissionModel::class] = { R.layout.item_sound_check_dialog }
            } else {
                typePool[SoundPermissionModel::class] = { R.layout.item_sound_check_dialog }
            }
            onClick(R.id.item_root) {
                if (busy) return@onClick
                busy = true
                val item = getModel<SoundPermissionModel>()
                // A row that is already authorized releases busy and does nothing else.
                if (item.isAuthorize) {
                    busy = false
                    return@onClick
                }
                item.isLoading = true
                item.notifyChange()
                itemView.scopeNetLife {
                    // The loading state is shown for 500 ms before the request starts; the
                    // coroutine is tied to the row view's lifecycle.
                    delay(500)
                    requestPermissions(context, item.permissions) { results ->
                        item.isAuthorize = hasPermissions(results)
                        item.isLoading = false
                        item.notifyChange()
                        busy = false
                        checkDismiss()
                    }
                }
            }
        }.models = permissionModels
    }

    override fun onBackPressed(): Boolean {
        val activity = context
        // While permissions are still needed, an exit tip dialog asks first and dismisses only
        // from its callback. Returning true reports the back press as handled either way.
        if (ChargingRequestDialog.needsPermission(activity)) {
            PermissionExitTipDialog(activity) {
                dismiss()
            }.showPopupWindow()
        } else {
            dismiss()
        }
        return true
    }

    private fun checkDismiss() {
        val list = binding.permissionList.models
        // Dismisses only when the model list is non-null and no row is unauthorized. An empty list
        // passes this check as well.
        if (list?.filter { !(it as SoundPermissionModel).isAuthorize }?.isEmpty() == true) {
            contentView.scopeNetLife {
                delay(500)
                //权限申请完成
                UmEventReporter.instance.reportPermissionCheckComplete("充电断电提示音")
                val activity = ActivityTracker.instance.frontActivity
                // The toast needs a tracked front activity; without one, the popup still
                // dismisses.
                if (activity != null) {
                    val message = context.getString(R.string.check_completed)
                    ToastUtils.showActivityToast(activity, message)
                }
                dismiss()
            }
        }
    }

    private fun hasPermissions(list: List<String>): Boolean {
        // For the two string keys, the result comes from flags stored in AppSettings, not from the
        // returned list. Any other list is checked with XXPermissions, so a denied list from
        // onDenied yields false.
        return if (list.contains("self_start_permission")) {
            AppSettings.instance.selfStartPermission
        } else if (list.contains("back_power_manage")) {
            AppSettings.instance.vivoBackPowerManager
        } else {
            XXPermissions.isGranted(context, list)
        }
    }

    private fun requestPermissionAt(order: Int) {
        val list = binding.permissionList.models ?: return
        if (list.isEmpty()) return
        // Moves on to the next index, or clears busy and checks for completion after the last one.
        // For example, with 3 rows and order 2, 3 < 3 is false, so the chain finishes.
        val next = {
            if (order + 1 < list.size) {
                requestPermissionAt(order + 1)
            } else {
                busy = false
                checkDismiss()
            }
        }
        val model = list[order] as SoundPermissionModel
        // Already authorized rows are skipped at once through a direct recursive call.
        if (model.isAuthorize) {
            next.invoke()
        } else {
            model.isLoading = true
            model.notifyChange()
            contentView.scopeNetLife {
                delay(500)
                requestPermissions(context, model.permissions) { results ->
                    model.isAuthorize = hasPermissions(results)
                    model.isLoading = false
                    model.notifyChange()
                    // The chain continues whether or not the permission was granted, so one denied
                    // row does not stop the rows after it.
                    next.invoke()
                }
            }
        }
    }

    /**
     * Chooses how to ask for a permission based on which key the list contains. For the two string
     * keys, the callback receives the original list, and hasPermissions then reads the stored
     * flags.
     */
    private fun requestPermissions(
        context: Context,
        permissions: List<String>,
        callback: (List<String>) -> Unit
    ) {
        if (permissions.contains("self_start_permission")) {
            // Needs the context to be an Activity; the cast throws otherwise.
            PermissionManager.requestPermission(context as Activity, permissions) {
                callback.invoke(permissions)
            }
            // Starts 500 ms after the request call and runs alongside it, not after its callback.
            contentView.scopeNetLife {
                delay(500)
                PermissionManager.startTipActivity(context, permissions.toList())
            }
        } else if (permissions.contains("back_power_manage")) {
            // One lambda reports back right away without asking; the other asks and shows the tip
            // the same way as the self-start path.
            PermissionTipDialog(context).show(4, {
                callback.invoke(permissions)
            }, {
                PermissionManager.requestPermission(context as Activity, permissions) {
                    callback.invoke(permissions)
                }
                contentView.scopeNetLife {
                    delay(500)
                    PermissionManager.startTipActivity(context, permissions.toList())
                }
            })
        } else {
            XXPermissions.with(context).permission(permissions)
                .interceptor(PermissionCallback(PermissionHelper(context)) { ps, confirmed ->
                    if (!confirmed) {
                        callback.invoke(ps)
                    }
                }).request(object : OnPermissionCallback {
                    // Both grant and denial pass the affected permission list to the callback,
                    // which ends the loading state either way.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        callback.invoke(permissions)
                    }
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback.invoke(permissions)
                    }
                })
        }
    }
}
