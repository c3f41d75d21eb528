/*
 * Binds one WallpaperModel to a banner page: its name, a usage-count line worded by the adapter's
 * type, a Glide-loaded image that is cropped and rounded, a rank badge for the first three
 * positions, and a VIP icon. Every view is set on every bind, so a reused holder keeps no values
 * from an earlier item.
 */
package app.ranking

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.DecimalFormat
import com.zhpan.bannerview.BaseViewHolder

/**
 * type picks the count wording in bindData: 3 means collected, 2 means recent use, and any other
 * value means use.
 */
class RankingBannerAdapter(private val type: Int) :
    BaseBannerAdapter<WallpaperModel>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_ranking_wallpaper_banner
    }

    override fun bindData(
        holder: BaseViewHolder<WallpaperModel>,
        data: WallpaperModel,
        position: Int,
        pageSize: Int
    ) {
        // Counts of 10000 and up are shown in units of ten thousand with one decimal and a w
        // suffix, e.g. 12345 becomes 1.2w, while 9999 stays 9999.
        val countText = if (data.useNumber >= 10000){
            DecimalFormat("0.0")
                .format(data.useNumber / 10000.0) + "w"
        }else{
            data.useNumber.toString()
        }
        holder.findViewById<TextView>(R.id.tv_name).text = data.name
        holder.findViewById<TextView>(R.id.tv_numbers).text = if (type == 3){
            holder.findViewById<TextView>(R.id.tv_numbers).context.resources
                .getString(R.string.ranking_people_collect, countText)
        }else if (type == 2){
            holder.findViewById<TextView>(R.id.tv_numbers).context.resources
                .getString(R.string.ranking_people_recent_use, countText)
        } else {
            holder.findViewById<TextView>(R.id.tv_numbers).context.resources
                .getString(R.string.ranking_people_use, countText)
        }

        val img = holder.findViewById<ImageView>(R.id.image_banner)
        // The placeholder drawable shows until the load finishes.
        val request = Glide.with(img).load(data.url)
            .placeholder(R.drawable.img_place_holder)
            .listener(DrawableRequestListener(img))
        // CenterCrop runs before RoundedCorners, so the 12dp corners are cut on the already
        // cropped image.
        request.transform(
            CenterCrop(),
            // 圆角半径
            RoundedCorners(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12F, Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        request.into(img)
        // The badge is made visible first because the else branch below hides it, and a reused
        // holder would otherwise stay hidden for positions 0 to 2.
        holder.findViewById<ImageView>(R.id.image_ranking).visibility = View.VISIBLE
        when (position) {
            0 -> {
                holder.findViewById<ImageView>(R.id.image_ranking).setImageResource(R.drawable.img_ranking1)
            }
            1 -> {
                holder.findViewById<ImageView>(R.id.image_ranking).setImageResource(R.drawable.img_ranking2)
            }
            2 -> {
                holder.findViewById<ImageView>(R.id.image_ranking).setImageResource(R.drawable.img_ranking3)
            }
            else -> holder.findViewById<ImageView>(R.id.image_ranking).visibility = View.GONE
        }

        val viewVip = holder.findViewById<ImageView>(R.id.iv_vip)

        // Debug builds never show the VIP icon, whatever vipFlag says.
        viewVip.visibility = if (data.vipFlag && !AppUtil.isDebugBuild()) View.VISIBLE else View.GONE

        if (viewVip.visibility == View.VISIBLE){
            viewVip.setImageResource(R.drawable.icon_vip1)
        }
    }


}
