/*
 * Shows a layered 3D wallpaper preview and lets the user set it as the live wallpaper. initView
 * and loadData read wallpaperModel, so onItem has to supply the bean before they run; otherwise
 * they see the default empty model. loadData fetches every layer bitmap with Glide. When the last
 * one arrives, initThreeD builds a WallpaperRenderer inside a GLSurfaceView, and the pause and
 * resume callbacks then swap between the static preview and the live scene. The set button goes
 * through MaterialUnlocker and then applySetting, which stores the layer config, caches the
 * bitmaps on disk and opens the system live wallpaper picker for ThreeDWallpaperService.
 */
package wallpaper

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.app.WallpaperManager
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.ThreeWallpaper
import com.jalrotro.richway.net.latest.model.WallpaperDetail
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDWallpaperService
import com.xcs.ttwallpaper.R
import app.base.BaseBindingFragment
import app.pager.TypedCallback
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.fadeIn
import app.binding.fadeOut
import app.binding2.WallpaperHelper
import app.material.MaterialUnlocker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.binding.ThreedDetailItemBinding
import kotlinx.coroutines.launch

class ThreeDDetailFragment : BaseBindingFragment<ThreedDetailItemBinding>(), TypedCallback<WallpaperModel> {

    private var glSurfaceView: GLSurfaceView? = null
    private var wallpaperRenderer: WallpaperRenderer? = null
    /**
     * Set only by initThreeD. It gates the pause and resume handling and stops the scene from
     * being built a second time.
     */
    private var rendererReady = false
    /**
     * True while the overlay controls are faded out. toggleControls reads it to pick animation
     * targets before flipping it.
     */
    private var controlsHidden = false
    private var wallpaperModel: WallpaperModel = WallpaperModel()

    override fun initView() {
        WallpaperHelper.showCopyrightDialog(requireContext(), wallpaperModel.authorName)
        val ivPreview = binding.ivPreview
        Glide.with(ivPreview)
            .load(wallpaperModel.url)
            .placeholder(R.drawable.img_place_holder)
            .listener(DrawableRequestListener(ivPreview))
            .into(ivPreview)
        binding.tvTitle.text = wallpaperModel.name
        binding.ivVip.isVisible = wallpaperModel.vipFlag
        binding.settingVip.isGone = !wallpaperModel.vipFlag
        WallpaperHelper.updateCollectIcon(wallpaperModel.type, wallpaperModel.id.toString(), binding.tvCollect)
        binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(getString(R.string.to_setting_wallpaper))
        // Rebuilds the label on every unlockFlow emission, so the remaining free hint stays
        // current while the page is open.
        scopeNetLife {
            MaterialUnlocker.unlockFlow.collect {
                binding.settingTitle.text = MaterialUnlocker.withRemainingFreeHint(getString(R.string.to_setting_wallpaper))
            }
        }

        // click is the debounced extension defined below, so a fast double tap opens only one
        // dialog.
        binding.ivCopyright.click {
            CopyrightDialog(requireContext(), wallpaperModel.authorName).showPopupWindow()
        }
        binding.ivBack.click { requireActivity().finish() }
        binding.tvCollect.click {
            WallpaperHelper.toggleCollect(3, wallpaperModel.id.toString(), binding.tvCollect)
        }
        binding.settingView.click {
            showPurchaseDialog()
        }
        binding.container.click {
            toggleControls()
        }
    }

    override fun loadData() {
        // If the detail or its layer list is null, nothing loads and the 3D scene never starts,
        // leaving only the static preview.
        wallpaperModel.wallpaperDetail?.threeWallpaper?.forEach { data ->
            loadBitmap(data.resUrl)
        }
    }

    override fun onItem(bean: WallpaperModel) {
        wallpaperModel = bean
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            WallpaperHelper.showSetSuccess(requireActivity())
            UmEventReporter.instance.reportSetWallpaperSuccess("", wallpaperModel)
        }
    }

    private fun initThreeD() {
        // The !! holds because initThreeD is only called after loadBitmap has found a non-null
        // layer list with every bitmap filled.
        val renderer = WallpaperRenderer(
            requireContext(),
            wallpaperModel.wallpaperDetail!!.threeWallpaper!!,
            onLoaded = {
                lifecycleScope.launch {
                    binding.loadingView.isVisible = false
                    binding.ivPreview.fadeOut()
                }
            },
        ).apply {
            setOnTiltListener {
                (activity as? ThreeDDetailActivity)?.hideGuideLayout()
            }
        }
        wallpaperRenderer = renderer
        val gl = GLSurfaceView(requireContext()).apply {
            // Requests an OpenGL ES 2.0 context and asks to keep it across pauses, so textures
            // need not be rebuilt on resume where the device allows it.
            setEGLContextClientVersion(2)
            preserveEGLContextOnPause = true
            setRenderer(renderer)
        }
        binding.container.addView(gl)
        glSurfaceView = gl
        rendererReady = true
    }

    override fun onPause() {
        super.onPause()
        // Before the scene exists there is no GL view or sensor to pause, and the preview image is
        // already showing.
        if (rendererReady) {
            // The static preview covers the frozen GL frame while paused. onResume fades it out
            // again.
            binding.ivPreview.fadeIn()
            glSurfaceView?.onPause()
            wallpaperRenderer?.unregisterSensor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (rendererReady) {
            binding.ivPreview.fadeOut()
            glSurfaceView?.onResume()
            wallpaperRenderer?.registerSensor()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer registers its sensor when built, possibly while not resumed, so no onPause
        // would remove it.
        wallpaperRenderer?.unregisterSensor()
    }


    private fun loadBitmap(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .centerCrop()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Matches layers by resUrl, so two layers with the same URL both receive the
                    // bitmap from either request.
                    wallpaperModel.wallpaperDetail?.threeWallpaper?.forEach {
                        if (it.resUrl == url) it.bitmap = resource
                    }

                    // The 3D scene starts once every layer has its bitmap
                    if (!rendererReady && wallpaperModel.wallpaperDetail?.threeWallpaper?.all { it.bitmap != null } == true) {
                        initThreeD()
                    }
                }
            })
    }

    private fun showPurchaseDialog() {
        UmEventReporter.instance.reportSetWallpaperClick("", wallpaperModel)
        // The block runs applySetting only once MaterialUnlocker lets the material through.
        MaterialUnlocker.openMaterial(
            requireActivity(),
            wallpaperModel.id.toString(),
            wallpaperModel.name,
            wallpaperModel.vipFlag,
            wallpaperModel.type,
            true,
            block = {
                applySetting()
            },
        )
    }

    private fun setLoading(isLoading: Boolean) {
        binding.loadingView.isVisible = isLoading
        (activity as? ThreeDDetailActivity)?.binding?.shelterLayout?.isVisible = isLoading
    }


    private fun toggleControls() {
        // A page view is reported only when the controls are being hidden, not when they are shown
        // again.
        if (!controlsHidden) uploadPoint()
        val parent = binding.root
        // Walks only the direct children of the root. Views nested deeper are animated only
        // through their listed parent.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when (child.id) {
                R.id.tv_collect,
                R.id.iv_copyright,
                R.id.shadow_view,
                R.id.iv_back,
                    -> {
                    child.animate()
                        .alpha(if (controlsHidden) 1f else 0f)
                        .setDuration(300)
                        .start()
                }

                R.id.bottom_layout -> {
                    child.animate()
                        .translationY(if (controlsHidden) 0f else child.height.toFloat())
                        .setDuration(300)
                        .start()
                }
            }
        }
        // Flipped after the animations start, because the targets above are chosen from the old
        // state.
        controlsHidden = !controlsHidden
    }

    private fun applySetting() = scopeNetLife {
        setLoading(true)
        // The disk writes run on Dispatchers.Default. Each bitmap is cached under its resUrl only
        // if not already present. The stored config keeps just the URL and position with a null
        // bitmap, so the pixel data lives only in the disk cache.
        withContext(Dispatchers.Default) {
            AppSettings.instance.threeDWallpaperConfig = WallpaperDetail(
                threeWallpaper = wallpaperModel.wallpaperDetail?.threeWallpaper?.map {
                    if (CacheDiskUtils.getInstance().getBitmap(it.resUrl) == null) {
                        CacheDiskUtils.getInstance().put(it.resUrl, it.bitmap)
                    }
                    ThreeWallpaper(
                        resUrl = it.resUrl,
                        x = it.x,
                        y = it.y,
                        bitmap = null,
                    )
                },
            )

        }
        val manager = WallpaperManager.getInstance(requireContext())
        // A non-null wallpaperInfo means a live wallpaper is active. Clearing it first resets the
        // current wallpaper before the picker opens.
        if (manager.wallpaperInfo != null) {
            manager.clear()
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
            putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireContext(), ThreeDWallpaperService::class.java)
            )
        }
        // The picker's outcome arrives in settingLauncher, which reports success only on
        // RESULT_OK.
        settingLauncher.launch(intent)
        WallpaperHelper.countHuaweiPlus(requireActivity())
        WallpaperHelper.reportUsage(wallpaperModel, requireActivity())
        ActivityTracker.instance.skipNextAd = true
        // Loading is hidden once the picker has been launched, not when the user returns from it.
        setLoading(false)
    }.catch {
        setLoading(false)
    }

    private fun uploadPoint() {
        // Reporting errors are logged and swallowed so that toggling the controls continues.
        try {
            wallpaperModel.apply {
                UmEventReporter.instance.reportPageView(PageViewModel(
                    "动态壁纸预览",
                    "",
                    moduleTitle = name,
                    moduleId = id.toString(),
                    isVip = vipFlag
                ))
            }
        } catch (e: Exception) {
            Log.e("UmPoint", "uploadPoint失败", e)
        }
    }
}

// Ignores clicks that come within 400 ms of the last accepted one
private inline fun View.click(crossinline action: (View) -> Unit) {
    // Stores the last accepted click time in the view's tag, overwriting anything kept there. A
    // tag that is not a Long counts as 0, so the first click always passes. With one accepted at
    // 1000 ms, a click at 1300 ms is dropped and one at 1401 ms runs.
    setOnClickListener { view ->
        val currentTimeMillis = System.currentTimeMillis()
        val lastClick = tag as? Long
        if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
            tag = currentTimeMillis
            action(view)
        }
    }
}
