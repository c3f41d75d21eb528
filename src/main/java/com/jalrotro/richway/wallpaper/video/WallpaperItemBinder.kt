/*
 * Binds one detail page of the wallpaper pager for four layouts: video wallpaper, app skin, call
 * show and charge. For each holder it tries the bindings in turn, and the block whose binding
 * matches fills in the preview image, VIP and collect icons, and the setting button's free-use
 * hint. Each block then starts a flow collector in a scope launched from playerView. One scope is
 * kept per holder, so a rebound holder cancels the collector of its previous item before a new one
 * starts.
 */
package com.jalrotro.richway.wallpaper.video

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding2.WallpaperHelper
import app.kvstore.AppSettings
import com.drake.brv.utils.models
import app.material.MaterialUnlocker
import app.ui.binding.ChargeDetailItemBinding
import app.ui.binding.DetailVideoBinding
import app.ui.binding.ItemDetailCallBinding
import app.ui.binding.ItemDetailSkinBinding
import callshow.CallShowManager
import com.bumptech.glide.Glide
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.xcs.ttwallpaper.R
import java.lang.reflect.InvocationTargetException
import java.util.WeakHashMap
import com.drake.net.scope.AndroidScope

/**
 * Called by the adapter for each bound holder; the adapter itself is only passed on to the skin
 * seek bar listener.
 */
class WallpaperItemBinder(private val playerView: VideoPlayerView, private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    /**
     * Keys are held weakly, so a holder's entry is dropped once the holder is collected; each
     * value is the last scope started for that holder.
     */
    private val settingScopes = WeakHashMap<BindingAdapter.BindingViewHolder, AndroidScope>()

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.run {
            // On an uncached holder each bindingOrNull call tries to bind the item view; a type
            // whose bind throws gives null and the next block is tried.
            bindingOrNull<DetailVideoBinding>()?.run {
                val item = holder.getModel<WallpaperModel>()
                Glide.with(ivPreview).load(item.url).placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(ivPreview)).into(ivPreview)
                titleText.text = item.name
                vipIcon.isVisible = item.vipFlag && !AppUtil.isDebugBuild()
                settingVipIcon.isVisible = false
                recyclerTag.models = item.tags
                recyclerTag.isVisible = !item.tags.isNullOrEmpty()
                WallpaperHelper.updateCollectIcon(item.type, item.id.toString(), tvCollect)

                settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
                    holder.context.getString(R.string.to_setting_wallpaper)
                )

                // The remaining-free hint is rebuilt each time unlockFlow emits.
                settingScopes[holder]?.cancel()
                // Storing the new scope lets the next bind of this holder cancel it; the collector
                // gets both the binding and the holder.
                settingScopes[holder] = playerView.scopeNetLife {
                    WallpaperSettingFlowCollector(this@run, holder)
                }

                val clipIcons = listOf(ivCopyright, tvCollect, tvDownload)
                if (item.id == -1) {
                    titleText.text = "自定义壁纸"
                    vipIcon.isVisible = !AppUtil.isDebugBuild()
                    clipIcons.forEach {
                        it.isVisible = false
                    }
                } else {
                    clipIcons.forEach {
                        it.isVisible = true
                    }
                }
            }
            bindingOrNull<ItemDetailSkinBinding>()?.run {
                val item = holder.getModel<WallpaperModel>()
                Glide.with(ivPreview).load(item.url).placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(ivPreview)).into(ivPreview)
                settingVip.isVisible = item.vipFlag && !AppUtil.isDebugBuild()
                WallpaperHelper.updateCollectIcon(item.type, item.id.toString(), tvCollect)
                tvTransparency.text =
                    holder.context.getString(R.string.skin_transparency, AppSettings.skinConfig.alpha)
                // A higher stored alpha makes the overlay more see-through: alpha 30 gives 1 -
                // 30/100 = 0.7 opacity, and the seek bar starts at 30.
                alphaView.alpha = 1 - AppSettings.skinConfig.alpha / 100f
                seekbar.progress = AppSettings.skinConfig.alpha
                tvVx.isSelected = AppSettings.skinConfig.vxOpened
                tvQq.isSelected = AppSettings.skinConfig.qqOpened
                ivCopyright.isGone = item.id == -1
                tvCollect.isGone = item.id == -1
                tvDownload.isGone = item.id == -1

                settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
                    holder.context.getString(R.string.use_app_skin)
                )

                settingScopes[holder]?.cancel()
                settingScopes[holder] = playerView.scopeNetLife {
                    SkinUseFlowCollector(this@run, holder)
                }

                // A new listener is set on every bind, replacing the one left from the holder's
                // previous item.
                seekbar.setOnSeekBarChangeListener(SkinAlphaSeekListener(this, holder, adapter))
            }
            bindingOrNull<ItemDetailCallBinding>()?.run {
                val item = holder.getModel<WallpaperModel>()
                Glide.with(ivPreview).load(item.url).placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(ivPreview)).into(ivPreview)
                settingVip.isVisible = item.vipFlag && !AppUtil.isDebugBuild()
                WallpaperHelper.updateCollectIcon(item.type, item.id.toString(), tvCollect)
                ivCopyright.isGone = item.id == -1
                tvCollect.isGone = item.id == -1
                tvDownload.isGone = item.id == -1
                val callShowConfigs = CallShowManager.loadConfigs()
                // A saved config for this wallpaper with settingStatus true shows the cancel
                // button, otherwise the setting button and title show; isInvisible keeps the
                // hidden views' space so the layout does not shift.
                callShowConfigs.find { it.wallpaperId == item.id && it.settingStatus }?.let {
                    cancelView.isVisible = true
                    settingView.isInvisible = true
                    settingTitle.isInvisible = true
                } ?: run {
                    settingView.isVisible = true
                    settingTitle.isVisible = true
                    cancelView.isInvisible = true
                }
                settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
                    holder.context.getString(R.string.to_set_call)
                )
                settingScopes[holder]?.cancel()
                settingScopes[holder] = playerView.scopeNetLife {
                    CallSettingFlowCollector(this@run, holder)
                }
            }
            bindingOrNull<ChargeDetailItemBinding>()?.run {
                val item = holder.getModel<WallpaperModel>()
                Glide.with(ivPreview).load(item.url).placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(ivPreview)).into(ivPreview)
                settingVip.isVisible = item.vipFlag && !AppUtil.isDebugBuild()
                WallpaperHelper.updateCollectIcon(item.type, item.id.toString(), tvCollect)
                // Outside a ChargeDetailActivity the safe cast gives null, so the text view is set
                // to null and shows nothing.
                tvChargeNum.text = (holder.context as? ChargeDetailActivity)?.batteryPercent
                ivCopyright.isGone = item.id == -1
                tvCollect.isGone = item.id == -1
                tvDownload.isGone = item.id == -1
                settingTitle.text = MaterialUnlocker.withRemainingFreeHint(
                    holder.context.getString(R.string.to_set_charge)
                )
                settingScopes[holder]?.cancel()
                settingScopes[holder] = playerView.scopeNetLife {
                    ChargeSettingFlowCollector(this@run, holder)
                }
            }
        }
    }
}

// Returns the holder's cached binding if it has the requested type; binds the item view reflectively when nothing is cached.
private inline fun <reified B : ViewBinding> BindingAdapter.BindingViewHolder.bindingOrNull(): B? {
    val cached = viewBinding
    if (cached == null) {
        return try {
            // The generated static bind(View) is called by reflection; a successful result is
            // cached on the holder, so later calls on it match only that type.
            val bound = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as? B
            viewBinding = bound
            bound
        } catch (e: InvocationTargetException) {
            null
        }
    }
    // A cached binding of another type gives null, which skips that block in invoke.
    return cached as? B
}
