package com.jalrotro.richway.wallpaper.skin

import android.Manifest
import android.content.Context
import android.view.View
import app.ui.binding.DialogSkinCheckBinding
import com.jalrotro.richway.wallpaper.permission.PermissionCheckPopup
import com.xcs.ttwallpaper.R

/**
 * The app-skin permission check, opened from the skin list's and the settings screen's permission
 * buttons. Lists what the skin overlay needs and is still missing (the same entries
 * SkinRequestDialog builds) and walks them with Open.
 */
class SkinCheckDialog(context: Context) : PermissionCheckPopup(
    context, R.layout.dialog_skin_check, missing(
        context,
        Triple(R.drawable.ic_charge_alert, "悬浮窗权限", listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)),
        Triple(R.drawable.ic_charge_record, "查看应用使用情况权限", listOf(Manifest.permission.PACKAGE_USAGE_STATS)),
    )
) {
    override fun views(contentView: View) =
        DialogSkinCheckBinding.bind(contentView).run { Triple(recyclerView, ivClose, tvOpen) }
}
