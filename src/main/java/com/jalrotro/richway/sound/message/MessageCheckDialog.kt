/*
 * Shows a non-dismissable popup listing permission items and asks for them one at a time, either
 * when a row is tapped or in list order from the start button. Each item's permission keys are
 * routed by key: the self-start and background power keys go to PermissionManager, and everything
 * else goes to XXPermissions. After each request the item's state is re-read through isGranted and
 * its row is refreshed. The shared busy flag lets only one request run at a time, and checkDismiss
 * closes the popup once every row is authorized.
 */
package com.jalrotro.richway.sound.message

import android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
import android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.app.Activity
import android.content.Context
import android.view.View
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.model.PermissionCallback
import app.model.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.permission2.PermissionManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.MessageSoundCheckDialogBinding
import app.ui2.ToastUtils
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.sound.model.SoundPermissionModel
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow

//权限检测弹窗
class MessageCheckDialog(context: Context) : BasePopupWindow(context) {
    /**
     * Bound in onViewCreated. checkDismiss and requestPermissionAt read the list models from it,
     * so they only work after the view exists.
     */
    private lateinit var binding: MessageSoundCheckDialogBinding

    /**
     * Set when a row tap or the start button begins a request. It is cleared in the single-row
     * callback or at the end of the whole chain. While set, both entry points ignore clicks.
     */
    private var busy = false

    /** 权限列表 */
    private val permissions = ArrayList<SoundPermissionModel>()

    /**
     * Created only when the XXPermissions branch first builds its interceptor.
     */
    private val helper by lazy {
        PermissionHelper(context)
    }

    /**
     * Insertion order here is the order the start button walks through. Items whose system
     * permission is already granted are never added. The self-start item is added regardless of
     * its current state.
     */
    init {
        //通知使用权限
        if (!XXPermissions.isGranted(context, BIND_NOTIFICATION_LISTENER_SERVICE)) {
            // Only added when the notification listener permission is missing when the popup is
            // built.
            permissions.add(
                SoundPermissionModel(
                    "通知使用权限",
                    R.drawable.ic_charge_notify,
                    listOf(BIND_NOTIFICATION_LISTENER_SERVICE)
                )
            )
        }

        //自启动权限
        permissions.add(
            SoundPermissionModel(
                context.getString(if (RomUtils.isEmui()) R.string.txt_charge_start_hw else R.string.txt_charge_start),
                R.drawable.ic_charge_satrt,
                listOf("self_start_permission")
            )
        )

        //关闭电池优化权限
        if (!XXPermissions.isGranted(context, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            permissions.add(
                SoundPermissionModel(
                    context.getString(R.string.txt_charge_bettery),
                    R.drawable.ic_charge_power,
                    listOf(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                )
            )
        }

        //后台高耗电管理权限
        if (RomUtils.isVivo()) {
            // The background power item exists only on vivo ROMs.
            permissions.add(
                SoundPermissionModel(
                    context.getString(R.string.back_power_manage),
                    R.drawable.ic_back_power,
                    listOf("back_power_manage")
                )
            )
        }

        // Outside taps neither dismiss nor pass through, so the popup closes only through dismiss
        // calls in this class.
        setContentView(R.layout.dialog_message_sound_check)
        setOutSideDismiss(false)
        isOutSideTouchable = false
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        UmEventReporter.reportPermissionCheckPopup("消息提示音")

        binding = MessageSoundCheckDialogBinding.bind(contentView)

        //关闭按钮事件
        val ivClose = binding.ivClose
        // The tag holds the last accepted click time. On the first click it is null, treated as 0,
        // so that click always passes. Clicks within 400 ms of the last accepted one are dropped.
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = ivClose.tag as? Long
            //400毫秒内的重复点击不响应
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }

        // The icon's selected state mirrors AppSettings.messageToneSwitch, and each accepted
        // toggle writes the new state straight back.
        binding.switchIcon.isSelected = AppSettings.messageToneSwitch
        //开关提示音事件
        val switchLay = binding.switchLay
        switchLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = switchLay.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                switchLay.tag = currentTimeMillis
                binding.switchIcon.isSelected = !binding.switchIcon.isSelected
                AppSettings.messageToneSwitch = binding.switchIcon.isSelected
            }
        }

        //从第一项开始依次请求权限
        val tvToPermission = binding.tvToPermission
        // Starts the sequential chain at index 0. busy stays true until the chain reaches its last
        // item.
        tvToPermission.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvToPermission.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvToPermission.tag = currentTimeMillis
                if (!busy) {
                    busy = true
                    requestPermissionAt(0)
                }
            }
        }
        //权限列表
        binding.permissionList.linear().setup {
            addType<SoundPermissionModel>(R.layout.item_sound_check_dialog)
            // Tapping a row that is already authorized releases busy at once and does nothing
            // else.
            onClick(R.id.item_root) {
                if (!busy) {
                    busy = true
                    val model = getModel<SoundPermissionModel>()
                    if (model.isAuthorize) {
                        busy = false
                        return@onClick
                    }

                    // The loading state is shown before the 500 ms wait, so the row shows progress
                    // during the delay.
                    model.isLoading = true
                    model.notifyChange()

                    //请求权限
                    itemView.scopeNetLife {
                        delay(500)
                        requestPermissions(context, model.permissions) {
                            // The callback runs on both grant and denial. Authorization comes from
                            // isGranted on the returned list, not from which path fired.
                            model.isAuthorize = isGranted(it)
                            model.isLoading = false
                            model.notifyChange()
                            busy = false

                            checkDismiss()
                        }
                    }
                }
            }
        }.models = permissions
    }

    /**
     * Always returns true, so the back event is consumed. If a permission guide is still needed,
     * the exit tip is shown, and its confirm action dismisses this popup.
     */
    override fun onBackPressed(): Boolean {
        //拦截上层用户的返回事件,显示提示弹窗
        if (MessageRequestDialog.needsPermissionGuide(context)) {
            PermissionExitTipDialog(context = context, confirm = { dismiss() }).showPopupWindow()
        } else {
            dismiss()
        }
        return true
    }

    /** 检测是否已经全部授权,授权后的回调 */
    private fun checkDismiss() {
        // For example, with three rows where one is unauthorized, nothing happens. Once all three
        // are authorized, after 500 ms the completion event is reported, a toast is shown on the
        // front activity if there is one, and the popup is dismissed.
        val models = binding.permissionList.models ?: return
        val unAuthors = models.filter { !(it as SoundPermissionModel).isAuthorize }
        if (unAuthors.isEmpty()) {
            contentView.scopeNetLife {
                delay(500)
                UmEventReporter.reportPermissionCheckComplete("消息提示音")

                //检测完成提示
                ActivityTracker.frontActivity?.apply {
                    val msg = context.getString(R.string.check_completed)
                    ToastUtils.showActivityToast(this, msg)
                }
                dismiss()
            }
        }
    }

    /**
     * 根据不同的权限类型判断是否已授权
     *
     * @return 结果
     */
    private fun isGranted(list: List<String>): Boolean {
        // Special keys are checked before the generic case. Self-start and background power states
        // are the flags stored in AppSettings rather than system grants.
        return when {
            list.contains("self_start_permission") -> {
                AppSettings.selfStartPermission
            }

            list.contains("back_power_manage") -> {
                AppSettings.vivoBackPowerManager
            }

            else -> XXPermissions.isGranted(context, list)
        }
    }

    /** 请求指定位置的权限，如果全部授权成功dismiss  */
    private fun requestPermissionAt(index: Int) {
        // Steps advance through nextPoint, either at once when the item is authorized or from the
        // request callback. With three rows where index 0 is authorized: index 1 is requested,
        // then index 2, and at index 2 the check 3 < 3 fails, so busy is cleared and checkDismiss
        // runs. A denial does not stop the chain.
        val models = binding.permissionList.models ?: return
        if (models.isEmpty()) return

        //循环请求权限
        fun nextPoint() {
            if (index + 1 < models.size) {
                requestPermissionAt(index + 1)
            } else {
                busy = false
                checkDismiss()
            }
        }

        // The cast assumes the list models are the SoundPermissionModel items assigned in
        // onViewCreated.
        val model = models[index] as SoundPermissionModel
        if (model.isAuthorize) {
            nextPoint()
        } else {
            //请求权限
            model.isLoading = true
            model.notifyChange()
            contentView.scopeNetLife {
                delay(500)
                requestPermissions(context, model.permissions) {
                    model.isAuthorize = isGranted(it)
                    model.isLoading = false
                    model.notifyChange()
                    nextPoint()
                }
            }
        }
    }

    private fun requestPermissions(
        context: Context, list: List<String>,
        fail: (List<String>) -> Unit
    ) {
        when {
            list.contains("self_start_permission") -> {
                //权限回调
                PermissionManager.requestPermissions(context as Activity, list) { fail(list) }

                //引导权限页面
                contentView.scopeNetLife {
                    delay(500)
                    PermissionManager.startTipActivity(context, list.first())
                }
            }

            list.contains("back_power_manage") -> {
                // The tip dialog comes first. Cancel reports back with the list unchanged, while
                // next follows the same register-then-open-guide steps as self-start.
                PermissionTipDialog(context).show(4,
                    cancel = { fail(list) },
                    next = {
                        //权限回调
                        PermissionManager.requestPermissions(context as Activity, list) { fail(list) }

                        //引导权限页面
                        contentView.scopeNetLife {
                            delay(500)
                            PermissionManager.startTipActivity(context, list.first())
                        }
                    })
            }

            else -> XXPermissions.with(context)
                .permission(list)
                .interceptor(PermissionCallback(helper) { ps, isFail ->
                    if (!isFail) fail(ps)
                    else {
                        //如果是通知使用权限
                        if (ps.contains(BIND_NOTIFICATION_LISTENER_SERVICE)) {
                            contentView.scopeNetLife {
                                delay(500)
                                PermissionManager.startTipActivity(context, list.first())
                            }
                        }
                    }
                })
                .request(object : OnPermissionCallback {
                    // Grant and denial both forward the list to the same callback, so the caller
                    // decides from isGranted.
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        fail(permissions)
                    }

                    override fun onDenied(permissions: List<String>, all: Boolean) {
                        super.onDenied(permissions, all)
                        fail(permissions)
                    }
                })
        }
    }
}
