package com.jalrotro.richway.font.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogFontSettingBinding
import de.c_2
import de.f_2
import razerdp.basepopup.BasePopupWindow

/**
 * callback gets 1 from button1 and 2 from button2; closing through ivClose dismisses without
 * calling it.
 */
class FontSettingDialog(context: Context, val callback: (Int) -> Unit): BasePopupWindow(context) {
    lateinit var binding: DialogFontSettingBinding

    init {
        setContentView(R.layout.dialog_font_setting)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // binding is lateinit and set only here, so reading it before the view is created throws.
        binding = DialogFontSettingBinding.bind(contentView)
        binding.ivClose.setOnClickListener(CloseClickListener(binding.ivClose, this))
        binding.button1.setOnClickListener(FirstOptionClickListener(binding.button1, this))
        binding.button2.setOnClickListener(SecondOptionClickListener(binding.button2, this))
    }

    override fun onCreateDismissAnimation(): Animation {
        return c_2.a().c(f_2()).e()
    }

    override fun onCreateShowAnimation(): Animation {
        return c_2.a().c(f_2()).g()
    }
}
