package com.jalrotro.richway.ui.dialog

import android.view.View
import android.view.animation.Animation
import animation.AnimationBuilder
import animation.FadeEffect
import com.xcs.ttwallpaper.R
import app.ui.binding.UpdateVersionBinding
import razerdp.basepopup.BasePopupWindow

class UpdateVersionDialog protected constructor() : BasePopupWindow(null, 0, 0, 0) {

    lateinit var binding: UpdateVersionBinding

    private var version: String? = null

    private lateinit var listener: () -> Unit

    override fun onViewCreated(contentView: View) {
        binding = UpdateVersionBinding.bind(contentView)
        binding.tvTips.text = contentView.resources.getString(
            R.string.version_tips,
            version
        )
        binding.tvToUpdate.setOnClickListener {
            dismiss()
            listener.invoke()
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationBuilder.create().with(FadeEffect()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationBuilder.create().with(FadeEffect()).toDismiss()
    }
}
