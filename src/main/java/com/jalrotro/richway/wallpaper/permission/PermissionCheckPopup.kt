package com.jalrotro.richway.wallpaper.permission

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import app.permission.RomPermissions
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.wallpaper.callshow.PermissionItemBinder
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow

/**
 * The permission check popup that ChargeCheckDialog, SkinCheckDialog and CallShowRequestDialog show: the
 * entries still missing (bound by PermissionItemBinder), walked one by one with Open or a row tap, as
 * CallShowCheckDialog walks its own. Past the last entry it calls onAllChecked.
 */
abstract class PermissionCheckPopup(
    context: Context,
    layout: Int,
    val permissionList: MutableList<PermissionModel>,
) : BasePopupWindow(context) {
    var currentIndex = 0
    private var list: RecyclerView? = null

    init {
        setOutSideDismiss(false)
        setContentView(layout)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    /** The list, close and open views of the layout. */
    abstract fun views(contentView: View): Triple<RecyclerView, View, View>

    open fun onAllChecked() = dismiss()

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val (recyclerView, close, open) = views(contentView)
        list = recyclerView
        recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind(PermissionItemBinder)
            onClick(R.id.layout_item_permission) {
                currentIndex = modelPosition
                startCheck()
            }
        }.models = permissionList
        close.setOnClickListener { dismiss() }
        open.setOnClickListener { startCheck() }
    }

    /** Requests the entry at currentIndex; a grant moves on to the next one. */
    fun startCheck() {
        if (currentIndex >= permissionList.size) {
            onAllChecked()
            return
        }
        val permissions = permissionList[currentIndex].permissions
        val refresh = { list?.adapter?.notifyItemChanged(currentIndex) }
        if (permissions.first() == "self_start_permission") {
            RomPermissions.openAutoStartSettings(context) {
                AppSettings.selfStartPermission = true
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

    companion object {
        /** The given entries (icon, title, permissions) not yet granted, then auto-start if not yet opened. */
        fun missing(context: Context, vararg entries: Triple<Int, String, List<String>>) =
            entries.filterNot { XXPermissions.isGranted(context, it.third) }
                .mapTo(mutableListOf()) { PermissionModel(it.first, it.second, it.third) }
                .apply {
                    if (!AppSettings.selfStartPermission) {
                        add(PermissionModel(R.drawable.ic_charge_satrt, "自启动权限", listOf("self_start_permission")))
                    }
                }
    }
}
