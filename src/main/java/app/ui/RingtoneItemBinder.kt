/*
 * Binds a SoundModel to a sound list row. It reuses or creates the row's view binding, then sets
 * the selection state, the VIP badge, the texts, the play or stop visuals, the button label and a
 * rounded cover image. A row whose binding cannot be created, or whose model is not a SoundModel,
 * is left unchanged. RingtoneItemBinder exposes the extension as a plain function that takes the
 * holder.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.jalrotro.richway.sound.model.SoundModel
import com.xcs.ttwallpaper.R
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.ui.binding.SoundListItemBinding
import com.drake.brv.BindingAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.lang.reflect.InvocationTargetException

internal fun BindingAdapter.BindingViewHolder.bindRingtoneItem() {
    // Creates the binding through its static bind(View) the first time and caches it on the holder
    val binding = (viewBinding ?: run {
        val binding = try {
            SoundListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as? SoundListItemBinding
        } catch (e: InvocationTargetException) {
            // If bind throws, this yields null, which the outer as? turns into an early return, so
            // the row stays unbound.
            return@run null
        }
        binding.also { this.viewBinding = it }
    }) as? SoundListItemBinding ?: return
    val model = getModelOrNull<Any>() as? SoundModel ?: return

    // Any non-zero settingState marks both the row and its button as selected; the values 1 and 2
    // also pick the button label below.
    binding.root.isSelected = model.settingState != 0
    binding.settingButton.isSelected = model.settingState != 0

    // The VIP icon shows only for VIP sounds, and only outside debug builds.
    binding.vipIcon.isVisible = model.vipFlag && !AppUtil.isDebugBuild()
    binding.playAnimation.isVisible = model.isPlaying
    binding.titleText.text = model.ringingName
    binding.contentSubtitle.text = model.ringingDescribe
    binding.contentText.text = model.ringingDescribe
    binding.copyrightText.text = model.authorName
    // While playing, the subtitle is removed and contentText runs start(). When stopped,
    // contentText is made invisible rather than gone, so it keeps its layout space.
    if (model.isPlaying) {
        binding.contentSubtitle.isGone = true
        binding.contentText.isVisible = true
        binding.contentText.start()
        binding.copyrightLayout.isVisible = true
    } else {
        binding.contentSubtitle.isVisible = true
        binding.contentText.isInvisible = true
        binding.contentText.stop()
        binding.copyrightLayout.isGone = true
    }
    binding.settingButton.text = when (model.settingState) {
        1 -> itemView.context.getString(R.string.cancel)
        2 -> itemView.context.getString(R.string.changes)
        else -> itemView.context.getString(R.string.setting)
    }
    binding.stateImage.setImageResource(
        if (model.isPlaying) R.drawable.icon_ringtone_playing else R.drawable.icon_ringtone_play
    )

    binding.imgPhoto.let {
        //加载图片
        Glide
            .with(it)
            .load(model.imgUrl)
            .placeholder(R.drawable.app_logo)
            .listener(DrawableRequestListener(it))
            .apply {
                // CenterCrop runs before the rounding; the 10dp radius is converted to pixels with
                // the system display metrics, for example 30 px at density 3.0.
                transform(
                    CenterCrop(),
                    RoundedCorners(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
            }.into(it)
    }
}

// The name the sound lists call the binder by (SoundListFragment, BindViewHolderInitializer).
object RingtoneItemBinder {
    fun bindRingtoneItem(holder: BindingAdapter.BindingViewHolder) = holder.bindRingtoneItem()
}
