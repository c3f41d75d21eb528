/*
 * Backs a RecyclerView of StatusBar entries with two row kinds: ordinary entries showing image,
 * name, use count and, under set conditions, a VIP badge, and native ad slots that AdManager
 * fills. The init block registers one listener per view type plus a selector that routes each
 * position by its item's id. When the ad callback fires, the ad row removes its own entry, so the
 * positions after it shift up.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager
import app.ad.AdScene
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.RomUtils
import app.ui.binding.ItemStatusBarBinding
import app.ui.binding.NavStatusItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.old.model.StatusBar
import com.xcs.ttwallpaper.R
import com.chad.library.adapter.base.BaseMultiItemAdapter

class StatusBarListAdapter(data: List<StatusBar>) : BaseMultiItemAdapter<StatusBar>(data) {
    class StatusBarViewHolder(val viewBinding: ItemStatusBarBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class NativeAdViewHolder(val viewBinding: NavStatusItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    companion object {}

    init {
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<StatusBar, StatusBarViewHolder> {
            override fun onBind(
                holder: StatusBarViewHolder,
                position: Int,
                item: StatusBar?
            ) {
                // A null item or a null homeImg skips the image request.
                val url = item?.homeImg
                url?.let {
                    val imageView = holder.viewBinding.itemImage
                    val request = Glide.with(imageView)
                        .load(it)
                        .placeholder(R.drawable.img_place_holder)
                        .listener(DrawableRequestListener(imageView))
                    // CenterCrop runs first, then corners with a radius of 10dp converted with the
                    // system display metrics and truncated, so density 3.0 gives 30 px.
                    request.transform(
                            CenterCrop(),
                            RoundedCorners(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().getDisplayMetrics()
                                )
                                    .toInt()
                            )
                        )
                    request.into(imageView)

                }
                holder.viewBinding.itemTitle.setText(item?.name)

                // The count is hidden when downloadNum is null or 0; for example 0 gives GONE and
                // 15 gives VISIBLE.
                if(item?.downloadNum != null){
                    holder.viewBinding.useNum.visibility = if (item.downloadNum == 0) View.GONE else View.VISIBLE
                }else{
                    holder.viewBinding.useNum.visibility = View.GONE
                }

                // The text is still formatted for a count of 0, though the view stays hidden.
                item?.downloadNum?.let {
                    val userNumText =
                        context.resources.getString(
                            R.string.user_num,
                            it
                        )
                    holder.viewBinding.useNum.setText(userNumText)
                }

                // The badge shows only when all three hold: an EMUI ROM, vipFlag true and not a
                // debug build; == true makes a null item or a null flag count as false.
                holder.viewBinding.vipIcon.visibility =
                    if (RomUtils.isEmui() && item?.vipFlag == true && !AppUtil.isDebugBuild()) View.VISIBLE else View.GONE
                // Reads the visibility just assigned, so the drawable is set only for badges that
                // are shown.
                if (holder.viewBinding.vipIcon.visibility == View.VISIBLE){
                    holder.viewBinding.vipIcon.setImageResource(R.drawable.icon_vip1)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): StatusBarViewHolder {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                return StatusBarViewHolder(  ItemStatusBarBinding.inflate(
                    LayoutInflater.from(context), parent, false))
            }

        }).addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<StatusBar, NativeAdViewHolder> {
            override fun onBind(holder: NativeAdViewHolder, position: Int, item: StatusBar?) {
                // The ad row's root view is the container passed to AdManager.
                val adView = holder.viewBinding.root
                // The lambda given to showNative removes the item bound here from wherever it
                // now sits, dropping this ad slot from the list.
                AdManager.showNative(AdScene.nav_wap,adView){
                    // The identity comparison finds this exact slot object; if it is already gone,
                    // the index is -1 and nothing is removed.
                    val index = items.indexOfFirst { it === item }
                    if (index >= 0) removeAt(index)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): NativeAdViewHolder {
                return NativeAdViewHolder(  NavStatusItemBinding.inflate(
                    LayoutInflater.from(context), parent, false))
            }

            // false keeps an ad slot to one cell in grid layouts rather than spanning the whole
            // row.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }

        // Items with id -1 are slots for native ads
        }).onItemViewType { position, list -> if (list[position].id == -1) 1 else 0 }
    }
}
