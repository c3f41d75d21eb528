/*
 * A popup showing the font setting layout with a close icon and two option buttons, each wired to
 * its own debounced listener. Choosing an option passes 1 or 2 to callback and then dismisses the
 * popup. The close icon only dismisses. Showing and dismissing both use a scale animation with a
 * default config.
 */
package com.jalrotro.richway.font.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogFontSettingBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import razerdp.basepopup.BasePopupWindow

class FontSettingDialog(context: Context, val callback: (Int) -> Unit): BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, and reading it earlier throws.
     */
    lateinit var binding: DialogFontSettingBinding

    init {
        setContentView(R.layout.dialog_font_setting)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Binds to the view inflated from dialog_font_setting, so the binding's fields match that
        // layout.
        binding = DialogFontSettingBinding.bind(contentView)
        binding.ivClose.setOnClickListener(CloseClickListener(binding.ivClose, this))
        binding.button1.setOnClickListener(FirstOptionClickListener(binding.button1, this))
        binding.button2.setOnClickListener(SecondOptionClickListener(binding.button2, this))
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }
}
