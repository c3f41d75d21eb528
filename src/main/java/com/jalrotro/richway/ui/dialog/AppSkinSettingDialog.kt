/*
 * Lets the user toggle two skin flags and set an alpha value on a caller-supplied APPSkinSetting.
 * Every change is written straight into that object and reported through the optional listener.
 * onViewCreated copies the current flags and alpha into the views and then wires the handlers.
 * Each toggle handler flips the switch's selected state first and then copies that state into the
 * setting, so the view decides the stored value. Tapping outside closes the popup, which fades in
 * and out.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import com.jalrotro.richway.net.model.APPSkinSetting
import com.xcs.ttwallpaper.R
import databinding.DialogAppSkinSettingBinding
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor's object is mutated in place, so the caller holding it sees each change even if
 * no listener is set.
 */
class AppSkinSettingDialog(context: Context, var mSkinSetting: APPSkinSetting) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_app_skin_setting)
        setOutSideDismiss(true)
    }

    private lateinit var binding: DialogAppSkinSettingBinding
    /**
     * Stays null until setListener is called; every call site uses a safe call, so earlier changes
     * are stored but not reported.
     */
    private var listener: ((APPSkinSetting) -> Unit)? = null
    override fun onViewCreated(contentView: View) {
        binding = DialogAppSkinSettingBinding.bind(contentView)
        binding.qqSkinSwitch.isSelected = mSkinSetting.isQQSkin
        binding.wxSkinSwitch.isSelected = mSkinSetting.isWXSkin
        // Fires only if setListener ran before the views were created, and then reports the
        // setting as loaded, before any user change.
        listener?.invoke(mSkinSetting)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.qqSkinSwitch.setOnClickListener(::onQqSkinClicked)
        binding.qqSkinLabel.setOnClickListener(::onQqSkinLabelClicked)
        binding.wxSkinSwitch.setOnClickListener(::onWxSkinClicked)
        binding.wxSkinLabel.setOnClickListener(::onWxSkinLabelClicked)

        // The progress is set before the change listener is attached, so this initial value is
        // neither reported nor clamped.
        binding.alphaSeekBar.progress  = mSkinSetting.alpha
        binding.alphaText.text = context.resources.getString(R.string.skin_transparency, binding.alphaSeekBar.progress)
        binding.alphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.alphaText.text = context.resources.getString(R.string.skin_transparency, progress)
                // The label shows the raw progress, but the stored value is clamped to 15..85. For
                // example, progress 90 shows 90 and stores 85, while progress 5 stores 15.
                // fromUser is ignored, so programmatic progress changes are stored too.
                val value = if(progress > 85) 85 else if(progress < 15) 15 else progress
                mSkinSetting.alpha = value
                listener?.invoke(mSkinSetting)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Both animations are plain fades built from a default AlphaConfig.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toDismiss()
    }

    fun setListener(listener: (APPSkinSetting) -> Unit) {
        this.listener = listener
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onQqSkinClicked(view: View) {
        // The switch and its label run the same toggle, so tapping either one flips the flag once.
        binding.qqSkinSwitch.isSelected = !binding.qqSkinSwitch.isSelected
        mSkinSetting.isQQSkin = binding.qqSkinSwitch.isSelected
        listener?.invoke(mSkinSetting)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onQqSkinLabelClicked(view: View) {
        binding.qqSkinSwitch.isSelected = !binding.qqSkinSwitch.isSelected
        mSkinSetting.isQQSkin = binding.qqSkinSwitch.isSelected
        listener?.invoke(mSkinSetting)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onWxSkinClicked(view: View) {
        // Same toggle as the QQ pair, applied to the WX switch and its flag.
        binding.wxSkinSwitch.isSelected = !binding.wxSkinSwitch.isSelected
        mSkinSetting.isWXSkin = binding.wxSkinSwitch.isSelected
        listener?.invoke(mSkinSetting)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onWxSkinLabelClicked(view: View) {
        binding.wxSkinSwitch.isSelected = !binding.wxSkinSwitch.isSelected
        mSkinSetting.isWXSkin = binding.wxSkinSwitch.isSelected
        listener?.invoke(mSkinSetting)
    }
}
