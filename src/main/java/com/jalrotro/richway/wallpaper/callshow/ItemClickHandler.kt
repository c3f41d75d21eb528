/*
 * Handles a tap on a permission row: it shows a Lottie loading animation on the row, waits, then
 * picks a path by the row's first permission string. Three named strings pass the context and a
 * callback object to a RomPermissions method and then open PermissionTipActivity. One opens
 * PermissionTipDialog. Any other list goes through a runtime permission request and then reports
 * back to the dialog.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import guide.PermissionInterceptor
import kotlinx.coroutines.delay
import com.hjq.permissions.XXPermissions
import app.permission.RomPermissions

class ItemClickHandler(
    private val dialog: CallShowCheckDialog,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        holder.run {
                // Runs inside a coroutine scope taken from the row's view, so the delay calls
                // suspend instead of blocking the main thread.
                itemView.scopeNetLife {
                // The bound model must be a PermissionModel, or the cast throws
                // ClassCastException.
                val permissions = (getModel() as PermissionModel).permissions
                val checkUI = findView(R.id.item_status) as LottieAnimationView
                checkUI.visibility = View.VISIBLE
                checkUI.setAnimation(R.raw.loading)
                checkUI.playAnimation()
                delay(500)
                // Only the first string picks the branch; an empty list makes first() throw
                // NoSuchElementException.
                when (permissions.first()) {
                    "self_start_permission" -> {
                        RomPermissions.openAutoStartSettings(context, CheckPermissionAction(holder, dialog))
                        delay(500)
                        // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a
                        // context that is not an Activity; the tip screen gets the permission
                        // string as its name extra.
                        context.startActivity(Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("name", permissions.first())
                        })
                        // After another second the row is greyed with #CCCCCC on text and icon and
                        // the loader is hidden, without reading back whether anything was granted.
                        delay(1000)
                        (findView(R.id.item_name) as TextView).setTextColor(Color.parseColor("#CCCCCC"))
                        (findView(R.id.item_icon) as ImageView).setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                        checkUI.visibility = View.GONE
                    }

                    "lock_sow_permission" -> {
                        // Unlike the neighbouring branches, this branch neither greys the row nor
                        // hides the loader in this coroutine.
                        RomPermissions.openBgPermissionEditor(context, NotifyItemChangedAction(adapter, holder))
                        delay(500)
                        context.startActivity(Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("name", permissions.first())
                        })
                    }

                    "back_pop_permission" -> {
                        RomPermissions.openSoftPermissionDetail(context, NotifyItemChangedSimpleAction(adapter, holder))
                        delay(500)
                        context.startActivity(Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("name", permissions.first())
                        })
                        delay(1000)
                        (findView(R.id.item_name) as TextView).setTextColor(Color.parseColor("#CCCCCC"))
                        (findView(R.id.item_icon) as ImageView).setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                        checkUI.visibility = View.GONE
                    }

                    "back_power_manage" -> {
                        // No further step runs here; the loader and row are passed on inside
                        // HideAnimationAction and ShowDisabledItemAction.
                        PermissionTipDialog(context).show(4, HideAnimationAction(checkUI), ShowDisabledItemAction(dialog, holder, checkUI, adapter, permissions))
                    }

                    else -> {
                        // Lists containing READ_CALL_LOG go through the dialog's PermissionHelper;
                        // every other list goes through XXPermissions, with a
                        // PermissionInterceptor wrapping the same helper.
                        if (permissions.contains(Manifest.permission.READ_CALL_LOG)) {
                            dialog.permissionHelper.requestPermissionsFrom(permissions, callback = NotifyAndShowTipAction(adapter, holder, dialog))
                        } else {
                            XXPermissions.with(context).permission(permissions).interceptor(PermissionInterceptor(dialog.permissionHelper, ItemPermissionResultHandler(adapter, holder, dialog))).request(PermissionCallbackImpl(adapter, holder))
                        }
                        // onPermissionsChecked follows 500 ms after the request is issued; this
                        // coroutine does not wait for either callback first.
                        delay(500)
                        dialog.onPermissionsChecked(permissions)
                    }
                }
            }
        }
    }
}
