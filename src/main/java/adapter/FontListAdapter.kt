package adapter

import android.content.Context
import android.view.ViewGroup
import app.ad.AdManager
import app.ad.AdScene
import app.material.MaterialUnlocker
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalrotro.richway.net.old.model.Font
import com.xcs.ttwallpaper.R

/**
 * The font grid of the older font screens (SearchActivity): each font's cover, name, users and
 * VIP badge in R.layout.item_font, as font.list.bindFontItem shows them; an item with id -1 is the native-ad card.
 */
class FontListAdapter(items: List<Font>) : BaseQuickAdapter<Font, QuickViewHolder>(items) {
    override fun getItemViewType(position: Int, list: List<Font>) =
        if (list[position].id == -1) R.layout.item_nav_card else R.layout.item_font

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(viewType, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Font?) {
        item ?: return
        if (item.id == -1) {
            AdManager.showNative(AdScene.nav_card, holder.itemView as ViewGroup) { remove(item) }
            return
        }
        Glide.with(holder.itemView).load(item.homeImg ?: item.imgUrl).placeholder(R.drawable.font_placeholder)
            .into(holder.getView(R.id.item_image))
        holder.setText(R.id.item_title, item.name)
            .setText(R.id.tv_user_num, context.getString(R.string.howmany_people_use, item.downloadNum))
            .setGone(R.id.ivVip, !MaterialUnlocker.isAdRequired(item.vipFlag))
    }
}
