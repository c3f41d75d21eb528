/*
 * Backs a RecyclerView of Icon items that mixes two row kinds: ordinary icons, whose image, name
 * and use count are bound from each Icon, and native ad slots that AdManager fills. The init block
 * registers one listener per view type, then a selector that routes every position to one of them
 * by the item's id. An ad row removes its own list entry through the callback passed to
 * showNative, so the list can shrink after binding and later positions shift up.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager
import app.ad.AdScene
import app.binding.DrawableRequestListener
import app.ui.binding.IconItemBinding
import app.ui.binding.NavStatusItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.old.model.Icon
import com.xcs.ttwallpaper.R
import com.chad.library.adapter.base.BaseMultiItemAdapter

class IconListAdapter(data: List<Icon>) : BaseMultiItemAdapter<Icon>(data) {
    class IconViewHolder(val viewBinding: IconItemBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class NativeAdViewHolder(val viewBinding: NavStatusItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    companion object {}

    init {
        // Type 0 binds a regular icon row; a null item or a null homeImg skips the image request
        // entirely.
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Icon, IconViewHolder> {
            override fun onBind(
                holder: IconViewHolder,
                position: Int,
                item: Icon?
            ) {
                val url = item?.homeImg
                url?.let {
                    val imageView = holder.viewBinding.itemImage
                    val request = Glide.with(imageView)
                        .load(it)
                        .placeholder(R.drawable.img_place_holder)
                        .listener(DrawableRequestListener(imageView))
                    // CenterCrop runs before RoundedCorners, so the corners are cut from the
                    // cropped image; the radius is 10dp converted with the system display metrics
                    // and truncated, so at density 2.75 it is 27.5, giving 27 px.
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
                // A null item passes null here, which the TextView shows as empty text.
                holder.viewBinding.itemTitle.setText(item?.name)
                item?.downloadNum?.let {
                    // The count is converted with toInt() and formatted into the user_num string
                    // resource.
                    val userNumText =
                        context.resources.getString(
                            R.string.user_num,
                            it.toInt()
                        )
                    holder.viewBinding.itemUseNum.setText(userNumText)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): IconViewHolder {
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                return IconViewHolder(  IconItemBinding.inflate(
                    LayoutInflater.from(context), parent, false))
            }
       }).addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Icon, NativeAdViewHolder> {
            override fun onBind(holder: NativeAdViewHolder, position: Int, item: Icon?) {
                // The whole inflated ad row root is the container handed to AdManager to show the
                // ad in.
                val adView = holder.viewBinding.root
                // The lambda given to showNative removes the item bound here from wherever it now
                // sits, dropping this ad slot from the list.
                AdManager.showNative(AdScene.nav_wap,adView){
                    // === compares identity, so only this exact slot object is removed; if it is
                    // no longer in the list, index is -1 and nothing changes.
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

            // Returning false keeps an ad slot to a single cell in a grid or staggered layout
            // instead of spanning the full row.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }

        // Items with id -1 are slots for native ads
        }).onItemViewType { position, list -> if (list[position].id == -1) 1 else 0 }
    }
}
