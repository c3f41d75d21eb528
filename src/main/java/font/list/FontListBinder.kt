/*
 * Binds the two row types of a font list adapter: section titles and font items. Each binder
 * checks the row's model type and does nothing for other models. When the holder has no view
 * binding yet, it calls the generated binding class's static bind(View) through reflection. It
 * then stores the result on the holder, so later binds reuse it.
 */
package font.list

import com.drake.brv.BindingAdapter
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.Glide
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.font.model.FontTitleModel
import com.xcs.ttwallpaper.R
import app.ui.binding.FontItemBinding
import app.ui.binding.ItemFontRecommendTypeBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.DrawableRequestListener
import app.material.MaterialUnlocker
import java.lang.reflect.InvocationTargetException

/**
 * 绑定字体标题模型
 *
 * 视图绑定为空时通过反射创建
 */
fun BindingAdapter.BindingViewHolder.bindFontTitle() {
    val item = getModelOrNull<Any>()
    if (item is FontTitleModel) {
        // Only InvocationTargetException is caught; in that case the binding is null and the
        // function returns without touching the views.
        val binding = if (this.viewBinding == null) {
            try {
                val reflectBind =
                    ItemFontRecommendTypeBinding::class.java.getMethod("bind", View::class.java)
                val bindObj = reflectBind.invoke(null, itemView)
                (bindObj as? ItemFontRecommendTypeBinding).also { this.viewBinding = it }
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            this.viewBinding as? ItemFontRecommendTypeBinding
        } ?: return

        binding.tvTypeTitle.text = item.titleName
        val resId: Int
        val imgId: Int
        // Title ids 1 and 2 pick their own underline and icon, and every other id shares the third
        // pair.
        when (item.titleId) {
            1 -> {
                resId = R.drawable.font_type_bottom_line1
                imgId = R.drawable.font_type_icon1
            }

            2 -> {
                resId = R.drawable.font_type_bottom_line2
                imgId = R.drawable.font_type_icon2
            }

            else -> {
                resId = R.drawable.font_type_bottom_line3
                imgId = R.drawable.font_type_icon3
            }
        }
        binding.imageBot.setImageResource(resId)
        binding.ivImg.setImageResource(imgId)
    }
}

/**
 * 绑定字体项模型
 *
 * 视图绑定为空时通过反射创建
 */
fun BindingAdapter.BindingViewHolder.bindFontItem() {
    val item = getModelOrNull<Any>()
    if (item is FontModel) {
        val binding = if (this.viewBinding == null) {
            try {
                val reflectBind =
                    FontItemBinding::class.java.getMethod("bind", View::class.java)
                val bindObj = reflectBind.invoke(null, itemView)
                (bindObj as? FontItemBinding).also { this.viewBinding = it }
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            this.viewBinding as? FontItemBinding
        } ?: return

        // Converts a 10 dp corner radius to pixels with the system display metrics; for example,
        // it gives 30 px at density 3.
        val cornerSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val target = binding.itemImage
        // The placeholder shows while the image loads, and the listener is built around the same
        // image view.
        val request = Glide.with(target)
            .load(item.homeImg)
            .placeholder(R.drawable.font_placeholder)
            .listener(DrawableRequestListener(target))
        // Center-crops first and then rounds the corners, so the corners are cut on the already
        // cropped image.
        request.transform(CenterCrop(), RoundedCorners(cornerSize))
        request.into(target)
        binding.itemTitle.text = item.name
        // The use count fills the placeholder in the string resource.
        binding.tvUserNum.text = context.resources.getString(
            R.string.howmany_people_use, item.useNumber
        )
        // The VIP badge is visible only when isAdRequired returns true for the item's vipFlag.
        binding.ivVip.visibility = if (!MaterialUnlocker.isAdRequired(item.vipFlag)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
