/*
 * Binds each row of the permission check list: icon, title, and whether the row looks granted.
 * Granted rows get grey text and a grey SRC_IN icon filter, while missing rows get darker text and
 * no filter. onBackPressed in the dialog reads that filter. Every bind hides the status animation,
 * so refreshing a row clears the spinner that startCheck started.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drake.brv.BindingAdapter
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import app.ui.binding.PermissionItemBinding2
import app.permission.RomPermissions
import app.binding.RomUtils
import java.lang.reflect.InvocationTargetException

object PermissionItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override operator fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The view binding is looked up once through its static bind(View) by reflection and
        // cached on the holder. If that call throws, the row is left unbound.
        val binding = if (holder.viewBinding == null) {
            try {
                (PermissionItemBinding2::class.java.getMethod("bind", View::class.java)
                    .invoke(
                        null, holder.itemView
                    ) as? PermissionItemBinding2).apply { holder.viewBinding = this }
            } catch (th: InvocationTargetException) {
                null
            }
        } else {
            holder.viewBinding as? PermissionItemBinding2
        } ?: return
        val item = holder.getModel<PermissionModel>()
        binding.itemIcon.setImageResource(item.icon)
        binding.itemName.text = item.title
        val itemStatusAni: LottieAnimationView = binding.itemStatus
        itemStatusAni.visibility = View.GONE
        // These three keys get no granted or missing styling here.
        when (item.permissions.first()) {
            "self_start_permission", "back_power_manage", "back_pop_permission" -> {}
            "lock_sow_permission" -> {
                // Mirrors the rule that created this row: MIUI uses the auto-start check, any
                // other ROM the Vivo lock screen check.
                val isAllowed = if (RomUtils.isMiui()) {
                    RomPermissions.isAutoStartAllowed(holder.context)
                } else {
                    RomPermissions.isVivoLockScreenAllowed(holder.context)
                }
                if (isAllowed) {
                    binding.itemName.setTextColor(Color.parseColor("#CCCCCC"))
                    binding.itemIcon.setColorFilter(
                        Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.itemName.setTextColor(Color.parseColor("#666666"))
                    binding.itemIcon.colorFilter = null
                }
            }

            else -> {
                // Every permission in the row's group must be granted for the row to look granted.
                if (XXPermissions.isGranted(holder.context, item.permissions)) {
                    binding.itemName.setTextColor(Color.parseColor("#CCCCCC"))
                    binding.itemIcon.setColorFilter(
                        Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.itemName.setTextColor(Color.parseColor("#666666"))
                    binding.itemIcon.colorFilter = null
                }
            }
        }

    }
}
