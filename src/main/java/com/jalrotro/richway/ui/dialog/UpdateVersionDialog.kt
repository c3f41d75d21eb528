/*
 * Update prompt whose tip text is formatted from a string resource with the stored version string.
 * Its update button closes the popup before running the callback.
 */
package com.jalrotro.richway.ui.dialog

import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import app.ui.binding.UpdateVersionBinding
import razerdp.basepopup.BasePopupWindow

class UpdateVersionDialog protected constructor() : BasePopupWindow(null as android.content.Context?, 0, 0) {

    lateinit var binding: UpdateVersionBinding

    private var version: String? = null

    private lateinit var listener: () -> Unit

    init {
        setContentView(R.layout.dialog_update_version)
    }

    override fun onViewCreated(contentView: View) {
        // The text is set each time the view is bound, using the version value held at that
        // moment.
        binding = UpdateVersionBinding.bind(contentView)
        binding.tvTips.text = contentView.resources.getString(
            R.string.version_tips,
            version
        )
        // The popup is dismissed before the callback runs; the lateinit listener must be assigned
        // by this tap, or accessing it throws.
        binding.tvToUpdate.setOnClickListener {
            dismiss()
            listener.invoke()
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
