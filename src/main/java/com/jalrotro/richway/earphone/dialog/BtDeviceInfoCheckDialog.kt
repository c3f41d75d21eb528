/*
 * Shows a bottom popup that slides in and out, starts the tip view's animation once the content
 * view is bound, and closes when the action text is tapped.
 */
package com.jalrotro.richway.earphone.dialog

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import app.ui.binding.BtCheckDialogBinding
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

class BtDeviceInfoCheckDialog(
    val activity: FragmentActivity
) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.dialog_bt_check)
    }

    override fun onViewCreated(contentView: View) {
        binding = BtCheckDialogBinding.bind(contentView)
        binding.ivTip.playAnimation()
        binding.tvAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignore taps that come within 400 ms of the last accepted one
                val now = System.currentTimeMillis()
                // The view's tag stores the time of the last accepted tap. A fresh view has no
                // Long tag, so 0 is used and the first tap always passes.
                val lastTime = v.tag as? Long ?: 0L
                if (now - lastTime > 400) {
                    v.tag = now
                    dismiss()
                }
            }
        })
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    /**
     * Set only in onViewCreated, so reading it before the content view is created throws.
     */
    lateinit var binding: BtCheckDialogBinding
}
