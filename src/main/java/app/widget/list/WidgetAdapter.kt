/*
 * Shows a list of widget models as rows whose image is sized by widget type, and reports taps on
 * three controls in each row through one shared listener. The init block registers a single item
 * type, 0, and maps every position to it, so each row is inflated from ItemMywidgetBinding into a
 * WidgetViewHolder and then filled by onBind. onBind first sets the image size and the margins for
 * the item's type, then sets the bitmap and title and attaches the click handlers. Each handler
 * writes the row's position into the clicked view's tag and passes that view to clickListener, so
 * one listener can tell controls apart by view and rows by tag.
 */
package app.widget.list

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMywidgetBinding
import com.jalrotro.richway.widget.room.WidgetModel
import widget.guide.WidgetConfigs
import com.chad.library.adapter.base.BaseMultiItemAdapter

class WidgetAdapter(data: List<WidgetModel>) :
    BaseMultiItemAdapter<WidgetModel>(data) {

    /**
     * One listener serves the install button, the delete frame and the content area. While it is
     * null, a tap still writes the tag but then does nothing more.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Holds the binding and the image margins read once at construction, before any bind changes
     * them, so a recycled row can be put back to the layout's values.
     */
    class WidgetViewHolder(private val viewBinding: ItemMywidgetBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
            // 添加一个公共访问器来访问viewBinding
            val binding: ItemMywidgetBinding
                get() = viewBinding
            // Image margins as inflated from the layout, restored by branches that don't set them.
            val imageTopMargin = (viewBinding.itemImage.layoutParams as MarginLayoutParams).topMargin
            val imageBottomMargin = (viewBinding.itemImage.layoutParams as MarginLayoutParams).bottomMargin
        }

    init {
        // Type 0 is the only type registered, and onItemViewType below returns 0 for every
        // position, so every row is created and bound here.
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<WidgetModel, WidgetViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WidgetViewHolder {
                val inflater = LayoutInflater.from(context)
                val viewBinding = ItemMywidgetBinding.inflate(inflater, parent, false)
                return WidgetViewHolder(viewBinding)
            }

            // A null item, or one with a type not listed, takes the empty else branch, and the
            // views keep whatever sizes they had from an earlier bind.
            override fun onBind(holder: WidgetViewHolder, position: Int, item: WidgetModel?) {
                // Each branch writes the same properties: image width, height, top and bottom
                // margin, title top margin and install bottom margin. A recycled view moved from
                // one type to another therefore carries no layout values over.
                when (item?.widgetType) {
                    WidgetConfigs.WidgetType.TWO_TWO -> {
                        // The params are edited in place and then assigned back, because assigning
                        // through setLayoutParams requests a new layout and editing the fields
                        // alone does not. The cast inside apply lets the margin fields be written,
                        // and params that are not MarginLayoutParams would throw
                        // ClassCastException.
                        holder.binding.itemImage.layoutParams = holder.binding.itemImage.layoutParams.apply {
                            this as MarginLayoutParams
                            // Dips are converted with the system display metrics, not the
                            // context's. At density 2.625, 110dp gives 288.75f, and toInt
                            // truncates this to 288 px.
                            width = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                110f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                110f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            topMargin = holder.imageTopMargin
                            // This 5dp gap under the small square image is the smallest of the
                            // three image bottom margins.
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                        holder.binding.itemTitle.layoutParams = holder.binding.itemTitle.layoutParams.apply {
                            this as MarginLayoutParams
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                        holder.binding.tvInstallFont.layoutParams = holder.binding.tvInstallFont.layoutParams.apply {
                            this as MarginLayoutParams
                            // The install button gets 10dp here, compared with 5dp for FOUR_TWO
                            // and 20dp for FOUR_FOUR.
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                    }
                    WidgetConfigs.WidgetType.FOUR_TWO -> {
                        holder.binding.itemImage.layoutParams = holder.binding.itemImage.layoutParams.apply {
                            this as MarginLayoutParams
                            // The wide type uses a 190 by 100 dp image, which is 570 by 300 px at
                            // density 3.0.
                            width = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                190f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                100f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            topMargin = holder.imageTopMargin
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                        holder.binding.itemTitle.layoutParams = holder.binding.itemTitle.layoutParams.apply {
                            this as MarginLayoutParams
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                        holder.binding.tvInstallFont.layoutParams = holder.binding.tvInstallFont.layoutParams.apply {
                            this as MarginLayoutParams
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                    }
                    // Only this branch sets the image's top margin, and it restores the bottom
                    // margin to the layout's value. The other branches restore the top margin
                    // the same way.
                    WidgetConfigs.WidgetType.FOUR_FOUR -> {
                        holder.binding.itemImage.layoutParams = holder.binding.itemImage.layoutParams.apply {
                            this as MarginLayoutParams
                            // The largest type uses a 160dp square image pushed 15dp down from its
                            // top.
                            width = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                160f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                160f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                15f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                            bottomMargin = holder.imageBottomMargin
                        }
                        holder.binding.itemTitle.layoutParams = holder.binding.itemTitle.layoutParams.apply {
                            this as MarginLayoutParams
                            topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                        holder.binding.tvInstallFont.layoutParams = holder.binding.tvInstallFont.layoutParams.apply {
                            this as MarginLayoutParams
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                20f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                    }
                    else -> {}
                }

                // If widgetImage is null, setImageBitmap is not called and the image view keeps
                // the bitmap it was already showing.
                item?.widgetImage?.let { holder.binding.itemImage.setImageBitmap(it) }
                // A null item sets a null title, which TextView shows as empty text.
                holder.binding.itemTitle.text = item?.name
                // Visibility is set on every bind, so a recycled row always shows the install
                // button.
                holder.binding.tvInstallFont.visibility = View.VISIBLE

                // 安装按钮点击事件
                holder.binding.tvInstallFont.setOnClickListener { view ->
                    onInstallClick(holder, position, this@WidgetAdapter, view)
                }

                // 删除按钮点击事件
                holder.binding.fraImgDel.setOnClickListener { view ->
                    onDeleteClick(holder, position, this@WidgetAdapter, view)
                }

                // 内容区域点击事件
                holder.binding.conContent.setOnClickListener { view ->
                    onContentClick(holder, position, this@WidgetAdapter, view)
                }
            }
        }).onItemViewType { _, _ -> 0 }
    }

    // 安装按钮点击事件
    private fun onInstallClick(
        holder: WidgetViewHolder,
        position: Int,
        adapter: WidgetAdapter,
        view: View
    ) {
        // The tag holds the position captured when the row was bound. The clicked view is this
        // same button, so the listener finds the position through view.tag.
        holder.binding.tvInstallFont.tag = position
        // The clicked view is forwarded rather than the holder, so the listener tells the three
        // controls apart by the view it receives.
        adapter.clickListener?.onClick(view)
    }

    // 删除按钮点击事件
    private fun onDeleteClick(
        holder: WidgetViewHolder,
        position: Int,
        adapter: WidgetAdapter,
        view: View
    ) {
        // Same pattern as install: the delete frame's tag carries the bind-time position before
        // the shared listener runs.
        holder.binding.fraImgDel.tag = position
        adapter.clickListener?.onClick(view)
    }

    // 内容区域点击事件
    private fun onContentClick(
        holder: WidgetViewHolder,
        position: Int,
        adapter: WidgetAdapter,
        view: View
    ) {
        // The content area also reports through clickListener, so the listener has to check which
        // view it got before acting on the position.
        holder.binding.conContent.tag = position
        adapter.clickListener?.onClick(view)
    }

    companion object
}
