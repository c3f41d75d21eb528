/*
 * Shows a non-cancellable popup listing the permissions needed for charging and unplug sounds, and
 * reports through result whether the user finished granting them. The list always holds a
 * self-start entry, adds a battery-optimization entry only when that is not yet granted, and adds
 * a background power entry on vivo. The main button walks all entries in order through
 * requestPermissionAt, while tapping a row requests just that entry. Both paths go through
 * requestPermissions, re-check the outcome with hasPermissions, update the row and call
 * checkDismiss. The shared busy flag keeps two request flows from running at once.
 */
package com.jalrotro.richway.sound.charge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.kvstore.AppSettings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.permission2.PermissionManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.DialogChargingRequestBinding
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import java.lang.reflect.Modifier
import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow

class ChargingRequestDialog(context: Context, val result: (succeeded: Boolean) -> Unit) :
    BasePopupWindow(context) {

    companion object {
        /**
         * True while battery optimization is still denied or the stored self-start flag is unset.
         * The vivo background entry plays no part here.
         */
        fun needsPermission(context: Context): Boolean {
            val list =
                XXPermissions.getDenied(context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            return list.isNotEmpty() || !AppSettings.selfStartPermission
        }
    }

    private lateinit var binding: DialogChargingRequestBinding
    /**
     * Fixed at construction, so an entry left out because its permission was already granted never
     * reappears while the popup is open.
     */
    private val permissionModels: List<SoundPermissionModel>

    /**
     * Set when a request flow starts. A row tap clears it in its callback, and the sequential flow
     * clears it only after the last entry, so neither click handler can start a second flow
     * meanwhile.
     */
    private var busy = false

    init {
        permissionModels = ArrayList<SoundPermissionModel>().also {
            it.add(
                SoundPermissionModel(
                    name = context.getString(
                        if (RomUtils.isEmui()) R.string.txt_charge_start_hw else R.string.txt_charge_start
                    ),
                    iconRes = R.drawable.ic_charge_satrt,
                    permissions = listOf("self_start_permission")
                )
            )
            // 请求忽略电池优化权限
            if (!XXPermissions.isGranted(context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                it.add(
                    SoundPermissionModel(
                        name = context.getString(R.string.txt_charge_bettery),
                        iconRes = R.drawable.ic_charge_power,
                        permissions = listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    )
                )
            }
            // vivo系统增加后台管理权限
            if (RomUtils.isVivo()) {
                it.add(
                    SoundPermissionModel(
                        name = context.getString(R.string.back_power_manage),
                        iconRes = R.drawable.ic_back_power,
                        permissions = listOf("back_power_manage")
                    )
                )
            }
        }
        // Outside taps and the back key do not close the popup, so it closes only through the
        // close button, which calls onBackPressed, or through checkDismiss.
        setContentView(R.layout.dialog_charging_request)
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        UmEventReporter.reportPermissionPopup("充电断电提示音")
        this.binding = DialogChargingRequestBinding.bind(contentView)
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            // 忽略 400 毫秒内的重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click. On the first click it is null and
            // counts as 0, so that click passes. A click at 1000 ms followed by one at 1300 ms
            // drops the second, since 300 is not over 400.
            val lastClickTime = ivClose.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val tvToPermission = binding.tvToPermission
        tvToPermission.setOnClickListener {
            // 忽略 400 毫秒内的重复点击
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvToPermission.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvToPermission.tag = currentTimeMillis
                if (!busy) {
                    busy = true
                    // Starts the chain at the first entry. busy stays true until next() passes the
                    // last index.
                    requestPermissionAt(0)
                }
            }
        }
        binding.permissionList.linear().setup {
            // 按类型注册条目布局
            if (Modifier.isInterface(SoundPermissionModel::class.java.modifiers)) {
                interfacePool.put(SoundPermissionModel::class) { R.layout.item_sound_request_dialog }
            } else {
                typePool.put(SoundPermissionModel::class) { R.layout.item_sound_request_dialog }
            }
            onClick(R.id.item_root) {
                if (!busy) {
                    busy = true
                    val model = getModel<SoundPermissionModel>()
                    // An already authorized row needs no request, so busy is released at once.
                    if (!model.isAuthorize) {
                        model.isLoading = true
                        model.notifyChange()
                        itemView.scopeNetLife {
                            // The loading state is shown for 500 ms before the permission UI
                            // opens. The coroutine is tied to the row's view.
                            delay(500)
                            requestPermissions(context, model.permissions) {
                                model.isAuthorize = hasPermissions(it)
                                model.isLoading = false
                                model.notifyChange()
                                busy = false
                                checkDismiss()
                            }
                        }
                    } else {
                        busy = false
                    }
                }
            }
        }.models = permissionModels
    }

    override fun onBackPressed(): Boolean {
        // When something is still missing, the exit tip dialog decides, and result(false) and
        // dismiss run only from its callback. The method returns true in both cases, which
        // consumes the back event.
        if (needsPermission(context)) {
            PermissionExitTipDialog(context) {
                result.invoke(false)
                dismiss()
            }.showPopupWindow()
        } else {
            result.invoke(false)
            dismiss()
        }
        return true
    }

    private fun checkDismiss() {
        val list = binding.permissionList.models
        // Closes only when no entry is left unauthorized. none is also true for an empty list, but
        // the self-start entry is always present.
        if (list != null && list.none { !(it as SoundPermissionModel).isAuthorize }) {
            contentView.scopeNetLife {
                delay(500)
                UmEventReporter.reportPermissionComplete("充电断电提示音")
                // The popup is dismissed before result(true) is delivered, 500 ms after the last
                // row updates.
                dismiss()
                result.invoke(true)
            }
        }
    }

    private fun hasPermissions(list: List<String>): Boolean {
        // The custom keys are checked first and map to stored flags rather than to system
        // permissions. Any other list counts as granted only when XXPermissions reports all of its
        // entries granted.
        if (list.contains("self_start_permission")) {
            return AppSettings.selfStartPermission
        } else if (list.contains("back_power_manage")) {
            return AppSettings.vivoBackPowerManager
        }
        return XXPermissions.isGranted(context, list)
    }

    private fun requestPermissionAt(index: Int) {
        val models = binding.permissionList.models ?: return
        if (models.isEmpty()) return
        // Advances to the following index, or at the end releases busy and checks whether to
        // close. With three entries, where the first is already authorized, index 0 skips to 1,
        // the callback for 1 moves to 2, and the callback for 2 ends the chain. A denied entry
        // does not stop the chain.
        fun next() {
            if (index + 1 < models.size) {
                requestPermissionAt(index + 1)
            } else {
                busy = false
                checkDismiss()
            }
        }
        // The index is always in range, because it starts at 0 on a non-empty list and next() only
        // recurses while index + 1 < size.
        val model = models[index] as SoundPermissionModel
        if (model.isAuthorize) {
            next()
        } else {
            model.isLoading = true
            model.notifyChange()
            contentView.scopeNetLife {
                delay(500)
                requestPermissions(context, model.permissions) {
                    model.isAuthorize = hasPermissions(it)
                    model.isLoading = false
                    model.notifyChange()
                    next()
                }
            }
        }
    }

    /**
     * callback receives the list to re-check. For the custom keys this is always the original list,
     * whatever the outcome.
     */
    private fun requestPermissions(context: Context, list: List<String>, callback: (List<String>) -> Unit) {
        if (list.contains("self_start_permission")) {
            // The context must be an Activity here, or the cast throws. The original list is
            // passed back so that hasPermissions reads the self-start flag again.
            PermissionManager.requestPermissions(context as Activity, list) {
                callback(list)
            }
            // 稍后显示权限提示
            contentView.scopeNetLife {
                delay(500)
                // Launched 500 ms after the request, so the tip opens once the permission screen
                // has been started.
                PermissionManager.startTipActivity(context, list.joinToString())
            }
        } else if (list.contains("back_power_manage")) {
            // Both branches end in callback. Only the second one actually requests the permission.
            PermissionTipDialog(context).show(4, {
                callback(list)
            }, {
                PermissionManager.requestPermissions(context as Activity, list) {
                    callback(list)
                }
                // 稍后显示权限提示
                contentView.scopeNetLife {
                    delay(500)
                    PermissionManager.startTipActivity(context, list.joinToString())
                }
            })
        } else {
            XXPermissions.with(context)
                .permission(list)
                .interceptor(PermissionCallback(PermissionHelper(context)) { permissions, never ->
                    if (!never) callback(permissions)
                })
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        // Both onDenied and onGranted hand back the list they received, which
                        // hasPermissions then checks with XXPermissions.
                        callback(permissions)
                    }

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        callback(permissions)
                    }
                })
        }
    }
}
