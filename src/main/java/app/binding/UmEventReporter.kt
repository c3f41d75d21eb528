/*
 * Sends analytics events and user properties through MobclickAgent. Event reports build a map of
 * string keys from their model and pass it to MobclickAgent.onEvent with the application context
 * and the event's value string. They then log the same map as JSON under the UmPoint tag. The
 * wallpaper reports turn the item's type into a category label and go through reportModuleEvent.
 * reportLogin and reportUserInfo read AppSettings at call time and push profile fields through
 * setUserProfile.
 */
package app.binding

import android.util.Log
import app.kvstore.AppSettings
import com.blankj.utilcode.util.GsonUtils
import com.jalrotro.richway.App
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.AdEventModel
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.OrderEventModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.jalrotro.richway.utils.SearchWallEventModel
import com.jalrotro.richway.utils.UmEvent
import com.umeng.analytics.MobclickAgent

object UmEventReporter {
    val instance: UmEventReporter get() = this

    /**
     * 上报事件
     * @param event 事件类型
     * @param adEventModel 事件数据模型
     */
    fun reportAdEvent(event: UmEvent, adEventModel: AdEventModel) {
        // These keys are sent as the event parameters, and the same map instance is logged right
        // after, so the log shows exactly what was passed.
        val map = mapOf(
            "ad_type" to adEventModel.ad_type,
            "ad_name" to adEventModel.ad_name,
            "ad_id" to adEventModel.ad_id,
            "ecpm" to adEventModel.ecpm,
            "error" to adEventModel.error
        )
        MobclickAgent.onEvent(App.context, event.value, map)
        Log.d("UmPoint", "事件上报: ${event.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun generateTrackingId(): String {
        // Joins userId2 and the current epoch milliseconds, e.g. user 42 at time 1000 gives
        // 42-1000. Two calls in the same millisecond for the same user return equal ids.
        return "${AppSettings.instance.userId2}-${System.currentTimeMillis()}"
    }

    fun reportLogin(isLogin: Boolean, loginType: String) {
        val appSettings = AppSettings.instance
        // Sets the login-only properties first, then the same name, gender and membership fields
        // that reportUserInfo sets.
        setUserProfile(UmUserProperty.PUID, appSettings.userId2)
        setUserProfile(UmUserProperty.IS_LOGIN, isLogin)
        setUserProfile(UmUserProperty.LOGIN_TYPE, loginType)
        setUserProfile(UmUserProperty.NAME, appSettings.userInfo.nickName)
        // Only sexPreference 1 maps to 男; every other value, including any default, reports 女.
        val gender = if (appSettings.userInfo.sexPreference == 1) "男" else "女"
        setUserProfile(UmUserProperty.SEX, gender)
        // memberLevel is compared as a string: 2 is monthly, 5 is permanent, and any other value
        // or format reports non-member.
        val vipStatus = when (appSettings.memberLevel) {
            "2" -> "月度会员"
            "5" -> "永久会员"
            else -> "非会员"
        }
        setUserProfile(UmUserProperty.VIP_STATUS, vipStatus)
    }

    fun reportPageView(data: PageViewModel) {
        // isVip is nullable: null sends an empty module_price, true sends VIP and false sends 普通.
        val moduleType = when (data.isVip) {
            null -> ""
            true -> "VIP"
            else -> "普通"
        }
        // page_break is 1 for a page load and empty otherwise, so the key is always present.
        val map = mapOf(
            "page_title" to data.pageTitle,
            "page_subcategory" to data.pageSubcategory,
            "page_maincategory" to data.pageMaincategory,
            "page_break" to (if (data.isPageLoad) "1" else ""),
            "module_title" to data.moduleTitle,
            "module_id" to data.moduleId,
            "module_price" to moduleType
        )
        MobclickAgent.onEvent(App.context, UmEvent.PAGE_VIEWS.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.PAGE_VIEWS.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportOrderEvent(event: UmEvent, data: OrderEventModel) {
        // amount is sent as its string form.
        val map = mapOf(
            "item" to data.item,
            "amount" to data.amount.toString(),
            "scene" to data.scene,
            "module_title" to data.module_title,
            "module_id" to data.module_id
        )
        MobclickAgent.onEvent(App.context, event.value, map)
        Log.d("UmPoint", "事件上报: ${event.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportPermissionCheckComplete(moduleType: String) {
        // All four permission reporters send the same single module_type parameter and differ only
        // in the event.
        val map = mapOf(
            "module_type" to moduleType
        )
        MobclickAgent.onEvent(App.context, UmEvent.PERMISSION_CHECK_COMPLETE.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.PERMISSION_CHECK_COMPLETE.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportPermissionCheckPopup(moduleType: String) {
        val map = mapOf(
            "module_type" to moduleType
        )
        MobclickAgent.onEvent(App.context, UmEvent.PERMISSION_CHECK_POPUP.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.PERMISSION_CHECK_POPUP.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportPermissionComplete(moduleType: String) {
        val map = mapOf(
            "module_type" to moduleType
        )
        MobclickAgent.onEvent(App.context, UmEvent.PERMISSION_COMPLETE.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.PERMISSION_COMPLETE.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportPermissionPopup(moduleType: String) {
        val map = mapOf(
            "module_type" to moduleType
        )
        MobclickAgent.onEvent(App.context, UmEvent.PERMISSION_POPUP.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.PERMISSION_POPUP.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportRewardUnlock(sceneOriginModel: SceneOriginModel) {
        val map = mapOf(
            "scene" to sceneOriginModel.scene,
            "module_title" to sceneOriginModel.module_title,
            "module_id" to sceneOriginModel.module_id
        )
        MobclickAgent.onEvent(App.context, UmEvent.REWARD_UNLOCK.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.REWARD_UNLOCK.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportSearchWallpaper(data: SearchWallEventModel) {
        // number and source are sent through toString.
        val map = mapOf(
            "keyword" to data.keyword,
            "number" to data.number.toString(),
            "source" to data.source.toString(),
            "tracking_id" to data.tracking_id,
            "type" to data.type
        )
        MobclickAgent.onEvent(App.context, UmEvent.SEARCH_WALLPAPER.value, map)
        Log.d("UmPoint", "事件上报: ${UmEvent.SEARCH_WALLPAPER.value} 参数: ${GsonUtils.toJson(map)}")
    }

    fun reportSetWallpaperClick(trackId: String, item: WallpaperModel) {
        // Type codes 0 to 3, 8 and 9 get a label; any other code sends an empty module_category.
        val category = when (item.type) {
            0 -> "静态壁纸"
            1 -> "动态壁纸"
            2 -> "动态-双屏互动"
            3 -> "动态-3D重力"
            8 -> "情侣壁纸"
            9 -> "动态-敲击木鱼"
            else -> ""
        }
        val modelData = ModuleSettingModel(item.name, item.id.toString(), category, item.vipFlag, trackId)
        reportModuleEvent(UmEvent.SET_WALLPAPER_CLICK, modelData)
    }

    fun reportSetWallpaperSuccess(trackId: String, item: WallpaperModel) {
        // Type codes 0 to 3 and 8 get a label; any other code, including 9, sends an empty
        // module_category.
        val category = when (item.type) {
            0 -> "静态壁纸"
            1 -> "动态壁纸"
            2 -> "动态-双屏互动"
            3 -> "动态-3D重力"
            8 -> "情侣壁纸"
            else -> ""
        }
        val modelData = ModuleSettingModel(item.name, item.id.toString(), category, item.vipFlag, trackId)
        reportModuleEvent(UmEvent.SET_WALLPAPER_SUCCESS, modelData)
    }

    /**
     * Shared sink for the wallpaper-setting events: isVip becomes VIP or 普通, and the caller's
     * tracking id goes in as tracking_id.
     */
    fun reportModuleEvent(event: UmEvent, data: ModuleSettingModel) {
        // module_category: 静态壁纸/动态壁纸
        val map = mapOf(
            "module_title" to data.moduleTitle,
            "module_id" to data.moduleId,
            "module_category" to data.moduleCategory,
            "module_price" to (if (data.isVip) "VIP" else "普通"),
            "tracking_id" to data.trackId
        )
        MobclickAgent.onEvent(App.context, event.value, map)
        Log.d("UmPoint", "事件上报: ${event.value} 参数: ${GsonUtils.toJson(map)}")
    }

    /**
     * 上报用户设置ID
     * @param umUserEvent 用户事件
     * @param value 事件值
     */
    fun setUserProfile(umUserEvent: UmUserProperty, value: Any) {
        // Keyed by the enum's value string; the value is passed as given, so callers send a
        // Boolean or a String.
        MobclickAgent.userProfile(umUserEvent.value, value)
    }

    /**
     * 每次操作都是最新的用户设置
     */
    fun reportUserInfo() {
        // Re-reads AppSettings on each call and sends only name, gender and membership, without
        // puid or the login fields.
        val appSettings = AppSettings.instance
        setUserProfile(UmUserProperty.NAME, appSettings.userInfo.nickName)
        val gender = if (appSettings.userInfo.sexPreference == 1) "男" else "女"
        setUserProfile(UmUserProperty.SEX, gender)
        val vipStatus = when (appSettings.memberLevel) {
            "2" -> "月度会员"
            "5" -> "永久会员"
            else -> "非会员"
        }
        setUserProfile(UmUserProperty.VIP_STATUS, vipStatus)
    }

}
