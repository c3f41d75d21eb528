/*
 * Shows a full-screen overlay window with an earphone popup when a Bluetooth device is found, in
 * one of two layouts picked by show(). Each layout plays a muted preview video over a Glide-loaded
 * cover image, then runs a chain of animations that ends by filling the battery views from
 * currentInfo. currentBinding is the shared state: while it is non-null, further show calls are
 * ignored, and clearing it lets the next popup appear. The overlay is removed by a debounced tap
 * on the backdrop or close icon, by removePopup(), or when the preview video completes.
 */
package app.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.binding.DrawableRequestListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.device.PreviewPlayerManager
import app.ui.binding.BtPopupAirpodBinding
import app.ui.binding.BtPopupBinding
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.jalrotro.richway.App
import com.jalrotro.richway.earphone.dialog.BtDevicePopupInfo
import com.jalrotro.richway.earphone.view.MyRoundFrameLayoutF
import com.xcs.ttwallpaper.R

object EarphonePopup {
    /**
     * Returns the object itself, so callers using instance and callers using the object name reach
     * the same state.
     */
    val instance: EarphonePopup get() = this


    /**
     * Built on first use from the application context, so the overlay does not depend on any
     * activity's lifetime.
     */
    private val windowManager by lazy {
        App.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * A fresh params object is built for each popup, so no window settings are shared between
     * views that have been added.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        // From Android P on, short-edges mode lets the window draw into the notch area, so the
        // backdrop covers the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        layoutParams.format = PixelFormat.TRANSLUCENT

        // Overlay windows need the draw-over-other-apps permission; from Android O that kind of
        // window must use TYPE_APPLICATION_OVERLAY, and older versions take TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        // No focus flags are set here, so the window takes touches and its click listeners work;
        // SHOW_WHEN_LOCKED lets it appear over the lock screen.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

        layoutParams.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

        return layoutParams
    }


    /**
     * 播放视频预览。
     */
    private fun playVideoPreview(
        context: Context,
        videoUrl: String, // 视频地址
        parent: MyRoundFrameLayoutF, // 视频父布局
        placeHolder: ImageView // ImageView占位符
    ) {
        // Each popup makes its own player, and that player is released only when its TextureView
        // is detached, so no player is reused across popups.
        val aliPlayer = AliPlayerFactory.createAliPlayer(context)
        PreviewPlayerManager.configureSinglePlayer(aliPlayer)
        aliPlayer.isLoop = false

        // Playback errors are only logged, so the placeholder image stays in view and the popup
        // stays open.
        aliPlayer.setOnErrorListener { logPlayError(it) }

        // Fires once the stream is ready with autoplay on, so the cover fades to reveal the first
        // frames behind it.
        aliPlayer.setOnPreparedListener {
            fadeOutPlaceholder(placeHolder)
        }

        // The binding is captured here so a late completion can tell whether its own popup is
        // still showing. If the user closed it and a new popup opened, the old player finishing
        // does not dismiss the new one.
        val owner = currentBinding
        aliPlayer.setOnCompletionListener { if (currentBinding === owner) dismissOnCompletion() }

        // The player is given its source before it has a surface; video output starts only once
        // onSurfaceTextureAvailable hands it one.
        val urlSource = UrlSource().apply { uri = videoUrl }
        aliPlayer.setDataSource(urlSource)

        val textureView = TextureView(context)
        // The Surface wraps the TextureView's SurfaceTexture and lives only while that texture
        // exists.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var outputSurface: Surface? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                outputSurface = Surface(surface)
                aliPlayer.setSurface(outputSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // The player is detached from the surface before the surface is released. Returning
            // true lets the TextureView release its SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                aliPlayer.setSurface(null)
                outputSurface?.release()
                outputSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

        textureView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // Removing the popup root from the window detaches this view, which stops and frees
            // the player. This covers every dismissal path without each one touching the player.
            override fun onViewDetachedFromWindow(v: View) {
                aliPlayer.stop()
                aliPlayer.release()
            }
        })

        parent.addView(
            textureView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // prepare() runs last, after mute, scale mode and autoplay are set, so the first frame
        // plays with these settings.
        aliPlayer.isMute = true
        aliPlayer.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        aliPlayer.setAutoPlay(true)
        aliPlayer.prepare()
    }

    /**
     * A model of 0 picks the standard layout; any other value, negative ones included, picks the
     * alternate layout.
     */
    fun show(model: Int, context: Context, info: BtDevicePopupInfo) {
        if (model == 0) {
            showStandardPopup(context, info)
        } else {
            showAlternatePopup(context, info)
        }
    }

    /**
     * Non-null while a popup view is attached to the window. Both show paths check it to keep at
     * most one popup on screen, and every removal path sets it back to null.
     */
    private var currentBinding: ViewBinding? = null

    /**
     * Read only by refreshBattery, which resets it to the default after each use. So battery
     * values passed through setCurrentInfo must arrive before the popup's animation chain reaches
     * its refresh step.
     */
    private var currentInfo: BtDevicePopupInfo = BtDevicePopupInfo.createDefault()

    fun setCurrentInfo(info: BtDevicePopupInfo) {
        currentInfo = info
    }

    private fun showStandardPopup(context: Context, info: BtDevicePopupInfo) {

        // A second show call while a popup is up returns at once, without touching the showing
        // popup or its info.
        if (currentBinding != null) {
            return
        }

        val inflate = BtPopupBinding.inflate(LayoutInflater.from(context))
        val root = inflate.root

        // Set before any listener or player is created, so the completion callback in
        // playVideoPreview captures this binding as its owner.
        currentBinding = inflate

        // The view tag holds the time of the last accepted tap as a Long. When the tag is absent,
        // the last time counts as 0, so the first tap always passes. A tap 300 ms after an
        // accepted one is dropped, and one 401 ms later is accepted.
        inflate.viewSpace.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val tag = it.tag
            val lastTime = if (tag is Long) {
                tag
            } else {
                null
            }
            if (currentTimeMillis - (lastTime ?: 0) > 400) {
                it.tag = currentTimeMillis
                windowManager.removeView(root)
                currentBinding = null
            }
        }

        inflate.ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val tag = it.tag
            val lastTime = if (tag is Long) {
                tag
            } else {
                null
            }
            if (currentTimeMillis - (lastTime ?: 0) > 400) {
                it.tag = currentTimeMillis
                windowManager.removeView(root)
                currentBinding = null
            }
        }

        // Filled from the info passed in at first; refreshBattery later overwrites or hides these
        // views using currentInfo instead.
        inflate.tvBatteryEarphone.text = info.leftBattery
        inflate.tvBatteryBox.text = info.boxBattery
        inflate.tvStatusDName.text = info.name

        // The corner radius is 46 dp converted with the system display metrics: at density 3.0
        // that is 138 px. The cover stays in place until fadeOutPlaceholder runs on prepare.
        Glide
            .with(inflate.ivPlaceHolder)
            .load(info.coverUrl)
            .placeholder(R.drawable.earphone_placeholder)
            .listener(DrawableRequestListener(inflate.ivPlaceHolder))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 46f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            .into(inflate.ivPlaceHolder)

        // ivBg hosts the TextureView, so the video draws behind the placeholder image that covers
        // it until prepare.
        playVideoPreview(context, info.url, inflate.ivBg, inflate.ivPlaceHolder)

        // The battery group stays hidden, but still takes its layout space, until the box
        // animation and its fade have both finished.
        inflate.myPopupGroup.visibility = View.INVISIBLE

        inflate.ivBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The listener is removed first, so this fade-out chain starts only once even if ivBox
            // plays again.
            override fun onAnimationEnd(animation: Animator) {
                animation.removeAllListeners()
                ObjectAnimator.ofFloat(inflate.ivBox, "alpha", 1f, 0f).apply {
                    duration = 500
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Order matters: the group is shown before refreshBattery, which then
                            // decides per item whether to show its value or the no-power icon.
                            inflate.myPopupGroup.visibility = View.VISIBLE
                            inflate.iv1.playAnimation()
                            inflate.iv2.playAnimation()
                            refreshBattery()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        inflate.ivBox.playAnimation()

        // The window is added last, after every view is set up and the first animation has begun.
        windowManager.addView(root, createLayoutParams())
    }

    private fun showAlternatePopup(context: Context, info: BtDevicePopupInfo) {
        // Same single-popup guard as the standard layout; both layouts share currentBinding.
        if (currentBinding != null) {
            return
        }

        val inflate = BtPopupAirpodBinding.inflate(LayoutInflater.from(context))
        val root = inflate.root

        currentBinding = inflate

        inflate.viewSpace.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val tag = it.tag
            val lastTime = if (tag is Long) {
                tag
            } else {
                null
            }
            if (currentTimeMillis - (lastTime ?: 0) > 400) {
                it.tag = currentTimeMillis
                windowManager.removeView(root)
                currentBinding = null
            }
        }

        inflate.ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val tag = it.tag
            val lastTime = if (tag is Long) {
                tag
            } else {
                null
            }
            if (currentTimeMillis - (lastTime ?: 0) > 400) {
                it.tag = currentTimeMillis
                windowManager.removeView(root)
                currentBinding = null
            }
        }

        // The shared battery texts start at a fixed full value; refreshBattery replaces them only
        // when matching values exist in currentInfo.
        inflate.tvBatteryEarphone.text = "100%"
        inflate.tvBatteryBox.text = "100%"

        inflate.tvStatusDName.text = info.name
        inflate.tvAirpodBoxBat.text = info.boxBattery
        inflate.tvAirpodLeftBat.text = info.leftBattery
        inflate.tvAirpodRightBat.text = info.rightBattery

        Glide
            .with(inflate.ivPlaceHolder)
            .load(info.coverUrl)
            .placeholder(R.drawable.earphone_placeholder)
            .listener(DrawableRequestListener(inflate.ivPlaceHolder))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 46f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            .into(inflate.ivPlaceHolder)

        // Runs the same preview path as the standard layout. The completion callback still
        // captures this binding, because currentBinding was set above.
        playVideoPreview(context, info.url, inflate.ivBg, inflate.ivPlaceHolder)

        // Unlike the standard layout, the fade ends by showing the airpod group and starting iv1.
        // The battery refresh waits for iv1's own listener below.
        inflate.myPopupAirpodGroup.visibility = View.INVISIBLE

        inflate.ivBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeAllListeners()
                ObjectAnimator.ofFloat(inflate.ivBox, "alpha", 1f, 0f).apply {
                    duration = 500
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            inflate.myPopupAirpodGroup.visibility = View.VISIBLE
                            inflate.iv1.playAnimation()
                            inflate.iv2.playAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // After the earphone animation, switch to the battery group and show the battery levels
        inflate.iv1.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                inflate.myPopupAirpodGroup.visibility = View.INVISIBLE
                inflate.myPopupGroup.visibility = View.VISIBLE
                // Here the battery group replaces the airpod group before the refresh, so the
                // refresh fills the layout that is now visible.
                refreshBattery()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        inflate.ivBox.playAnimation()

        windowManager.addView(root, createLayoutParams())
    }

    /**
     * Does nothing when no popup is showing, so it is fine to call again from a late video
     * completion or from outside code.
     */
    fun removePopup() {
        val current = currentBinding
        if (current != null) {
            windowManager.removeView(current.root)
            currentBinding = null
        }
    }

    /**
     * Reads currentInfo, not the info given to show, and picks the branch by the runtime type of
     * currentBinding. When no popup is showing, neither branch runs, yet currentInfo is still
     * reset.
     */
    private fun refreshBattery() {
        val info = currentInfo
        Log.d("BlueToothReceiver", "更新电量UI数据: $info")
        val curBinding = currentBinding
        if (curBinding is BtPopupBinding) {
            // A value equal to the fixed marker string, or a blank one, counts as missing. In that
            // case the number group is hidden and the no-power icon shown, using INVISIBLE so the
            // layout keeps its size.
            if (info.leftBattery == "未知" || info.leftBattery.isBlank()) {
                curBinding.groupBatteryEarphone.visibility = View.INVISIBLE
                curBinding.ivNoPowerLeft.visibility = View.VISIBLE
                curBinding.ivNoPowerRight.visibility = View.VISIBLE
            } else {
                curBinding.groupBatteryEarphone.visibility = View.VISIBLE
                curBinding.ivNoPowerLeft.visibility = View.INVISIBLE
                curBinding.ivNoPowerRight.visibility = View.INVISIBLE
                curBinding.tvBatteryEarphone.text = info.leftBattery
            }

            if (info.boxBattery == "未知" || info.boxBattery.isBlank()) {
                curBinding.groupBatteryBox.visibility = View.INVISIBLE
                curBinding.ivNoPowerBox.visibility = View.VISIBLE
            } else {
                curBinding.groupBatteryBox.visibility = View.VISIBLE
                curBinding.ivNoPowerBox.visibility = View.INVISIBLE
                curBinding.tvBatteryBox.text = info.boxBattery
            }
        }

        // The alternate layout tracks left, right and box on their own. A missing right value
        // hides only the right group, even when left and box are present.
        if (curBinding is BtPopupAirpodBinding) {
            if (info.leftBattery == "未知" || info.leftBattery.isBlank()) {
                curBinding.groupLeftEarphone.visibility = View.INVISIBLE
                curBinding.ivNoPowerLeft.visibility = View.VISIBLE
            } else {
                curBinding.groupLeftEarphone.visibility = View.VISIBLE
                curBinding.ivNoPowerLeft.visibility = View.INVISIBLE
                curBinding.tvAirpodLeftBat.text = info.leftBattery
                // The same value also goes to the shared battery text, so the group shown after
                // iv1 finishes agrees with the airpod group.
                curBinding.tvBatteryEarphone.text = info.leftBattery
            }
            if (info.rightBattery == "未知" || info.rightBattery.isBlank()) {
                curBinding.groupRightEarphone.visibility = View.INVISIBLE
                curBinding.ivNoPowerRight.visibility = View.VISIBLE
            } else {
                curBinding.groupRightEarphone.visibility = View.VISIBLE
                curBinding.ivNoPowerRight.visibility = View.INVISIBLE
                curBinding.tvAirpodRightBat.text = info.rightBattery
            }

            if (info.boxBattery == "未知" || info.boxBattery.isBlank()) {
                curBinding.groupBox.visibility = View.INVISIBLE
                curBinding.ivNoPowerBox.visibility = View.VISIBLE
            } else {
                curBinding.groupBox.visibility = View.VISIBLE
                curBinding.ivNoPowerBox.visibility = View.INVISIBLE
                curBinding.tvAirpodBoxBat.text = info.boxBattery
                curBinding.tvBatteryBox.text = info.boxBattery
            }
        }

        // Consumed once: a later refresh with no new setCurrentInfo call sees default values.
        currentInfo = BtDevicePopupInfo.createDefault()
    }

    /**
     * Called only from the completion listener, and only when that player's popup is still the
     * current one.
     */
    private fun dismissOnCompletion() {
        removePopup()
    }

    /**
     * Logs only the error code and message; no retry or fallback playback is tried.
     */
    private fun logPlayError(info: ErrorInfo) {
        Log.d("BtEarphoneDetailActivity", "testVideoPlay: 播放失败 ${info.code} ${info.msg}")
    }

    /**
     * The fade is 300 ms, and alpha ends at 0 without changing visibility, so the image view still
     * takes up its layout space.
     */
    private fun fadeOutPlaceholder(placeholder: ImageView) {
        ObjectAnimator.ofFloat(placeholder, View.ALPHA, 1f, 0f).apply {
            duration = 300
            start()
        }
    }
}
