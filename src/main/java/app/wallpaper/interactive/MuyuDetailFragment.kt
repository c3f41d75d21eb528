/*
 * Shows one wooden-fish live wallpaper item. onItem stores the model; initView fills the header,
 * word label and click handlers; loadData builds a draw parameter on an IO coroutine and passes it
 * to contentView. The word lives in wordLiveData and is copied into tvWord and drawParam, and also
 * into contentView when the input dialog edits it. Setting the wallpaper goes through
 * MaterialUnlocker, then setting() saves the model with the current word, caches the background
 * and frame bitmaps, and opens the system live-wallpaper screen. onItem has to run before initView
 * and loadData, because both read wallpaperModel.
 */
package app.wallpaper.interactive

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Glide
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuWallpaperDrawParam
import com.jalrotro.richway.wallpaper.interactive.MuyuWpaperService
import com.jalrotro.richway.wallpaper.interactive.WordInputDialog
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.withContext
import app.ui.binding.ItemDetailMuyuBinding
import app.binding2.WallpaperHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.material.MaterialUnlocker
import app.pager.TypedCallback
import app.ui2.ToastUtils
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.fadeIn
import app.binding.fadeOut

class MuyuDetailFragment : BaseBindingFragment<ItemDetailMuyuBinding>(), TypedCallback<WallpaperModel> {

    /**
     * Holds an empty default until onItem replaces it.
     */
    private var wallpaperModel = WallpaperModel()
    /**
     * Stays null until loadData's coroutine assigns it, so word edits made before then only reach
     * the views.
     */
    private var drawParam: MuyuWallpaperDrawParam? = null
    private var previewing = false


    /**
     * Starts empty. Each value it receives is written to tvWord and to drawParam when that exists.
     */
    private val wordLiveData= MutableLiveData("")
    override fun onItem(bean: WallpaperModel) {
        wallpaperModel = bean
    }

    override fun initView() {
        WallpaperHelper.showCopyrightDialog(requireContext(), wallpaperModel.authorName)
        // The observer is tied to the fragment's own lifecycle, not to the view lifecycle.
        wordLiveData.observe(this){
            binding.tvWord.text = it
            drawParam?.word = it
        }
        val imageView = binding.ivPreview
        Glide.with(imageView)
            .load(wallpaperModel.url)
            .placeholder(R.drawable.img_place_holder)
            .listener(DrawableRequestListener(imageView))
            .into(imageView)

        binding.tvTitle.text = wallpaperModel.name
        // Debug builds hide the VIP badges even for VIP items.
        binding.ivVip.isVisible = wallpaperModel.vipFlag && !AppUtil.isDebugBuild()
        binding.settingVip.isVisible = wallpaperModel.vipFlag && !AppUtil.isDebugBuild()
        WallpaperHelper.updateCollectIcon(wallpaperModel.type,wallpaperModel.id.toString(), binding.tvCollect)
        // 解锁状态变化时刷新设置按钮文案
        binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(getString(R.string.to_setting_wallpaper))
        // The line above sets the title once; this collector rewrites it each time unlockFlow
        // emits.
        scopeNetLife {
            MaterialUnlocker.unlockFlow.collect {
                binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(getString(R.string.to_setting_wallpaper))
            }
        }


        binding.ivCopyright.click {
            CopyrightDialog(requireContext(), wallpaperModel.authorName).showPopupWindow()
        }
        // 点击关闭当前 Activity
        binding.ivBack.click {
            requireActivity().finish()
        }
        binding.tvCollect.click {
            WallpaperHelper.toggleCollect(9,wallpaperModel.id.toString(), binding.tvCollect)
        }
        binding.settingView.click {
            showUnlockDialog()
        }
        binding.llText.click {
            wordInputDialog.showPopupWindow()
        }

        // If the saved config has the same id, its word is used so the last saved text comes back.
        // For example, if id 5 was saved with a custom word, reopening item 5 shows that word
        // instead of the default.
        val curModel = AppSettings.muyuWallpaperConfig
        val finalModel = if (curModel.id == wallpaperModel.id) curModel else wallpaperModel
        val word = finalModel.wallpaperDetail?.woodenFishWallpaper?.word ?: ""
        // A blank word hides the edit row, so the input dialog cannot be opened.
        if (word.isBlank()) {
            binding.llText.isVisible = false
        }
        // postValue delivers the word later on the main thread, and the observer then fills
        // tvWord.
        wordLiveData.postValue(word)
    }

    override fun loadData() {
        // Without wooden-fish data nothing is built and the static preview stays.
        val wallData = wallpaperModel.wallpaperDetail?.woodenFishWallpaper ?:return
        // Unsupported types get an upgrade toast and stop here, before loading is shown.
        if (!MuyuWallpaperDrawParam.isValidType(wallData.woodenFishType)){
            ToastUtils.showActivityToast(requireActivity(),"当前版本不支持,请升级到最新版本!")
            return
        }
        showLoading(true)
        // Runs on viewLifecycleOwner's scope, so the build is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val drawParam = MuyuWallpaperDrawParam.fromWallData(requireActivity(), wallData)
            this@MuyuDetailFragment.drawParam = drawParam
            withContext(Dispatchers.Main){
                binding.contentView.setData(drawParam)
                // Once contentView has data, the static preview fades out.
                binding.ivPreview.fadeOut()
                showLoading(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.contentView.release()
    }

    override fun onPause() {
        super.onPause()
        if (previewing) {
            binding.ivPreview.fadeIn()
        }
    }

    override fun onResume() {
        super.onResume()
        if (previewing) {
            binding.ivPreview.fadeOut()
        }
    }
    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // 设置成功
            WallpaperHelper.showSetSuccess(requireActivity())
            UmEventReporter.reportSetWallpaperSuccess(trackId,wallpaperModel)
        }
    }

    /**
     * This also toggles the host's shelter layout. The cast requires the host to be
     * MuyuDetailActivity.
     */
    private fun showLoading(show: Boolean) {
        binding.loadingView.isVisible = show
        (requireActivity() as MuyuDetailActivity).binding.shelterLayout.isVisible = show
    }

    private fun showUnlockDialog() {
        UmEventReporter.reportSetWallpaperClick(trackId,wallpaperModel)
        // setting() runs only when the unlock flow calls this callback.
        MaterialUnlocker.openMaterial(
            requireActivity(),
            wallpaperModel.id.toString(),
            wallpaperModel.name,
            wallpaperModel.vipFlag,
            1,
            true
        ) {
            setting()
        }

    }

    private fun setting() {
        scopeNetLife {
            showLoading(true)

            // 保存配置和Bitmap到缓存
            val muyuWallpaperConfig = wallpaperModel.copy()
            // The saved copy takes the word from drawParam, or an empty string if loading never
            // finished.
            muyuWallpaperConfig.wallpaperDetail?.woodenFishWallpaper?.word = drawParam?.word ?: ""
            AppSettings.muyuWallpaperConfig = muyuWallpaperConfig
            withContext(Dispatchers.Default) {
                // Throws if the detail is missing. The catch at the end then hides the loading
                // view.
                val woodenFishWallpaper = wallpaperModel.wallpaperDetail!!.woodenFishWallpaper!!
                val bgUrl = woodenFishWallpaper.bgUrl
                val glideCache = CacheDiskUtils.getInstance()
                val cacheFile = glideCache.getBitmap(bgUrl)
                // The background is stored only when bgUrl has no cached bitmap. drawParam!!
                // throws if loadData has not finished.
                if (cacheFile == null) {
                    glideCache.put(bgUrl, drawParam!!.bgBitmap)
                }

                // 将木鱼当前的帧图片缓存
                try {
                    // Each frame is stored under "bitmap" plus its index; frames = 3 gives
                    // bitmap0, bitmap1 and bitmap2. Any exception here, such as fewer bitmaps than
                    // frames, is logged and stops frame caching, but the wallpaper is still set.
                    for (index in 0 until woodenFishWallpaper.frames) {
                        val bitmap: Bitmap = drawParam?.bitmaps!![index]
                        glideCache.put("bitmap$index", bitmap)
                    }
                } catch (e: Exception) {
                    Log.e("Muyu", "setting敲木鱼壁纸缓存失败", e)
                }
            }

            // PS: 跳转系统设置
            val wallpaperManager = WallpaperManager.getInstance(requireContext())
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            // Clears the active live wallpaper, if there is one, before opening the chooser.
            if (wallpaperInfo != null) {
                wallpaperManager.clear()
            }
            // Preselects MuyuWpaperService in the system screen. Its result arrives in
            // settingLauncher.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext(),
                    MuyuWpaperService::class.java
                )
            )
            settingLauncher.launch(intent)
            WallpaperHelper.countHuaweiPlus(requireActivity())
            WallpaperHelper.reportUsage(wallpaperModel,requireActivity())

            ActivityTracker.skipNextAd = true
            showLoading(false)
        }.catch {
            showLoading(false)
        }

    }



    /**
     * Created lazily on the first click, taking wordLiveData's value at that moment as its initial
     * text. The callback updates contentView, tvWord and drawParam, but not wordLiveData.
     */
    private val wordInputDialog: WordInputDialog by lazy { //编辑文本
        WordInputDialog(requireActivity(),wordLiveData.value?:""){
            binding.contentView.word = it
            binding.tvWord.text = it
            drawParam?.word = it
        }
    }
    /**
     * Read from the host activity on first use; the cast requires MuyuDetailActivity.
     */
    private val trackId:String by lazy {
        (requireActivity() as MuyuDetailActivity).trackId
    }
}

// 点击防抖：距上次点击超过 400ms 才响应
private inline fun View.click(crossinline action: (View) -> Unit) {
    // The last accepted click time is kept in the view's tag, replacing any other tag. With no tag
    // the time counts as 0, so the first click goes through. Clicks at 1000 and 1300 ms run only
    // the first; a click at 1500 ms runs because 500 > 400.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClick = tag as? Long
        if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
            tag = currentTimeMillis
            action(it)
        }
    }
}
