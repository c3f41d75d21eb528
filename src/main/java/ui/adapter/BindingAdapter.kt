/*
 * Binds RecyclerView items for a BRV BindingAdapter: wallpaper cards in three layouts (hot,
 * regular and small) and navigation slots that host native ads. Each extension function takes the
 * holder's cached viewBinding, or creates one by calling the generated binding class's static
 * bind(View) through reflection and caches it on the holder. The wallpaper functions then read the
 * holder's model as a WallpaperModel and fill in the image, title, tag, usage count, VIP badge,
 * app cover and call-show label. The nav function shows a native ad for the item's layout and
 * deletes the item from the adapter's mutable list when the ad callback fires or the remove button
 * is clicked. Because the holder keeps the first binding that succeeds, one holder is only ever
 * filled through one binding type.
 */
package ui.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.kvstore.AppSettings
import app.ad.AdManager
import app.ad.AdScene
import com.drake.brv.BindingAdapter
import app.binding.DrawableRequestListener
import app.ui.binding.ItemNavCardBinding
import app.ui.binding.ItemNavWapBinding
import app.ui.binding.NavWapSmallBinding
import app.ui.binding.WallpaperHotItemBinding
import app.ui.binding.WallpaperItemBinding
import app.ui.binding.WallpaperSmallItemBinding
import callshow.CallShowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Fills a hot-list wallpaper card; it returns without doing anything when the holder's view cannot
 * be bound as a WallpaperHotItemBinding.
 */
fun BindingAdapter.BindingViewHolder.bindWallpaperCard() {
    // Reuses the binding cached on the holder; otherwise it invokes the static bind(View)
    // reflectively and stores the result in viewBinding, so later binds of this recycled holder
    // skip the reflection.
    val binding = (viewBinding ?: try {
        (WallpaperHotItemBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, itemView) as? WallpaperHotItemBinding).also { viewBinding = it }
    } catch (e: InvocationTargetException) {
        // When bind throws, reflection wraps the exception in InvocationTargetException; it is
        // turned into null here, so the safe cast below fails and the function returns.
        null
    }) as? WallpaperHotItemBinding ?: return

    (getModelOrNull<Any>() as WallpaperModel?)?.apply {
        // A null url skips the load. Otherwise Glide center-crops first and then rounds the
        // corners of the cropped result. The radius is 10 dp converted with the system display
        // metrics, for example 30 px at density 3.0.
        url?.let {
            Glide.with(binding.image)
                .load(it)
                .placeholder(R.drawable.img_place_holder)
                .listener(DrawableRequestListener(binding.image))
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                .into(binding.image)
        }

        // All the text and visibility writes below run on every bind, because the holder is
        // recycled and still carries the values of the model it showed before.
        binding.tvTitle.text = name
        // The tag icon is hidden only for listType 0. Values 1 to 3 set both the icon and the
        // coloured tag text from title, and any other value falls through to the usage-count
        // branch.
        binding.ivContent.isVisible = listType != 0
        when (listType) {
            1 -> {
                binding.ivContent.setImageResource(R.drawable.icon_hot)
                binding.tvContent.setTextColor(context.getColor(R.color.red_color7))
                binding.tvContent.text = title
            }
            2 -> {
                binding.ivContent.setImageResource(R.drawable.icon_new)
                binding.tvContent.setTextColor(context.getColor(R.color.yellow_color6))
                binding.tvContent.text = title
            }
            3 -> {
                binding.ivContent.setImageResource(R.drawable.collect_icon2)
                binding.tvContent.setTextColor(context.getColor(R.color.green_color5))
                binding.tvContent.text = title
            }
            else -> {
                binding.tvContent.setTextColor(context.getColor(R.color.white))
                // Counts above 9999 are shown in units of ten thousand, rounded up to two decimals
                // with an added "w". For example, 12345 becomes 1.2345, which rounds up to
                // "1.24w", and 10000 gives "1.00w".
                binding.tvContent.text = if (useNumber > 9999) {
                    var num = BigDecimal(useNumber)
                        .divide(BigDecimal("10000"), 2, RoundingMode.CEILING)
                        .toString()
                    num += "w"
                    // The user_num text is appended with its %d placeholder removed, so the
                    // abbreviated number in front stands in for it.
                    num + context.resources.getString(R.string.user_num).replace("%d", "")
                } else {
                    // At 9999 or below, the count fills the %d placeholder of user_num directly.
                    context.resources.getString(R.string.user_num, useNumber)
                }
            }
        }
        binding.ivVip.isVisible = vipFlag && AppSettings.isMember.not()
        // Resource id 0 clears the badge image for items without the VIP flag, so a recycled
        // holder never keeps an earlier item's badge.
        binding.ivVip.setImageResource(if (vipFlag) R.drawable.icon_vip1 else 0)
        // Only type 4 gets the cover overlay; every other type has it cleared with resource 0.
        binding.imgAppCover.setImageResource(if (this.type == 4) R.drawable.friends_list_wx else 0)
        // Restores the title and content views that an earlier bind of this recycled holder may
        // have hidden for the in-use label; the type-6 branch below hides them again.
        binding.tvUsing.isGone = true
        binding.tvTitle.isVisible = true
        binding.tvContent.isVisible = true

        // For type 6, the stored call-show configs are searched for an enabled entry for this
        // wallpaper id. If one exists, tvUsing replaces the title and content views.
        if (type == 6) {
            val callShowConfig = CallShowManager.loadConfigs()
                .firstOrNull { it.wallpaperId == id && it.settingStatus }
            if (callShowConfig != null) {
                // A config that applies to everyone shows the all_contacts string, whatever its
                // contact list holds.
                if (callShowConfig.isEveryone) {
                    binding.tvUsing.isVisible = true
                    binding.tvTitle.isGone = true
                    binding.tvContent.isGone = true
                    binding.tvUsing.text = context.getString(R.string.all_contacts)
                } else if (callShowConfig.contacts.size != 0) {
                    // Reached only with a non-empty contact list. A config that is neither for
                    // everyone nor has contacts leaves the title and content views showing.
                    binding.tvUsing.isVisible = true
                    binding.tvTitle.isGone = true
                    binding.tvContent.isGone = true
                    // One contact shows that contact's name. More than one shows the first name,
                    // cut to three characters, and the total count. For example, the names
                    // "Alexander" and "Bo" give "Ale...等2人".
                    binding.tvUsing.text = if (callShowConfig.contacts.size == 1) {
                        callShowConfig.contacts.first().name
                    } else {
                        val name = callShowConfig.contacts.first().name
                        // Names of three characters or fewer are kept whole, so substring(0, 3)
                        // runs only on names of at least four characters.
                        val contactsName = if (name.length <= 3) {
                            "${name}...等${callShowConfig.contacts.size}人"
                        } else {
                            "${name.substring(0, 3)}...等${callShowConfig.contacts.size}人"
                        }
                        contactsName
                    }
                }
            }
        }
    }
}


// 整合所有nav相关layout的绑定
fun BindingAdapter.BindingViewHolder.bindNavItem() {
        // The branch is chosen by the layout resource id that the adapter uses as the view type.
        // Any other view type gets no ad, only the remove-button click handler below.
        when (itemViewType) {
            R.layout.item_nav_card -> {
                // Unlike the wallpaper functions, this reflective bind has no catch block, so an
                // exception thrown by bind propagates out of the adapter's bind call.
                val b = (viewBinding ?: (ItemNavCardBinding::class.java
                    .getMethod("bind", View::class.java).invoke(null, itemView)
                    as ItemNavCardBinding
                    ).also { viewBinding = it }) as ItemNavCardBinding
                // The lambda is the callback that AdManager.showNative receives for this scene. It
                // deletes this ad item from the list.
                AdManager.showNative(AdScene.nav_card, b.root) {
                    // The model is removed from the adapter's mutable list before
                    // notifyItemRemoved. modelPosition is read when the callback runs, not when
                    // the item is bound.
                    adapter.mutable.removeAt(modelPosition)
                    adapter.notifyItemRemoved(modelPosition)
                }
            }
            R.layout.item_nav_wap -> {
                val b = (viewBinding ?: (ItemNavWapBinding::class.java
                    .getMethod("bind", View::class.java).invoke(null, itemView)
                    as ItemNavWapBinding
                    ).also { viewBinding = it }) as ItemNavWapBinding
                AdManager.showNative(AdScene.nav_wap, b.root) {
                    adapter.mutable.removeAt(modelPosition)
                    adapter.notifyItemRemoved(modelPosition)
                    // When the adapter is attached to a RecyclerView, a coroutine from
                    // scopeNetLife on that view waits 100 ms and then invalidates the item
                    // decorations, so the spacing is computed again after the item is gone.
                    adapter.rv?.apply {
                        scopeNetLife {
                            delay(100)
                            invalidateItemDecorations()
                        }
                    }
                }
            }
            // The small wap layout uses the same nav_wap ad scene as the full-size one and removes
            // itself the same way.
            R.layout.item_nav_wap_small -> {
                val b = (viewBinding ?: (NavWapSmallBinding::class.java
                    .getMethod("bind", View::class.java).invoke(null, itemView)
                        as NavWapSmallBinding
                    ).also { viewBinding = it }) as NavWapSmallBinding
                AdManager.showNative(AdScene.nav_wap, b.root) {
                    adapter.mutable.removeAt(modelPosition)
                    adapter.notifyItemRemoved(modelPosition)
                    adapter.rv?.apply {
                        scopeNetLife {
                            delay(100)
                            invalidateItemDecorations()
                        }
                    }
                }
            }
        }

    // 移除广告
    adapter.onClick(*IntArray(1) {
        // The click handler is registered for the iv_remove_ad view id, on every bind, whatever
        // the view type.
        R.id.iv_remove_ad
    }) {
        // The removal repeats the ad-callback steps: remove the model, notify the adapter, then
        // refresh the decorations after a short delay.
        this@bindNavItem.adapter.mutable.removeAt(modelPosition)
        this@bindNavItem.adapter.notifyItemRemoved(modelPosition)
        this@bindNavItem.adapter.rv?.apply {
            scopeNetLife {
                delay(100)
                invalidateItemDecorations()
            }
        }
    }
}

/**
 * Binds a wallpaper item that may use either the regular or the small layout. It tries
 * WallpaperItemBinding first and falls back to WallpaperSmallItemBinding.
 */
fun BindingAdapter.BindingViewHolder.bindWallpaperItems() {
    // If the cached binding is of another type, the safe cast yields null. If reflection fails,
    // the catch block below also yields null and the regular block is skipped.
    val wallpaperBinding = (viewBinding ?: try {
        (WallpaperItemBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, itemView) as? WallpaperItemBinding).also { viewBinding = it }
    } catch (e: InvocationTargetException) {
        null
    }) as? WallpaperItemBinding

    // The work happens only when the regular binding resolved; the model is again read as a
    // nullable WallpaperModel.
    wallpaperBinding?.apply {
        (getModelOrNull<Any>() as WallpaperModel?)?.apply {
            url?.let {
                // Loads the image with the same placeholder, listener, crop and 10 dp rounded
                // corners as the hot card.
                val bindView = wallpaperBinding.image
                Glide.with(bindView)
                    .load(it)
                    .placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(bindView))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    )
                    .into(bindView)
            }

            wallpaperBinding.tvTitle.text = name
            wallpaperBinding.ivContent.isVisible = listType != 0
            when (listType) {
                1 -> {
                    wallpaperBinding.ivContent.setImageResource(R.drawable.icon_hot)
                    wallpaperBinding.tvContent.setTextColor(context.getColor(R.color.red_color7))
                    wallpaperBinding.tvContent.text = title
                }
                2 -> {
                    wallpaperBinding.ivContent.setImageResource(R.drawable.icon_new)
                    wallpaperBinding.tvContent.setTextColor(context.getColor(R.color.yellow_color6))
                    wallpaperBinding.tvContent.text = title
                }
                3 -> {
                    wallpaperBinding.ivContent.setImageResource(R.drawable.collect_icon2)
                    wallpaperBinding.tvContent.setTextColor(context.getColor(R.color.green_color5))
                    wallpaperBinding.tvContent.text = title
                }
                else -> {
                    wallpaperBinding.tvContent.setTextColor(context.getColor(R.color.white))
                    // Uses the same ten-thousand abbreviation as the hot card: 25000 becomes 2.5
                    // at scale 2, giving "2.50w", and 9999 is formatted through user_num.
                    wallpaperBinding.tvContent.text = if (useNumber > 9999) {
                        var num = BigDecimal(useNumber)
                            .divide(BigDecimal("10000"), 2, RoundingMode.CEILING)
                            .toString()
                        num += "w"
                        num + context.resources.getString(R.string.user_num).replace("%d", "")
                    } else {
                        context.resources.getString(R.string.user_num, useNumber)
                    }
                }
            }
            wallpaperBinding.ivVip.isVisible = vipFlag && AppSettings.isMember.not()
            wallpaperBinding.ivVip.setImageResource(if (vipFlag) R.drawable.icon_vip1 else 0)
            wallpaperBinding.imgAppCover.setImageResource(if (this.type == 4) R.drawable.friends_list_wx else 0)
            // Resets the views the call-show label may have hidden during an earlier bind of this
            // recycled holder.
            wallpaperBinding.tvUsing.isGone = true
            wallpaperBinding.tvTitle.isVisible = true
            wallpaperBinding.tvContent.isVisible = true

            // Same call-show lookup as the hot card, including the three-character name cut and
            // the count suffix.
            if (type == 6) {
                val callShowConfig = CallShowManager.loadConfigs()
                    .firstOrNull { it.wallpaperId == id && it.settingStatus }
                if (callShowConfig != null) {
                    if (callShowConfig.isEveryone) {
                        wallpaperBinding.tvUsing.isVisible = true
                        wallpaperBinding.tvTitle.isGone = true
                        wallpaperBinding.tvContent.isGone = true
                        wallpaperBinding.tvUsing.text = context.getString(R.string.all_contacts)
                    } else if (callShowConfig.contacts.size != 0) {
                        wallpaperBinding.tvUsing.isVisible = true
                        wallpaperBinding.tvTitle.isGone = true
                        wallpaperBinding.tvContent.isGone = true
                        // A single contact shows the bare name; several show the first name cut to
                        // three characters and the total.
                        wallpaperBinding.tvUsing.text = if (callShowConfig.contacts.size == 1) {
                            callShowConfig.contacts.first().name
                        } else {
                            val name = callShowConfig.contacts.first().name
                            val contactsName = if (name.length <= 3) {
                                "${name}...等${callShowConfig.contacts.size}人"
                            } else {
                                "${name.substring(0, 3)}...等${callShowConfig.contacts.size}人"
                            }
                            contactsName
                        }
                    }
                }
            }
        }
    }

    // When wallpaperBinding was cached just above, this cast fails and the block is skipped.
    val smallBinding = (viewBinding ?: try {
        (WallpaperSmallItemBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, itemView) as? WallpaperSmallItemBinding).also { viewBinding = it }
    } catch (e: InvocationTargetException) {
        // A failed reflective bind becomes null here, so a view that fits neither layout gets no
        // content at all.
        null
    }) as? WallpaperSmallItemBinding
    // Fills the small layout with the same rules as the regular layout, on its own view
    // references.
    smallBinding?.apply {
        (getModelOrNull<Any>() as WallpaperModel?)?.apply {
            url?.let {
                Glide.with(smallBinding.image)
                    .load(it)
                    .placeholder(R.drawable.img_place_holder)
                    .listener(DrawableRequestListener(smallBinding.image))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    )
                    .into(smallBinding.image)
            }

            smallBinding.tvTitle.text = name
            smallBinding.ivContent.isVisible = listType != 0
            when (listType) {
                1 -> {
                    smallBinding.ivContent.setImageResource(R.drawable.icon_hot)
                    smallBinding.tvContent.setTextColor(context.getColor(R.color.red_color7))
                    smallBinding.tvContent.text = title
                }
                2 -> {
                    smallBinding.ivContent.setImageResource(R.drawable.icon_new)
                    smallBinding.tvContent.setTextColor(context.getColor(R.color.yellow_color6))
                    smallBinding.tvContent.text = title
                }
                3 -> {
                    smallBinding.ivContent.setImageResource(R.drawable.collect_icon2)
                    smallBinding.tvContent.setTextColor(context.getColor(R.color.green_color5))
                    smallBinding.tvContent.text = title
                }
                else -> {
                    smallBinding.tvContent.setTextColor(context.getColor(R.color.white))
                    // Counts above 9999 are rounded up to two decimals in units of ten thousand
                    // with "w"; smaller counts fill user_num directly.
                    smallBinding.tvContent.text = if (useNumber > 9999) {
                        var num = BigDecimal(useNumber)
                            .divide(BigDecimal("10000"), 2, RoundingMode.CEILING)
                            .toString()
                        num += "w"
                        num + context.resources.getString(R.string.user_num).replace("%d", "")
                    } else {
                        context.resources.getString(R.string.user_num, useNumber)
                    }
                }
            }
            // The VIP badge is visible only for VIP-flagged items while the current user is not a VIP.
            smallBinding.ivVip.isVisible = vipFlag && AppSettings.isMember.not()
            // Clearing the badge image with resource 0 keeps a recycled holder from showing an
            // earlier item's badge image.
            smallBinding.ivVip.setImageResource(if (vipFlag) R.drawable.icon_vip1 else 0)
            smallBinding.imgAppCover.setImageResource(if (this.type == 4) R.drawable.friends_list_wx else 0)
            smallBinding.tvUsing.isGone = true
            smallBinding.tvTitle.isVisible = true
            smallBinding.tvContent.isVisible = true
            // Type 6 replaces the title and content views with the call-show label when an enabled
            // config for this wallpaper id exists.
            if (type == 6) {
                val callShowConfig = CallShowManager.loadConfigs()
                    .firstOrNull { it.wallpaperId == id && it.settingStatus }
                if (callShowConfig != null) {
                    if (callShowConfig.isEveryone) {
                        smallBinding.tvUsing.isVisible = true
                        smallBinding.tvTitle.isGone = true
                        smallBinding.tvContent.isGone = true
                        smallBinding.tvUsing.text = context.getString(R.string.all_contacts)
                    } else if (callShowConfig.contacts.size != 0) {
                        smallBinding.tvUsing.isVisible = true
                        smallBinding.tvTitle.isGone = true
                        smallBinding.tvContent.isGone = true
                        // One contact shows that name; more than one shows up to three characters
                        // of the first name followed by the contact count.
                        smallBinding.tvUsing.text = if (callShowConfig.contacts.size == 1) {
                            callShowConfig.contacts.first().name
                        } else {
                            val name = callShowConfig.contacts.first().name
                            val contactsName = if (name.length <= 3) {
                                "${name}...等${callShowConfig.contacts.size}人"
                            } else {
                                "${name.substring(0, 3)}...等${callShowConfig.contacts.size}人"
                            }
                            contactsName
                        }
                    }
                }
            }
        }
    }
}
