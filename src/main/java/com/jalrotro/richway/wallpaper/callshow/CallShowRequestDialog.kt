package com.jalrotro.richway.wallpaper.callshow

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.view.View
import app.kvstore.AppSettings
import app.permission.RomPermissions
import app.ui.binding.CallShowRequestDialogBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow

/**
 * Gap (RULES_GAPS): the call-show permission request, opened by CallShowDetailActivity when a
 * video is chosen without every permission. Lists what is still missing (the entries
 * CallShowCheckDialog checks) and walks them with Open; once nothing is missing the activity
 * saves the call-show config, which dismisses this dialog (dismissDialog).
 */
class CallShowRequestDialog(context: Context) : BasePopupWindow(context) {
    private val phone = listOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
        Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE
    )
    val permissionList = mutableListOf<PermissionModel>().apply {
        if (!XXPermissions.isGranted(context, phone)) {
            add(PermissionModel(R.drawable.icon_call_contact, "电话相关权限", phone))
        }
        listOf(
            Triple(R.drawable.ic_charge_power, "优化省电权限", Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS),
            Triple(R.drawable.ic_system_setting, "系统设置权限", Manifest.permission.WRITE_SETTINGS),
            Triple(R.drawable.ic_charge_alert, "悬浮窗权限", Manifest.permission.SYSTEM_ALERT_WINDOW),
        ).forEach { (icon, title, permission) ->
            if (!XXPermissions.isGranted(context, permission)) add(PermissionModel(icon, title, listOf(permission)))
        }
        if (!AppSettings.selfStartPermission2) {
            add(PermissionModel(R.drawable.ic_charge_satrt, "自启动权限", listOf("self_start_permission")))
        }
    }
    var currentIndex = 0
    lateinit var binding: CallShowRequestDialogBinding

    init {
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_callshow_request)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = CallShowRequestDialogBinding.bind(contentView)
        binding.recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind(PermissionItemBinder)
            onClick(R.id.layout_item_permission) {
                currentIndex = modelPosition
                startCheck()
            }
        }.models = permissionList
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvOpen.setOnClickListener { startCheck() }
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }

    /** Requests the entry at currentIndex; past the last one the call show is saved. */
    fun startCheck() {
        if (currentIndex >= permissionList.size) {
            (context as? CallShowDetailActivity)?.saveCallShowConfig()
            return
        }
        val permissions = permissionList[currentIndex].permissions
        val next = {
            binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
            currentIndex++
        }
        if (permissions.first() == "self_start_permission") {
            RomPermissions.openAutoStartSettings(context) {
                AppSettings.selfStartPermission2 = true
                next()
            }
            return
        }
        XXPermissions.with(context).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, allGranted: Boolean) {
                if (allGranted) next()
            }

            override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
            }
        })
    }
}
