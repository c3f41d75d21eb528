/*
 * Supplies banner pages from image URLs: the page layout follows layoutType, and each non-null URL
 * is loaded by Glide into banner_image with a placeholder shown until the image arrives.
 */
package app.ui.adapter

import android.widget.ImageView
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.Glide
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BaseBannerAdapter

class DetailBannerAdapter : BaseBannerAdapter<String>() {

    private var layoutType : Int = 1

    override fun getLayoutId(position: Int): Int {
        return if (layoutType == 1) R.layout.item_detail_banner
        else R.layout.item_status_detail_banner
    }

    override fun bindData(
        holder: BaseViewHolder<String?>,
        s: String?,
        position: Int,
        pageSize: Int
    ) {
        s?.let {
            val img = holder.findViewById<ImageView>(R.id.banner_image)
            Glide.with(holder.itemView.context)
                    .load(it)
                    .placeholder(R.drawable.img_place_holder_1)
                    .into(img)
        }
    }

    /**
     * Returns this so the call can be chained; 1 keeps item_detail_banner, and any other value
     * selects the status layout.
     */
    fun setLayoutType(type : Int):DetailBannerAdapter{
        this.layoutType = type
        return this
    }
}
