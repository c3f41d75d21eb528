/*
 * Gates access to VIP materials. openMaterial runs the caller's block at once for members, for
 * debug builds, or for Play Store builds that still have free uses. Otherwise it sends the user to
 * the member detail screen or to a dialog that leads to payment through PayHelper or to a rewarded
 * ad. withRemainingFreeHint shows the same free-use comparison of hwFreeTimes against
 * huaWeiFreeNumber2 as a label.
 */
package app.material

import androidx.fragment.app.FragmentActivity
import app.ad.AdManager
import app.binding.AppUtil
import app.kvstore.AppSettings
import com.jalrotro.richway.member.ui.MemberAndRewardAdDialog
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.utils.SceneOriginModel
import kotlinx.coroutines.flow.MutableSharedFlow

object MaterialUnlocker {

    val unlockFlow = MutableSharedFlow<Int>()

    /** 免费试用剩余次数提示（剩余免费设置x次），无剩余次数时返回原文本 */
    fun withRemainingFreeHint(tv: String): String {
        // The hint applies only to non-debug Play Store builds; for example, hwFreeTimes 1 and
        // huaWeiFreeNumber2 3 give "剩余免费设置2次", while any other build or a used-up count returns tv
        // unchanged.
        if (!AppUtil.isDebugBuild() && AppUtil.isPlayStoreBuild()) {
            AppSettings.instance.apply {
                if (hwFreeTimes < huaWeiFreeNumber2) {
                    return "剩余免费设置" + (huaWeiFreeNumber2 - hwFreeTimes) + "次"
                }
            }
        }
        return tv
    }

    /**
     * Debug builds never require an ad, whatever useAd says.
     */
    fun isAdRequired(useAd: Boolean): Boolean {
        return useAd && !AppUtil.isDebugBuild()
    }

    /**
     * 打开VIP素材
     * @param materialId 素材id
     * @param materialName 素材名称
     * @param openDetail true:打开会员详情; false:打开付费/激励广告弹窗
     * @param type 素材类型，用于确定场景名称
     */
    fun openMaterial(
        context: FragmentActivity,
        materialId: String,
        materialName: String,
        openDetail: Boolean,
        type: Int = -1,
        checkFree: Boolean = true,
        block: () -> Unit,
    ) {
        val settings = AppSettings.instance
        // The checks run in order: member, debug build, then free trial; the first match runs
        // block at once, and no scene, screen or dialog is created.
        if (settings.isMember2) {
            block()
            return
        }
        if (AppUtil.isDebugBuild()) {
            block()
            return
        }
        if (checkFree && AppUtil.isPlayStoreBuild() && settings.hwFreeTimes < settings.huaWeiFreeNumber2) {
            block()
            return
        }
        // Maps type to the scene label, e.g. type 2 gives "动态壁纸"; 7, the default -1 and any
        // unlisted value give an empty label.
        val sceneOfVip: String
        when (type) {
            0 -> {
                sceneOfVip = "静态壁纸"
            }
            1, 2, 3 -> {
                sceneOfVip = "动态壁纸"
            }
            4 -> {
                sceneOfVip = "应用皮肤"
            }
            5 -> {
                sceneOfVip = "充电动画"
            }
            6 -> {
                sceneOfVip = "来电秀"
            }
            8 -> {
                sceneOfVip = "情侣壁纸"
            }
            9 -> {
                sceneOfVip = "耳机弹窗"
            }
            10 -> {
                sceneOfVip = "充电提示音"
            }
            11 -> {
                sceneOfVip = "断电提示音"
            }
            12 -> {
                sceneOfVip = "来电铃声"
            }
            13 -> {
                sceneOfVip = "消息提示音"
            }
            else -> {
                sceneOfVip = ""
            }
        }
        val sceneOriginModel = SceneOriginModel(sceneOfVip, materialName, materialId)
        if (openDetail) {
            MemberDetailActivity.start(context, sceneOriginModel)
        } else {
            // The dialog's callback argument chooses the route: 0 pays through PayHelper.toPay,
            // and any other value shows a rewarded ad that runs block only when its result is
            // true, so a false or null result unlocks nothing.
            val dialog = MemberAndRewardAdDialog(context) { type ->
                if (type == 0) {
                    PayHelper.toPay(context, block)
                } else {
                    AdManager.showReward {
                        if (it == true) block()
                    }
                }
            }
            dialog.updateSceneOriginModel(sceneOriginModel)
        }
    }
}
