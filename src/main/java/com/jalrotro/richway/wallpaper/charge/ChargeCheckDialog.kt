package com.jalrotro.richway.wallpaper.charge

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.view.View
import app.kvstore.AppSettings
import app.permission.RomPermissions
import app.ui.binding.ChargeCheckBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.wallpaper.callshow.PermissionItemBinder
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow

/**
 * Gap (RULES_GAPS): the charging-animation permission check, opened from the settings screen's
 * charge entry after PermissionDialog. Lists what the charging screen needs and is still missing
 * (battery optimisation, overlay, auto-start: the plain entries ChargeRequestDialog builds) and
 * walks them with Open.
 */
class ChargeCheckDialog(context: Context) : BasePopupWindow(context) {
    val permissionList = mutableListOf<PermissionModel>().apply {
        if (!XXPermissions.isGranted(context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            add(PermissionModel(R.drawable.ic_charge_power, "优化省电权限", listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)))
        }
        if (!XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            add(PermissionModel(R.drawable.ic_charge_alert, "悬浮窗权限", listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)))
        }
        if (!AppSettings.selfStartPermission2) {
            add(PermissionModel(R.drawable.ic_charge_satrt, "自启动权限", listOf("self_start_permission")))
        }
    }
    var currentIndex = 0
    lateinit var binding: ChargeCheckBinding

    init {
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_charge_check)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = ChargeCheckBinding.bind(contentView)
        binding.recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind(PermissionItemBinder)
            onClick(R.id.layout_item_permission) {
                currentIndex = modelPosition
                startCheck()
            }
        }.models = permissionList
        binding.close.setOnClickListener { dismiss() }
        binding.open.setOnClickListener { startCheck() }
    }

    /** Requests the entry at currentIndex; a grant moves on to the next one. */
    fun startCheck() {
        if (currentIndex >= permissionList.size) {
            dismiss()
            return
        }
        val permissions = permissionList[currentIndex].permissions
        val refresh = {
            binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
        }
        if (permissions.first() == "self_start_permission") {
            RomPermissions.openAutoStartSettings(context) {
                AppSettings.selfStartPermission2 = true
                refresh()
                currentIndex++
            }
            return
        }
        XXPermissions.with(context).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, allGranted: Boolean) {
                refresh()
                if (allGranted) currentIndex++
            }

            override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                refresh()
            }
        })
    }
}
