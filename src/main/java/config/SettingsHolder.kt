package config

import app.kvstore.AppSettings
import com.jalrotro.richway.net.api.ChargeDetailApi
import com.jalrotro.richway.net.model.APPSkinSetting

/**
 * The charging-screen and app-skin settings that ScreenActivity, ChargeSkinSettingDialog and
 * DIYSkinActivity read and write (one holder under the names each of them calls), kept in the app's settings store.
 */
class SettingsHolder {
    companion object {
        private const val CHARGE_SET = "charge_set"
        private const val SKIN_SETTING = "app_skin_setting"

        fun getChargeSetting(): ChargeDetailApi.ChargeSet =
            AppSettings.mmkv.decodeParcelable(CHARGE_SET, ChargeDetailApi.ChargeSet::class.java)
                ?: ChargeDetailApi.ChargeSet(null, false, false, false)

        fun getChargeSet() = getChargeSetting()
        fun loadChargeSetting() = getChargeSetting()
        fun saveChargeSet(setting: ChargeDetailApi.ChargeSet) = AppSettings.mmkv.encode(CHARGE_SET, setting)
        fun saveChargeSetting(setting: ChargeDetailApi.ChargeSet) = saveChargeSet(setting)

        fun getSkinSetting(): APPSkinSetting =
            AppSettings.mmkv.decodeParcelable(SKIN_SETTING, APPSkinSetting::class.java) ?: APPSkinSetting(videoPath = null)

        fun loadSkinSetting() = getSkinSetting()
        fun saveSkinSetting(setting: APPSkinSetting) = AppSettings.mmkv.encode(SKIN_SETTING, setting)
    }
}
