/*
 * Greys out the row at the dialog's current check index and hides the given animation. Once
 * RomPermissions reports every permission held, it waits 500 ms, then reports a completion event,
 * shows a toast and dismisses the dialog.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import app.binding.UmEventReporter
import app.permission.RomPermissions
import tip.TipToast

class PermissionStateResetAction(
    private val dialog: CallShowCheckDialog,
    private val animationView: LottieAnimationView?
) : () -> Unit {
    override fun invoke() {
        // findViewByPosition returns null for a row that is not laid out, and the greying is then
        // skipped.
        val holder = dialog.binding.recyclerView.layoutManager?.findViewByPosition(dialog.checkIndex)
        if (holder != null) {
            holder.findViewById<TextView>(R.id.item_name)?.setTextColor(Color.parseColor("#CCCCCC"))
            holder.findViewById<ImageView>(R.id.item_icon)?.setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
        }
        animationView?.visibility = View.GONE
        val context = dialog.context
        // When this is false the dialog stays open and nothing further happens here.
        if (RomPermissions.hasAllPermissions(context)) {
            dialog.contentView.scopeNetLife {
                delay(500)
                UmEventReporter.reportPermissionCheckComplete("来电秀")
                // The dialog's context must be a BaseActivity, or the cast throws.
                TipToast.showActivityToast(context as BaseActivity<*>, "检查完成")
                dialog.dismiss()
            }
        }
    }
}
