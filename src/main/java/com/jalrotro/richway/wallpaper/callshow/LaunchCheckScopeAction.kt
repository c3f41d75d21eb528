/*
 * Callback that opens the power-saving settings and, half a second later, starts a tip activity
 * listing the given names, both inside a coroutine tied to the dialog's content view. The settings
 * call takes a callback that grays out the current item, hides the animation, advances the
 * dialog's index and calls nextStep, the same steps HighlightCurrentItemAction takes.
 */
package com.jalrotro.richway.wallpaper.callshow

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

internal class LaunchCheckScopeAction(
    private val dialog: CallShowCheckDialog,
    private val lottieView: LottieAnimationView?,
    private val names: List<String>
) : () -> Unit {
    override fun invoke() {
        dialog.contentView.scopeNetLife {
            // dialog.context is cast to Activity, so a dialog built on a non-Activity context
            // throws ClassCastException here.
            RomPermissions.openPowerSavingSettings(dialog.context as Activity) {
                val layoutManager = dialog.binding.recyclerView.layoutManager
                val currentHolderView = layoutManager?.findViewByPosition(dialog.currentIndex)

                if (currentHolderView != null) {
                    val colorHighlight = Color.parseColor("#CCCCCC")
                    currentHolderView.findViewById<TextView>(R.id.item_name)?.setTextColor(colorHighlight)
                    currentHolderView.findViewById<ImageView>(R.id.item_icon)
                        ?.setColorFilter(colorHighlight, PorterDuff.Mode.SRC_IN)
                }

                lottieView?.visibility = View.GONE
                dialog.currentIndex++
                dialog.nextStep()
            }

            delay(500)

            val intent = Intent(dialog.context, PermissionTipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // joinToString uses ", " as its separator, so names ["A", "B"] arrive as the extra
                // "A, B".
                putExtra("name", names.joinToString())
            }
            dialog.context.startActivity(intent)
        }
    }
}
