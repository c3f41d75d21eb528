/*
 * Shows a paged list of charging-animation wallpapers over a mock lock-screen clock and date, and
 * lets the user set one as the charging animation. The "data" intent extra seeds the player view
 * with a list and position, and when the player asks for more, preloadMore posts a paged request
 * and appends the records. Picking a wallpaper either applies it at once or, without float-window
 * permission, opens a request dialog. Applying it saves the url into AppSettings.chargeConfig,
 * reports usage and events, and dismisses the dialog, while back returns the current list and
 * position with result code 10001.
 */
package com.jalrotro.richway.wallpaper.charge

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Parcelable
import androidx.core.view.isVisible
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.UmEvent
import com.xcs.ttwallpaper.R
import app.ui.binding.ActivityChargeDetailBinding
import app.binding2.WallpaperHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.nlf.calendar.Lunar
import app.permission.RomPermissions
import com.drake.brv.utils.models
import app.binding.UmEventReporter
import app.kvstore.AppSettings
import java.util.Calendar
import java.util.Date

class ChargeDetailActivity : BaseActivity<ActivityChargeDetailBinding>() {

    /** 电池信息与电量显示 */

    private val batteryIntent by lazy {
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering for updates, and because it is read lazily once, later reads keep the same
        // level.
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(null, intentFilter)
    }

    val batteryPercent: String
        get() {
            var percent = "19.00%" // 默认电量为 19%
            // Both extras fall back to -1 when the extra or the intent is missing, which keeps the
            // fixed 19.00%. For example, level 45 with scale 100 gives 45.0, shown as 45.00%,
            // since toInt always drops the fraction.
            val currentLevel = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            if (currentLevel != -1 && scale != -1) {
                val batteryPct = currentLevel / scale.toFloat() * 100
                percent = "${batteryPct.toInt()}.00%"
            }
            return percent
        }

    /** 数据加载与分页逻辑 */

    private val wallpaperData by lazy {
        (intent.getParcelableExtra<Parcelable>("data") as? WallpaperData) ?: WallpaperData()
    }

    /**
     * Keeps page requests from overlapping: it is set inside the coroutine and cleared on both
     * success and failure.
     */
    private var isLoading = false

    private fun preloadMore() {
        if (wallpaperData.currentPage >= wallpaperData.totalPages || isLoading) return
        scopeNetLife {
            // 根据接口数据，typeId为空则使用getOther接口
            val url = if (wallpaperData.typeId == null) {
                "unifiedWallpaper/getOther"
            } else "unifiedWallpaper/list"
            isLoading = true
            val data = Post<WallpaperListModel>(url) {
                addCommonBody(
                    "current" to wallpaperData.currentPage,
                    "size" to 24,
                    "type" to wallpaperData.type,
                    "typeId" to wallpaperData.typeId,
                    "typeExpandId" to wallpaperData.secondTypeId,
                )
            }.await()
            data.records?.let {
                binding.playerView.addData(it)
                // The page counter advances only when records are present, so a null records list
                // or a failed request makes the next preload ask for the same page again.
                wallpaperData.currentPage++
            }
            isLoading = false
        }.catch {
            isLoading = false
        }
    }

    /** 弹窗状态与权限管理 */

    private val requestDialog by lazy {
        ChargeRequestDialog(this)
    }

    /**
     * selectWallpaper sets this before applyChargingAnimation reads it, and until then it is an
     * empty default model.
     */
    private var currentWallpaper: WallpaperModel = WallpaperModel()

    //点击壁纸回调
    fun selectWallpaper(item: WallpaperModel) {
        currentWallpaper = item
        // Without float-window permission nothing is saved here, and only the request dialog is
        // shown.
        if (RomPermissions.hasFloatWindowPermission(this)) {
            applyChargingAnimation()
        } else {
            UmEventReporter.reportPermissionPopup("充电动画")
            requestDialog.showPopupWindow()
        }
    }

    // 设置充电动画
    fun applyChargingAnimation() {
        // 用户已授权，事件上报。
        if (requestDialog.isShowing) {
            // The permission-check event is reported only when applying happens while the request
            // dialog is open.
            UmEventReporter.reportPermissionCheckPopup("充电动画")
        }

        // 保存设置并显示成功
        AppSettings.apply {
            // Assigned back so the chargeConfig setter runs with the new url.
            chargeConfig = chargeConfig.apply { url = currentWallpaper.dynamicUrl }
            // 重置充电声音设置
            setOrderChargeTone = 0
        }

        WallpaperHelper.showSetSuccess(this)

        // 统计壁纸使用情况
        WallpaperHelper.countHuaweiPlus(this)
        WallpaperHelper.reportUsage(currentWallpaper, this)
        requestDialog.dismiss()
        //模块设置成功上报
        trackSetSuccess()
    }

    // 事件上报
    private fun trackSetSuccess() {
        val model = currentWallpaper
        // An id of -1 marks a custom wallpaper in the event's type field, and any other id counts
        // as regular.
        val wtype = if (model.id == -1) "自定义" else "常规"
        val um_event = UmEvent.SET_CHARGINGANIMATION_SUCCESS
        val moduleModel = ModuleSettingModel(model.name, model.id.toString(), wtype, model.vipFlag)
        UmEventReporter.reportModuleEvent(um_event, moduleModel)
    }

    /**
     * Returns early while either preview layer is visible or the player is already previewing, so
     * repeated taps don't stack animations or listeners.
     */
    fun togglePreview() {

        //播放预览
        if (binding.previewLayout1.isVisible
            || binding.previewLayout2.isVisible
            || binding.playerView.previewing
        ) return

        // 显示提示动画
        binding.previewLayout1.isVisible = true
        // The listener runs every frame; at the last frame it swaps layout 1 for layout 2, holds
        // that frame and removes itself.
        binding.animLoading.apply {
            // 直到播放到结束才退出
            addAnimatorUpdateListener { animator ->
                if (animator.animatedFraction == 1f) {
                    binding.previewLayout1.isVisible = false
                    binding.previewLayout2.isVisible = true
                    pauseAnimation()
                    removeAllUpdateListeners()
                }
            }
            playAnimation()
        }
    }

    override fun initView() {
        // The trailing lambda is the player's load-more callback, which drives paging.
        binding.playerView.setData(
            wallpaperData.list,
            wallpaperData.currentPosition,
            this,
        ) {
            preloadMore()
        }
        WallpaperHelper.showDetailGuide(this)
        initPreviewClick()
        initDate()
    }

    override fun onBackPressed() {
        setResult(
            10001,
            Intent().putExtra("backData", wallpaperData.apply {
                // wallpaperData is updated in place with the player's position and list, pages
                // appended by preloadMore included, so the caller gets the whole list.
                currentPosition = binding.playerView.currentPosition
                list = binding.playerView.recyclerView.models as List<WallpaperModel>
            })
        )
        finish()
    }

    private fun initDate() {
        val lunarCalendar = Lunar.fromDate(Date())
        //星期几
        var simpleWeek = ""
        when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> simpleWeek = "星期一"
            Calendar.TUESDAY -> simpleWeek = "星期二"
            Calendar.WEDNESDAY -> simpleWeek = "星期三"
            Calendar.THURSDAY -> simpleWeek = "星期四"
            Calendar.FRIDAY -> simpleWeek = "星期五"
            Calendar.SATURDAY -> simpleWeek = "星期六"
            Calendar.SUNDAY -> simpleWeek = "星期日"
        }
        // Calendar months start at zero, hence the +1, so March 5 on a Tuesday becomes 3月5日 星期二.
        val solarDate =
                (Calendar.getInstance()[Calendar.MONTH] + 1).toString() + "月" + Calendar.getInstance()[Calendar.DAY_OF_MONTH] + "日" + " " + simpleWeek
        binding.tvSolar.text = solarDate
        // Fills date_chinese5 with the ganzhi year, the Chinese month and day, and the solar term
        // from the lunar calendar.
        val lunarDate =
                getString(R.string.date_chinese5, lunarCalendar.getYearInGanZhi(), lunarCalendar.getMonthInChinese(), lunarCalendar.getDayInChinese(), lunarCalendar.getJieQi())
        binding.tvLunar.text = lunarDate
        scopeNetLife {
            // Refreshes the clock every second until the lifecycle scope is cancelled; only the
            // minute is padded, so 09:05 shows as 9:05.
            while (isActive) {
                // 小于10分钟补0处理
                val minute =
                        if (Calendar.getInstance()[Calendar.MINUTE] < 10) "0" + Calendar.getInstance()[Calendar.MINUTE] else Calendar.getInstance()[Calendar.MINUTE]
                binding.tvTime.text = Calendar.getInstance()[Calendar.HOUR_OF_DAY].toString() + ":" + minute
                delay(1000)
            }
        }
    }

    private fun initPreviewClick() {
        val previewLayout2 = binding.previewLayout2
        // 400毫秒内的重复点击不处理
        previewLayout2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = previewLayout2.tag as? Long
            // The last accepted click time lives in the view's tag, and a missing tag counts as 0,
            // so the first click always passes while clicks within 400 ms are ignored.
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                previewLayout2.tag = currentTimeMillis
                binding.previewLayout2.isVisible = false
                binding.playerView.playAt()
            }
        }
    }
}
