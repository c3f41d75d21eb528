/*
 * Guides the user to turn on a permission by hand and greys out the row. In a coroutine bound to
 * the dialog's content view, it opens power-saving settings and passes a callback that rebinds the
 * row. After 500 ms it launches the tip activity for the first permission. After another 1000 ms
 * it tints the row's name and icon #CCCCCC and hides the Lottie view.
 */
package com.jalrotro.richway.wallpaper.callshow

import com.drake.brv.BindingAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import app.permission.RomPermissions

/**
 *  跳转到设置页面，引导用户手动打开权限，
 *  并将对应item状态变灰色
 */
class ShowDisabledItemAction(
    private val dialog: CallShowCheckDialog,
    private val holder: BindingAdapter.BindingViewHolder,
    private val animationView: LottieAnimationView,
    private val adapter: BindingAdapter,
    private val permissions: List<String>
) : () -> Unit {
    override fun invoke() {
        dialog.contentView.scopeNetLife {
            RomPermissions.openPowerSavingSettings(holder.context as Activity) {
                adapter.notifyItemChanged(holder.position)
            }
            delay(500)
            holder.context.startActivity(
                Intent(
                    holder.context,
                    PermissionTipActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Needs a non-empty permissions list, since first() throws on an empty one;
                    // only that entry reaches the tip page, under "name".
                    putExtra("name", permissions.first())
                })

            delay(1000)
            holder.findView<TextView>(R.id.item_name)
                .setTextColor(Color.parseColor("#CCCCCC"))
            // SRC_IN replaces the icon's colours with #CCCCCC but keeps its alpha shape.
            holder.findView<ImageView>(R.id.item_icon).setColorFilter(
                Color.parseColor("#CCCCCC"),
                PorterDuff.Mode.SRC_IN
            )
            animationView.visibility = View.GONE
        }
    }
}
