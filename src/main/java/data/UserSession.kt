/*
 * Forwards each account and feature-switch read and write straight to a property of AppSettings
 * and keeps no state of its own, so a value set here is what the next reader of AppSettings sees.
 */
package data

import app.kvstore.AppSettings
import com.jalrotro.richway.net.latest.model.QQUserInfo
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WxUserInfo

/**
 * The account and the feature switches under the names the older settings screen (OtherActivity)
 * and CallRingDialog call, kept in the app's settings as the built screens keep them.
 */
object UserSession {
    fun getToken(): String = AppSettings.token
    fun setToken(token: String) { AppSettings.token = token }
    /**
     * Logged in means only that the stored token is non-empty; the user info is not checked.
     */
    fun isLoggedIn() = AppSettings.token.isNotEmpty()
    fun setUserInfo(info: UserInfo) { AppSettings.userInfo = info }
    /**
     * The login type is stored in AppSettings.userId, the same property that SettingsHolder.userId
     * reads and writes.
     */
    fun setLoginType(type: Int) { AppSettings.userId = type }
    fun setQqUserInfo(info: QQUserInfo) { AppSettings.qqUserInfo = info }
    fun setWxUserInfo(info: WxUserInfo) { AppSettings.wxUserInfo = info }
    fun getSex() = AppSettings.sexPreference

    fun isTransparentWallpaperEnabled() = AppSettings.transparentuse
    fun setTransparentWallpaperEnabled(on: Boolean) { AppSettings.transparentuse = on }
    fun isAppSkinEnabled() = AppSettings.skinSwitch
    fun setAppSkinEnabled(on: Boolean) { AppSettings.skinSwitch = on }
    fun isCallShowEnabled() = AppSettings.callShowSwitch
    fun setCallShowEnabled(on: Boolean) { AppSettings.callShowSwitch = on }
    fun isChargeAnimEnabled() = AppSettings.chargeSwitch
    fun setChargeAnimEnabled(on: Boolean) { AppSettings.chargeSwitch = on }
    fun isEarphoneAnimEnabled() = AppSettings.openEarphoneSwitch
    fun setEarphoneAnimEnabled(on: Boolean) { AppSettings.openEarphoneSwitch = on }
}
