/*
 * Full-screen incoming-call view that plays a video wallpaper with sound from the system ringtone,
 * the video itself or a separate track, chosen by ringId, and shows caller details. Construction
 * runs initPlayers and then initView. The video player draws into the TextureView's surface once
 * that surface exists. Attaching scales media volume to the ring volume; detaching stops and
 * releases the players, stops the ringtone and restores media volume. Known contacts show a photo
 * and call count, unknown numbers a network region lookup.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import androidx.annotation.Keep
import app.kvstore.AppSettings
import app.media.configurePlayer
import app.binding.DrawableRequestListener
import contact.ContactRepository
import app.ui.binding.CallShowBinding
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.xcs.ttwallpaper.R
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel

@SuppressLint("ViewConstructor")
class CallShowView(context: Context, val callShowModel: CallShowDefaultConfig, val contact: ContactModel) :
    FrameLayout(context) {

    val binding = CallShowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first access; onDetachedFromWindow reads isPlaying, so the ringtone is created on
     * detach even when ringId never played it.
     */
    private val ringtone: Ringtone by lazy {
        RingtoneManager.getRingtone(context, Uri.parse(AppSettings.systemCallRingtoneUri))
    }
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    var videoPlayer: AliPlayer? = null
    var audioPlayer: AliPlayer? = null

    /**
     * Media volume saved by adjustMusicVolume and written back by restoreMusicVolume.
     */
    var currentMusicVolume = 0
    /**
     * Lets restoreMusicVolume run only after an adjustment and only once per adjustment.
     */
    private var musicVolumeAdjusted = false

    init {
        initPlayers()
        initView()
    }

    fun initPlayers() {
        videoPlayer = AliPlayerFactory.createAliPlayer(context).apply {
            // Video sound is heard only for ringId 0, with the mute switch off and not in silent
            // mode; ringId -1 or 5 both mute it.
            setVolume(
                if (AppSettings.callShowSettingMuteSwitch || isSilentMode() || callShowModel.ringId == -1 || callShowModel.ringId != 0) 0f else 1f
            )
            isAutoPlay = true
            this.configurePlayer()
            setDataSource(UrlSource().apply {
                uri = callShowModel.wallpaperUrl
            })
            prepare()
        }
        // -1 plays the system ringtone, 0 keeps the video's own sound, and any other id streams
        // ringUrl through a second player.
        when (callShowModel.ringId) {
            -1 -> {
                ringtone.play()
            }

            0 -> {
                // 使用视频原声
            }

            else -> {
                audioPlayer = AliPlayerFactory.createAliPlayer(context).apply {
                    // In this branch ringId is never -1 or 0, so only the mute switch and silent
                    // mode can mute the track.
                    setVolume(
                        if (AppSettings.callShowSettingMuteSwitch || isSilentMode() || callShowModel.ringId == -1 || callShowModel.ringId == 0) 0f else 1f
                    )
                    isAutoPlay = true
                    this.configurePlayer()
                    setDataSource(UrlSource().apply {
                        uri = callShowModel.ringUrl
                    })
                    prepare()
                }
            }
        }
        // The video player only gets a Surface once the texture is available; on destroy the
        // player is detached before the Surface is released, and returning true lets TextureView
        // release the SurfaceTexture.
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoSurface = Surface(surface).also { videoPlayer?.setSurface(it) }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                videoPlayer?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                videoPlayer?.setSurface(null)
                videoSurface?.release()
                videoSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
    }

    fun initView() {
        // A non-zero id is treated as a saved contact; zero falls through to the region lookup.
        if (contact.id != 0L) {
            if (contact.photo.isEmpty()) {
                Glide.with(binding.ivHead)
                    .load(ContactRepository.getHeadRes(contact.phoneNumber.length % 5))
                    .placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(binding.ivHead))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    )
                    .into(binding.ivHead)
            } else {
                Glide.with(binding.ivHead)
                    .load(contact.photo)
                    .placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(binding.ivHead))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    )
                    .into(binding.ivHead)
            }

            binding.tvName.text = contact.name
            binding.tvCallNum.text = "你们第${contact.callTimes}次通话"
        } else {
            // Placeholder texts are set first; any failure in the block, including the request,
            // lands in catch and shows the unknown-region text.
            scopeNetLife {
                binding.tvCallNum.text = "归属地查询中"
                binding.tvName.text = contact.phoneNumber.ifEmpty { "未知来电" }
                if (contact.phoneNumber.isNotEmpty()) {
                    // The number is URL-encoded before being placed in the query string.
                    val api = "https://cx.shouji.360.cn/phonearea.php?number=${Uri.encode(contact.phoneNumber)}"
                    val phoneAreaBean = Get<PhoneArea>(api).await()
                    // Province and sp are joined with no separator.
                    binding.tvCallNum.text = "${phoneAreaBean.province}${phoneAreaBean.sp}"
                } else {
                    binding.tvCallNum.text = "未知地区"
                }
            }.catch {
                binding.tvCallNum.text = "未知地区"
            }
        }

        // Both buttons get their own listener, which keeps its last-click time in that button's
        // tag.
        binding.animaOff.setOnClickListener(AnimaOffClickListener(binding.animaOff))
        binding.animaRing.setOnClickListener(AnimaRingClickListener(binding.animaRing, this))
    }

    fun isSilentMode(): Boolean {
        // Silent, vibrate, or a ring stream at volume 0 all count as silent.
        return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || audioManager.getStreamVolume(
            AudioManager.STREAM_RING
        ) == 0
    }

    fun restoreMusicVolume() {
        if (!musicVolumeAdjusted) return
        musicVolumeAdjusted = false
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, 0)
    }

    fun adjustMusicVolume() {
        // In silent mode the flag stays false, so restoreMusicVolume also does nothing.
        if (isSilentMode()) return
        // With ring at 5 of 7 and media max 15, media is set to 15 × 0.714 = 10.7, truncated to
        // 10.
        val ringVolumeFraction = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            .toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
        currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        musicVolumeAdjusted = true
        val mediaVolumeRange = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (mediaVolumeRange * ringVolumeFraction).toInt(), 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustMusicVolume()
    }

    /**
     * Players are stopped before release; volume is restored last, after all sound has stopped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoPlayer?.stop()
        videoPlayer?.release()
        audioPlayer?.stop()
        audioPlayer?.release()
        if (ringtone.isPlaying) ringtone.stop()
        restoreMusicVolume()
    }

    @Keep
    data class PhoneArea(var province: String, var sp: String)
}
