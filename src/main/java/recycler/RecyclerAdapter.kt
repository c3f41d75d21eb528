package recycler

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over rows of mixed kinds: rows are appended or replaced as a whole, the empty view stands in
 * while there are none (once turned on), and a tap on a row goes to the item listener with the row's position.
 */
abstract class RecyclerAdapter(data: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = data.toMutableList()
    private var emptyView: View? = null
    private var useEmpty = false
    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: RecyclerAdapter, view: View, position: Int)
    }

    fun getData(): List<Any> = items

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<Any>) {
        val emptyShown = showsEmpty()
        items.addAll(list)
        // Rows that take the empty view's place change the whole list, not just its end.
        if (emptyShown) notifyDataSetChanged() else notifyItemRangeInserted(items.size - list.size, list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View) {
        emptyView = view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUseEmpty(useEmpty: Boolean) {
        this.useEmpty = useEmpty
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    private fun showsEmpty() = useEmpty && items.isEmpty() && emptyView != null

    override fun getItemCount() = if (showsEmpty()) 1 else items.size

    override fun getItemViewType(position: Int) = if (showsEmpty()) EMPTY else getItemType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == EMPTY) emptyView!!.also { (it.parent as? ViewGroup)?.removeView(it) }
        else createItemView(parent, viewType)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (showsEmpty()) return
        holder.itemView.setOnClickListener { v ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClickListener?.onItemClick(this, v, it) }
        }
        bindItem(holder.itemView, items[position])
    }

    /** The view type of [item]; any value but -1. */
    protected abstract fun getItemType(item: Any): Int

    protected abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    protected abstract fun bindItem(view: View, item: Any)

    private companion object {
        const val EMPTY = -1
    }
}
