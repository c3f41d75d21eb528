package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xcs.ttwallpaper.R

/**
 * The rows (R.layout.item_friend_row) of the message and friend lists; bindRow fills one row
 * from its item.
 */
abstract class RowAdapter<T>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = items.toMutableList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addAll(index: Int, list: Collection<T>) {
        items.addAll(index, list)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_friend_row, parent, false)) {}

    abstract fun bindRow(row: View, item: T)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindRow(holder.itemView, items[position])
}

/** Shows [text] in the row's view [id]; with [click], the view is an action that gets the item as its tag. */
fun View.row(id: Int, text: CharSequence? = null, tag: Any? = null, click: ((View) -> Unit)? = null) {
    val view = findViewById<android.widget.TextView>(id)
    text?.let { view.text = it }
    view.tag = tag
    view.visibility = View.VISIBLE
    click?.let { c -> view.setOnClickListener { c(it) } }
}
