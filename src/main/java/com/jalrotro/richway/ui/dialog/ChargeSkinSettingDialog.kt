/*
 * Offers two on/off choices, voice and orSet, for the charge settings, and saves each change
 * through SettingsHolder at once. onViewCreated loads the setting once and mirrors its two flags
 * into local booleans. The update methods then push each boolean into a pair of buttons' selected
 * states and into the setting, then save it. Each button and its label share one handler, and only
 * voice changes reach the listener.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig
import com.jalrotro.richway.net.api.ChargeDetailApi
import com.xcs.ttwallpaper.R
import databinding.DialogChargeSkinSettingBinding
import razerdp.basepopup.BasePopupWindow
import config.SettingsHolder

class ChargeSkinSettingDialog(context: Context) : BasePopupWindow(context) {
    private lateinit var mSetting: ChargeDetailApi.ChargeSet
    private var listener: ((ChargeDetailApi.ChargeSet) -> Unit)? = null
    private lateinit var binding: DialogChargeSkinSettingBinding
    private var voiceEnabled = false
    private var orSetEnabled = false

    init {
        setContentView(R.layout.dialog_charge_skin_setting)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        // The setting is read only the first time views are created; if views are created again,
        // the object kept from before is reused.
        if (!this::mSetting.isInitialized) {
            mSetting = SettingsHolder.getChargeSet()
        }
        voiceEnabled = mSetting.chargeVoice
        orSetEnabled = mSetting.orSet
        binding = DialogChargeSkinSettingBinding.bind(contentView)
        // Both update calls also save, so opening the dialog writes the loaded values back once
        // before any click. The listener is called here only if it was set before the views were
        // created.
        updateVoiceViews()
        updateOrSetViews()
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.voiceOnButton.setOnClickListener(::onVoiceOnClicked)
        binding.voiceOnLabel.setOnClickListener(::onVoiceOnClicked)
        binding.voiceOffButton.setOnClickListener(::onVoiceOffClicked)
        binding.voiceOffLabel.setOnClickListener(::onVoiceOffClicked)
        binding.orSetOffButton.setOnClickListener(::onOrSetOffClicked)
        binding.orSetOffLabel.setOnClickListener(::onOrSetOffClicked)
        binding.orSetOnButton.setOnClickListener(::onOrSetOnClicked)
        binding.orSetOnLabel.setOnClickListener(::onOrSetOnClicked)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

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

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVoiceOnClicked(view: View) {
        // The guard makes a tap on the already chosen option a no-op, so it triggers no save and
        // no callback.
        if(!voiceEnabled) {
            voiceEnabled = true
            updateVoiceViews()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVoiceOffClicked(view: View) {
        if(voiceEnabled) {
            voiceEnabled = false
            updateVoiceViews()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOrSetOffClicked(view: View) {
        if(orSetEnabled) {
            orSetEnabled = false
            updateOrSetViews()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOrSetOnClicked(view: View) {
        if(!orSetEnabled) {
            orSetEnabled = true
            updateOrSetViews()
        }
    }

    private fun updateVoiceViews() {
        // Exactly one button of the pair is selected: voiceEnabled true selects the on button and
        // clears the off button, and false does the reverse.
        binding.voiceOnButton.isSelected = voiceEnabled
        binding.voiceOffButton.isSelected = !voiceEnabled
        mSetting.chargeVoice = voiceEnabled
        SettingsHolder.saveChargeSet(mSetting)
        listener?.invoke(mSetting)
    }

    private fun updateOrSetViews() {
        binding.orSetOffButton.isSelected = !orSetEnabled
        binding.orSetOnButton.isSelected = orSetEnabled
        mSetting.orSet = orSetEnabled
        // Unlike updateVoiceViews, this saves but never calls the listener.
        SettingsHolder.saveChargeSet(mSetting)
    }

    /**
     * The listener receives the same object that is saved, not a copy made for it.
     */
    fun setListener(listener:(ChargeDetailApi.ChargeSet) -> Unit) {
        this.listener = listener
    }
}
