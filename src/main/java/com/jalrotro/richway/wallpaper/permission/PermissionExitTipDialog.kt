/*
 * Shows a modal tip with close, cancel and confirm controls over a dark translucent backdrop, and
 * tapping outside does not close it. Each control has its own 400 ms debounce, stored in that
 * view's tag. Close only dismisses the tip. Cancel and confirm dismiss it and then run their
 * callbacks, which do nothing by default.
 */
package com.jalrotro.richway.wallpaper.permission

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import app.ui.binding.DialogPermissionExitTipBinding
import razerdp.basepopup.BasePopupWindow

class PermissionExitTipDialog(
    context: Context,
    val confirm: () -> Unit = {},
    val cancel: () -> Unit = {}
) : BasePopupWindow(context) {

    lateinit var binding: DialogPermissionExitTipBinding

    init {
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_permission_exit_tip)
        // The ARGB value is black at alpha 0x66, about 40% opacity.
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogPermissionExitTipBinding.bind(contentView)
        val ivShut = binding.ivShut
        ivShut.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = ivShut.tag as? Long
            // Ignore clicks within 400 ms of the previous one
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivShut.tag = currentTimeMillis
                // Closes without running cancel or confirm.
                dismiss()
            }
        }
        val tvCancel = binding.tvCancel
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvCancel.tag as? Long
            // Same 400 ms guard as ivShut. cancel runs only for an accepted click, after dismiss().
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvCancel.tag = currentTimeMillis
                dismiss()
                cancel.invoke()
            }
        }
        val tvConfirm = binding.tvConfirm
        // Each button keeps its own tag, so a quick tap on tvCancel does not block a following tap
        // on tvConfirm.
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvConfirm.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvConfirm.tag = currentTimeMillis
                dismiss()
                confirm.invoke()
            }
        }
    }

    // These setters use binding, which is set only in onViewCreated. Calling them before that throws
    // UninitializedPropertyAccessException.
    fun setSubtitleText(content: String): PermissionExitTipDialog {
        binding.tvContent.text = content
        return this
    }

    // The default label is read from resources at call time, so calling setCancelText() with no
    // argument restores the standard text.
    fun setCancelText(content: String = context.getString(R.string.cancel)): PermissionExitTipDialog {
        binding.tvCancel.text = content
        return this
    }

    fun setConfirmText(content: String = context.getString(R.string.confirm)): PermissionExitTipDialog {
        binding.tvConfirm.text = content
        return this
    }

    override fun onCreateDismissAnimation(): Animation {
        // Both animations are plain fades using the default AlphaConfig, and no duration is set
        // here.
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toShow()
    }
}
