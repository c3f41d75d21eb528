package com.jalrotro.richway.mine.other

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogToQqBinding
import de.a_2
import de.c_2
import razerdp.basepopup.BasePopupWindow

class ToCallUsDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: DialogToQqBinding
    /**
     * Tapping confirm before setOnConfirmListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: () -> Unit
    init {
        setContentView(R.layout.dialog_to_qq)
        a0(false)
    }

    override fun L(contentView: View) {
        // binding is assigned only here, so it cannot be read before this callback has received
        // the content view.
        binding = DialogToQqBinding.bind(contentView)
        binding.ivShut.setOnClickListener { e() }
        binding.tvSingleConfirm.setOnClickListener {
            listener()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun u(): Animation {
        return c_2.a().b(a_2()).e()
    }

    override fun y(): Animation {
        return c_2.a().b(a_2()).g()
    }
}
