package config

import app.kvstore.AppSettings
import com.jalrotro.richway.net.api.ChargeDetailApi
import com.jalrotro.richway.net.model.APPSkinSetting
import com.jalrotro.richway.net.model.HomeData

/**
 * The charging-screen and app-skin settings that ScreenActivity, ChargeSkinSettingDialog and
 * DIYSkinActivity read and write (one holder under the names each of them calls), kept in the app's settings store;
 * also what RegisterService stores and the two paths of the dual wallpaper (the built dual wallpaper's config).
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

        var userId: Int
            get() = AppSettings.userId
            set(value) { AppSettings.userId = value }
        var showTitle: Boolean
            get() = AppSettings.mmkv.decodeBool("show_title", false)
            set(value) { AppSettings.mmkv.encode("show_title", value) }
        var homeData: HomeData
            get() = AppSettings.mmkv.decodeParcelable("home_data", HomeData::class.java) ?: HomeData(null, null, null, null, null, null)
            set(value) { AppSettings.mmkv.encode("home_data", value) }

        fun getPrimaryPath() = AppSettings.dualWallpaperConfig.url1
        fun getSecondaryPath() = AppSettings.dualWallpaperConfig.url2
        fun setPrimaryPath(path: String) { AppSettings.dualWallpaperConfig = AppSettings.dualWallpaperConfig.copy(url1 = path) }
        fun setSecondaryPath(path: String) { AppSettings.dualWallpaperConfig = AppSettings.dualWallpaperConfig.copy(url2 = path) }
    }
}
