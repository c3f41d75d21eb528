/*
 * Shows a swipeable list of call-screen wallpapers passed in the intent, fetches further pages as
 * the player asks for them, plays a simulated incoming-call preview with animations and vibration,
 * and saves the chosen call-show setup. The shared wallpaperData object is read at start, advanced
 * by page loads and sent back as the result on back press. Saving merges callShowConfig into the
 * stored config list so that each contact stays on only one active setup. onWallpaperSelected must
 * run before saving, because it sets currentWallpaper for the success report.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.binding.UmEventReporter
import app.binding2.WallpaperHelper
import app.kvstore.AppSettings
import app.permission.RomPermissions
import app.ui.binding.CallShowDetailBinding
import callshow.CallShowManager
import callshow.RingtoneHelper
import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.UmEvent
import contact.ContactRepository
import kotlinx.coroutines.delay

class CallShowDetailActivity : BaseActivity<CallShowDetailBinding>() {

    val wallpaperData by lazy {
        // Falls back to an empty WallpaperData when the extra is missing or of another type. The
        // same instance is mutated later, so it also carries the paging state.
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData ?: WallpaperData()
    }

    private val vibrator by lazy {
        getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    var currentWallpaper = WallpaperModel()

    var callShowConfig = CallShowDefaultConfig()

    val pageLiveData = MutableLiveData<Int>()

    val tabReadyLiveData = MutableLiveData<Boolean>()

    val playingLiveData = MutableLiveData<Boolean>()

    /**
     * Set while a page request is in flight, so that preloadMore never starts two requests at
     * once.
     */
    var isLoading = false

    /**
     * The permission dialog is built on first use through requestDialog.
     */
    private val dialogLazy = lazy {
        CallShowRequestDialog(this)
    }

    private fun preloadMore() {
        // Example: currentPage 2 of totalPages 3 sends one request. Success raises currentPage to
        // 3, and later calls then do nothing.
        if (wallpaperData.currentPage < wallpaperData.totalPages && !isLoading) {
            scopeNetLife {
                isLoading = true
                // A null typeId selects the getOther endpoint instead of the typed list.
                val url = if (wallpaperData.typeId == null) {
                    "unifiedWallpaper/getOther"
                } else {
                    "unifiedWallpaper/list"
                }
                val wallpapers = Post<WallpaperListModel>(
                    url,
                ) {
                    addCommonBody(
                        "current" to wallpaperData.currentPage,
                        "size" to 24,
                        "type" to wallpaperData.type,
                        "typeId" to wallpaperData.typeId,
                        "typeExpandId" to wallpaperData.secondTypeId
                    )
                }.await()
                // The page counter advances only when records is non-null. Otherwise the same page
                // is requested again on the next call.
                wallpapers.records?.let {
                    binding.videoPlayer.addData(it)
                    wallpaperData.currentPage++
                }
                isLoading = false
            }.catch {
                isLoading = false
            }
        }

    }

    private fun bindPreviewClick() {
        val previewLayout2 = binding.previewLayout2
        // Ignores repeated clicks within 400 ms; the last click time is kept in the view's tag
        previewLayout2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // On the first click the tag is null and counts as 0, so that click always passes the
            // 400 ms check.
            val lastClickTime = previewLayout2.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                previewLayout2.tag = currentTimeMillis
                // Hides the call preview, stops both animations, restores the player and ends the
                // repeating vibration.
                binding.previewLayout2.isVisible = false
                binding.offAnimation.cancelAnimation()
                binding.ringAnimation.cancelAnimation()
                stopPreview()
                vibrator.cancel()
            }
        }
    }

    override fun initView() {
        // The player calls back into preloadMore to extend the list.
        binding.videoPlayer.setData(wallpaperData.list, wallpaperData.currentPosition, this) {
            preloadMore()
        }
        WallpaperHelper.showDetailGuide(this)
        bindPreviewClick()
        scopeNetLife {
            // Waits 300 ms before selecting the sound tab stored in callShowConfig.
            delay(300)
            binding.callRingView.selectSoundType(callShowConfig.tabId)
        }
    }

    override fun onBackPressed() {
        // The first back press only collapses an expanded ring sheet. The next one leaves the
        // screen.
        if (binding.callRingView.isExpanded) {
            binding.callRingView.collapseSheet()
        } else {
            val backIntent = Intent().apply {
                // Writes the current position and the full loaded list, including appended pages,
                // into wallpaperData and returns it with result code 10001.
                val back = wallpaperData.apply {
                    currentPosition = binding.videoPlayer.currentPosition
                    list = binding.videoPlayer.recyclerView.models as List<WallpaperModel>
                }
                putExtra("backData", back)
            }
            setResult(10001, backIntent)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // playingLiveData mirrors whether the activity is in the foreground.
        playingLiveData.value = false
    }

    override fun onResume() {
        super.onResume()
        playingLiveData.value = true
    }

    fun selectCurrentTab() {
        binding.callRingView.selectSoundType(callShowConfig.tabId)
        // Also signals observers that the tab selection has been applied.
        tabReadyLiveData.value = true
    }

    private fun reportSetSuccess() {
        val model = currentWallpaper
        // An id of -1 is reported as custom and any other id as regular.
        UmEventReporter.instance.reportModuleEvent(
            UmEvent.SET_CALLSHOW_SUCCESS, ModuleSettingModel(
                model.name,
                model.id.toString(),
                if (model.id == -1) "自定义" else "常规",
                model.vipFlag
            )
        )
    }

    private fun startVibration() {
        playingLiveData.value = true
        binding.videoPlayer.showPreview()
        // With repeat index 0 this loops: 0 ms at amplitude 0, then 1000 ms at 255, then 1000 ms
        // at 0, until vibrator.cancel(). Below API 26 it is a single 1000 ms buzz.
        val pattern = intArrayOf(0, 255, 0)
        val timings = longArrayOf(0L, 1000L, 1000L)
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, pattern, 0))
            } else {
                vibrator.vibrate(1000)
            }
        }
    }

    private fun stopPreview() {
        binding.videoPlayer.playAt()
        playingLiveData.value = false
    }

    fun onWallpaperSelected(item: WallpaperModel) {
        currentWallpaper = item
        // Saves at once when every permission is granted. Otherwise it shows the request dialog
        // and does not save.
        if (RomPermissions.hasAllPermissions(this)) {
            saveCallShowConfig()
        } else {
            requestDialog.showPopupWindow()
        }
    }

    fun startPreview() {
        // Does nothing while either preview layout is showing or the player is already previewing,
        // so repeated taps cannot stack previews.
        if (!binding.previewLayout1.isVisible && !binding.previewLayout2.isVisible && !binding.videoPlayer.previewing) {
            val umUsage = AppSettings.instance
            // Only the else branch increments the counter, so the first two previews (counter 0
            // and 1) show the loading animation. Every later preview goes straight to the ringing
            // view.
            if (umUsage.callShowPreviewShowTimes >= 2) {
                binding.previewLayout2.isVisible = true
                binding.offAnimation.playAnimation()
                binding.ringAnimation.playAnimation()
                stopPreview()
                startVibration()
            } else {
                binding.previewLayout1.isVisible = true
                binding.loadingAnimation.apply {
                    // The listener runs on each frame. At fraction 1 it swaps to the ringing
                    // layout and removes itself, so it cannot fire again on a later play.
                    addAnimatorUpdateListener { i ->
                        if (i.animatedFraction == 1f) {
                            binding.previewLayout1.isVisible = false
                            cancelAnimation()
                            binding.previewLayout2.isVisible = true
                            binding.offAnimation.playAnimation()
                            binding.ringAnimation.playAnimation()
                            removeAllUpdateListeners()
                            startVibration()
                        }
                    }
                    playAnimation()
                    //停止视频预览
                    stopPreview()
                    AppSettings.instance.callShowPreviewShowTimes =
                        (AppSettings.instance.callShowPreviewShowTimes) + 1
                }
            }
        }
    }

    fun setMute(mute: Boolean) {
        // While the mute-switch setting is on, mute requests are ignored.
        if (AppSettings.instance.callShowDetailMuteSwitch) return
        binding.videoPlayer.player.setMute(mute)
    }

    fun saveCallShowConfig() {
        // An empty contact list means the setup applies to everyone, so all contacts are loaded
        // and isEveryone is set.
        if (callShowConfig.contacts.isEmpty()) {
            callShowConfig.contacts = ContactRepository.loadContacts(this)
            callShowConfig.isEveryone = true
        } else callShowConfig.isEveryone = false
        val callShowList = CallShowManager.instance.loadConfigs().toMutableList()
        if (callShowConfig.isEveryone) {
            // An active everyone-config is switched off. Each active per-contact config keeps its
            // contacts, and those contacts are removed from the new config. Example: the new
            // config has {A,B,C} and an active config holds {B}, so the new config ends with
            // {A,C}.
            callShowList.filter { it.settingStatus }.forEach {
                if (it.isEveryone) {
                    it.isEveryone = false
                    it.settingStatus = false
                    it.contacts = listOf()
                } else {
                    val newList = callShowConfig.contacts.toMutableList().apply {
                        removeAll(it.contacts)
                    }
                    callShowConfig.contacts = newList
                }
            }
        } else {
            // The new config's contacts are removed from every active config. Example: {A,B}
            // becomes {A}, while {B} becomes empty and is switched off unless it is an
            // everyone-config.
            callShowList.filter { it.settingStatus }.forEach {
                val newList = it.contacts.toMutableList().apply {
                    removeAll(callShowConfig.contacts)
                }
                it.contacts = newList
                if (!it.isEveryone) if (it.contacts.isEmpty()) {
                    it.settingStatus = false
                    it.isEveryone = false
                }
            }
        }
        // An earlier entry with the same wallpaperId is replaced rather than duplicated.
        val findInstance = callShowList.find {
            it.wallpaperId == callShowConfig.wallpaperId
        }
        if (findInstance != null) callShowList.remove(findInstance)
        callShowConfig.settingStatus = true //标记为设置
        callShowList.add(callShowConfig)
        // RingtoneHelper.setMute is called only when a ring is chosen, that is, when ringId is not
        // -1.
        if (callShowConfig.ringId != -1) RingtoneHelper.instance.setMute(this)
        // The whole merged list is stored as one JSON string.
        AppSettings.instance.callShowDefault = Gson().toJson(callShowList)
        binding.videoPlayer.hideControls()
        WallpaperHelper.showSetSuccess(this)
        WallpaperHelper.countHuaweiPlus(this)
        WallpaperHelper.reportUsage(currentWallpaper, this)
        requestDialog.dismissDialog()
        reportSetSuccess()
    }

    /**
     * Creates the dialog the first time it is read and reuses it afterwards.
     */
    private val requestDialog get() = dialogLazy.value

}
