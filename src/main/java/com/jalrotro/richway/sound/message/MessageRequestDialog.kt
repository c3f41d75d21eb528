/*
 * Shows a popup that lists the permissions the message sound feature still lacks and requests
 * them, either all in turn from the main button or one row at a time. Each row model carries
 * permission keys; requestPermissions sends the two custom keys to PermissionManager and its
 * settings screens, and sends the rest to XXPermissions. After each request, isGranted checks the
 * state again and updates the row. checkDismiss then closes with result(true) once every row is
 * authorized. The shared requesting flag keeps a second request from starting while one is
 * running, and closing early reports false.
 */
package com.jalrotro.richway.sound.message

import android.app.Activity
import android.content.Context
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.PermissionRequestBinding
import app.model.PermissionCallback
import app.model.PermissionHelper
import kotlinx.coroutines.delay
import app.permission2.PermissionManager
import razerdp.basepopup.BasePopupWindow
import app.kvstore.AppSettings
import app.binding.RomUtils
import app.binding.UmEventReporter

class MessageRequestDialog(
    context: Context,
    val result: (Boolean) -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: PermissionRequestBinding
    /**
     * Set before any request starts and cleared when a single-row request returns or the
     * sequential chain reaches its last row; both click paths return early while it is true.
     */
    private var requesting = false
    /**
     * Built once when the dialog is created, so a permission granted later does not remove its
     * row. The self-start row is added unconditionally, so the list is never empty.
     */
    private val permissionModels: List<SoundPermissionModel> = mutableListOf<SoundPermissionModel>().apply {
        if (!XXPermissions.isGranted(context, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            add(
                SoundPermissionModel(
                    "通知使用权限",
                    R.drawable.ic_charge_notify,
                    listOf("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                )
            )
        }
        // EMUI devices get their own label for the self-start row.
        val startName = context.getString(
            if (RomUtils.isEmui()) {
                R.string.txt_charge_start_hw
            } else {
                R.string.txt_charge_start
            }
        )
        add(
            SoundPermissionModel(
                startName,
                R.drawable.ic_charge_satrt,
                listOf("self_start_permission")
            )
        )
        if (!XXPermissions.isGranted(context, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            add(
                SoundPermissionModel(
                    context.getString(R.string.txt_charge_bettery),
                    R.drawable.ic_charge_power,
                    listOf("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                )
            )
        }
        if (RomUtils.isVivo()) {
            add(
                SoundPermissionModel(
                    context.getString(R.string.back_power_manage),
                    R.drawable.ic_back_power,
                    listOf("back_power_manage")
                )
            )
        }
    }

    private val permissionHelper by lazy {
        PermissionHelper(context)
    }

    /**
     * Touching outside does not close the popup; it closes through the close icon, which calls
     * onBackPressed, or through checkDismiss.
     */
    init {
        setContentView(R.layout.dialog_message_sound_request)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        UmEventReporter.instance.reportPermissionPopup("消息提示音")
        binding = PermissionRequestBinding.bind(contentView)
        val ivClose: View = binding.close
        ivClose.setOnClickListener {
            //400毫秒内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // The view tag holds the last accepted click time; with no tag yet it counts as 0, so
            // the first click always passes. Clicks at 1000 and 1300 ms differ by 300, so the
            // second one is ignored.
            val lastClickTime = ivClose.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val tvToPermission: View = binding.tvToPermission
        tvToPermission.setOnClickListener {
            //400毫秒内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvToPermission.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvToPermission.tag = currentTimeMillis
                // The tag is updated before this check, so a click made while a request is running
                // still restarts the 400 ms window.
                if (requesting) return@setOnClickListener
                requesting = true
                //开始逐个请求直到所有授权完成
                requestPermissionAt(0)
            }
        }
        binding.permissionList.linear().setup {
            addType<SoundPermissionModel>(R.layout.item_sound_request_dialog)
            onClick(R.id.item_root) {
                // Tapping an authorized row only releases the flag; otherwise the row shows
                // loading for 500 ms before the request starts.
                if (requesting) return@onClick
                requesting = true
                val model = getModel<SoundPermissionModel>()
                if (model.isAuthorize) {
                    requesting = false
                    return@onClick
                }
                model.isLoading = true
                model.notifyChange()
                //发起权限请求
                itemView.scopeNetLife {
                    delay(500)
                    requestPermissions(context, model.permissions) {
                        // The callback's list is not trusted; isGranted queries the current state
                        // again for the row's own keys.
                        model.isAuthorize = isGranted(it)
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
        // If battery optimization or notification access is denied, or self-start is unmarked, the
        // exit tip is shown and its confirm reports false. Otherwise the popup closes at once.
        // Returns true in both cases.
        if (needsPermissionGuide(context)) {
            PermissionExitTipDialog(context, confirm = {
                result.invoke(false)
                dismiss()
            }).showPopupWindow()
        } else {
            result.invoke(false)
            dismiss()
        }
        return true
    }

    private fun checkDismiss() {
        // Relies only on each row's isAuthorize flag and does not query again. Once no row is left
        // unauthorized, it reports completion after 500 ms, dismisses, then passes true.
        val list = binding.permissionList.models ?: return
        val findNotAuthorizeFirst = list.filterNot { (it as SoundPermissionModel).isAuthorize }
        if (findNotAuthorizeFirst.isEmpty()) {
            //授权都成功了,延迟500毫秒关闭对话框并回调成功结果
            contentView.scopeNetLife {
                delay(500)
                UmEventReporter.instance.reportPermissionComplete("消息提示音")
                dismiss()
                result.invoke(true)
            }
        }
    }


    /**
     * The custom keys are not system permissions, so their state comes from flags stored in
     * AppSettings. Any other key list is checked as a whole by XXPermissions.
     */
    private fun isGranted(permissions: List<String>): Boolean {
        return when {
            permissions.contains("self_start_permission") ->
                AppSettings.instance.selfStartPermission
            permissions.contains("back_power_manage") ->
                AppSettings.instance.vivoBackPowerManager
            else -> XXPermissions.isGranted(context, permissions)
        }
    }

    /**
     * Moves through the rows by recursion from the callbacks, so each row starts only after the
     * previous one reports back. With three rows where row 1 is authorized: row 0 is requested,
     * its callback skips row 1 synchronously, and row 2 is requested. Then 2+1 is not below 3, so
     * requesting is cleared and checkDismiss runs.
     */
    private fun requestPermissionAt(index: Int) {
        val list = binding.permissionList.models ?: return
        if (list.isEmpty()) {
            return
        }

        fun startNextOrFinished() {
            if (index + 1 < list.size) {
                requestPermissionAt(index + 1)
            } else {
                requesting = false
                checkDismiss()
            }
        }

        //先判断是否已经授权
        val model = list[index] as SoundPermissionModel
        if (model.isAuthorize) {
            //已授权，处理下一个
            startNextOrFinished()
            return
        }
        model.isLoading = true
        model.notifyChange()
        //发起权限请求
        contentView.scopeNetLife {
            delay(500)
            requestPermissions(context, model.permissions) {
                //请求结果处理
                model.isAuthorize = isGranted(it)
                model.isLoading = false
                model.notifyChange()
                //处理下一个
                startNextOrFinished()
            }
        }
    }

    /**
     * Always reports the result through callback, which the callers use to update the row and move
     * on.
     */
    private fun requestPermissions(
        context: Context,
        permissions: List<String>,
        callback: (List<String>) -> Unit,
    ) {
        when {
            permissions.contains("self_start_permission") -> {
                // The result listener is registered before the settings page is opened 500 ms
                // later, and it reports the original key list.
                PermissionManager.request(context as Activity, permissions) {
                    callback(permissions)
                }
                contentView.scopeNetLife {
                    delay(500)
                    PermissionManager.openSetting(context, permissions.first())
                }
            }
            permissions.contains("back_power_manage") -> {
                // Uses tip dialog type 4. One handler reports back directly; the other registers a
                // result listener and then opens the settings page, as the self-start branch does.
                PermissionTipDialog(context).show(4, {
                    callback(permissions)
                }) {
                    //跳转系统设置,返回后重新检测是否授权
                    PermissionManager.request(context as Activity, permissions) {
                        callback(permissions)
                    }
                    contentView.scopeNetLife {
                        delay(500)
                        PermissionManager.openSetting(context, permissions.first())
                    }
                }
            }
            else -> {
                // The interceptor calls back with the permissions it gets unless never is true.
                XXPermissions.with(context).permission(permissions)
                    .interceptor(PermissionCallback(permissionHelper) { perms, never ->
                        if (never) {
                            // When never is true, the callback is not invoked here; for
                            // notification access, the settings page is opened after 500 ms.
                            if (perms.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                contentView.scopeNetLife {
                                    delay(500)
                                    PermissionManager.openSetting(context, permissions.first())
                                }
                            }
                        } else {
                            callback(perms)
                        }
                    })
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            //授权失败也回调给业务，什么结果由业务决定
                            callback(permissions)
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            callback(permissions)
                        }
                    })
            }
        }

    }

    companion object {
        /**
         * A companion function, so it can be called without an instance. It returns true when
         * battery optimization or notification access is denied, or when the self-start flag is
         * not set. The vivo back power row is not considered.
         */
        fun needsPermissionGuide(context: Context): Boolean {
            return !XXPermissions.getDenied(
                context,
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            ).isEmpty() ||
                    !AppSettings.instance.selfStartPermission
        }
    }
}
