package com.jalrotro.richway.wallpaper.charge

import android.Manifest
import android.content.Context
import android.view.View
import app.ui.binding.ChargeCheckBinding
import com.jalrotro.richway.wallpaper.permission.PermissionCheckPopup
import com.xcs.ttwallpaper.R

/**
 * The charging-animation permission check, opened from the settings screen's charge entry after
 * PermissionDialog. Lists what the charging screen needs and is still missing (battery
 * optimisation, overlay, auto-start: the plain entries ChargeRequestDialog builds) and walks them
 * with Open.
 */
class ChargeCheckDialog(context: Context) : PermissionCheckPopup(
    context, R.layout.dialog_charge_check, missing(
        context,
        Triple(R.drawable.ic_charge_power, "优化省电权限", listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)),
        Triple(R.drawable.ic_charge_alert, "悬浮窗权限", listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)),
    )
) {
    override fun views(contentView: View) =
        ChargeCheckBinding.bind(contentView).run { Triple(recyclerView, close, open) }
}
