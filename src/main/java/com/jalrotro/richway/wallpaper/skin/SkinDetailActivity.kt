/*
 * Shows a player of wallpaper items passed in through the intent and fetches further pages when
 * the player asks for more. On back, it returns the updated list and position to the caller.
 * Clicking an item first checks that at least one skin flag is on. It then applies the item at
 * once if usage-stats permission is granted, and otherwise shows a request dialog. Applying stores
 * the item's dynamicUrl in the skin config, turns the skin switch on, asks SkinManager to check
 * and schedule, reports the event and closes the dialog. showPreview lays a SkinPreviewView over
 * the screen.
 */
package com.jalrotro.richway.wallpaper.skin

import android.content.Intent
import android.os.Parcelable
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
import app.ui.binding.SkinDetailBinding
import app.binding2.WallpaperHelper
import app.permission.RomPermissions
import com.drake.brv.utils.models
import app.binding.UmEventReporter
import app.kvstore.AppSettings
import app.skin.SkinManager
import app.ui2.ToastUtils

class SkinDetailActivity : BaseActivity<SkinDetailBinding>() {

    /**
     * Falls back to an empty WallpaperData when the "data" extra is missing or is of another type.
     */
    private val wallpaperData by lazy {
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData ?: WallpaperData()
    }

    /**
     * Last clicked item. applySkin takes no argument and applies whatever this holds.
     */
    private var currentItem = WallpaperModel()
    /**
     * Guards against overlapping page requests. It is cleared on both success and failure.
     */
    private var isLoading = false

    private val requestDialog by lazy { SkinRequestDialog(this) }

    override fun initView() {
        binding.playerView.setData(
            wallpaperData.list,
            wallpaperData.currentPosition,
            this@SkinDetailActivity
        ) {
            // The player calls this when it wants more items.
            preloadMore()
        }
        WallpaperHelper.showDetailGuide(this)
    }

    /**
     * Writes the player's position and its current models, including any appended pages, back into
     * the same wallpaperData object so the caller can resume where the user left off.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            wallpaperData.apply {
                this.currentPosition = binding.playerView.currentPosition
                this.list = binding.playerView.recyclerView.models as List<WallpaperModel>
            }
            putExtra("backData", wallpaperData)
        }
        // The caller must match this result code to read "backData".
        setResult(10001, intent)
        finish()
    }

    private fun preloadMore() {
        // Fetches only while pages remain. For example, with currentPage 2 and totalPages 3 one
        // request is made; after it succeeds currentPage is 3 and later calls do nothing.
        if (wallpaperData.currentPage < wallpaperData.totalPages && !isLoading) {
            scopeNetLife {
                isLoading = true
                // A null typeId selects the getOther endpoint; any other value selects the typed
                // list.
                val url = if (wallpaperData.typeId == null) "unifiedWallpaper/getOther"
                else "unifiedWallpaper/list"
                val listModel = Post<WallpaperListModel>(url) {
                    addCommonBody(
                        "current" to wallpaperData.currentPage,
                        "size" to 24,
                        "type" to wallpaperData.type,
                        "typeId" to wallpaperData.typeId,
                        "typeExpandId" to wallpaperData.secondTypeId,
                    )
                }
                // currentPage advances only when records are non-null, so a null result leaves the
                // same page to be requested again next time.
                val newList = listModel.await().records
                if (newList != null) {
                    binding.playerView.addData(newList)
                    wallpaperData.currentPage++
                }
                isLoading = false
            }.catch {
                isLoading = false
            }
        }
    }

    fun onSkinItemClick(item: WallpaperModel) {
        val setting = AppSettings
        // With both flags off, only a tip is shown; nothing is stored or scheduled.
        if (!setting.skinConfig.qqOpened && !setting.skinConfig.vxOpened) {
            ToastUtils.showActivityToast(this, getString(R.string.app_skin_setting_tip))
            return
        }
        currentItem = item
        if (RomPermissions.hasUsageStatsPermission(this)) {
            applySkin()
        } else {
            UmEventReporter.reportPermissionPopup("应用皮肤")
            requestDialog.showPopupWindow()
        }
    }

    fun applySkin() {
        // Reports completion only when the permission dialog is currently showing, meaning the
        // item was applied through the dialog path.
        if (requestDialog.isShowing()) {
            UmEventReporter.reportPermissionComplete("应用皮肤")
        }
        val setting = AppSettings
        val config = setting.skinConfig
        config.url = currentItem.dynamicUrl
        // The edited config is assigned back through the property instead of relying on the
        // returned object alone.
        setting.skinConfig = config
        // 选择皮肤后默认开启
        setting.skinSwitch = true
        SkinManager.checkAndSchedule()
        WallpaperHelper.showSetSuccess(this)
        WallpaperHelper.countHuaweiPlus(this)
        WallpaperHelper.reportUsage(currentItem, this)
        requestDialog.dismiss()
        reportSkinEvent()
    }

    private fun reportSkinEvent() {
        UmEventReporter.reportModuleEvent(
            UmEvent.SET_APPSKIN_SUCCESS,
            ModuleSettingModel(
                moduleTitle = currentItem.name,
                moduleId = currentItem.id.toString(),
                moduleCategory = if (currentItem.id == -1) "自定义" else "常规",
                isVip = currentItem.vipFlag
            )
        )
    }

    fun showPreview() {
        // Does nothing while the player reports previewing.
        if (binding.playerView.previewing) {
            return
        }
        val previewView = SkinPreviewView(this).apply {
            // Tapping a preview page removes this overlay and calls playAt on the player.
            setClick {
                binding.root.removeView(this)
                binding.playerView.playAt()
            }
        }
        binding.root.addView(previewView, binding.root.layoutParams)
    }
}
