// Stand-in for BRV (com.drake.brv, liangjingkanji) BindingAdapter: a RecyclerView adapter that picks each
// model's item layout from the types registered with addType, inflates it, binds it (ViewBinding by
// reflection, ViewDataBinding through DataBindingUtil) and runs the onCreate/onBind/onClick blocks.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.BRV
import kotlin.reflect.KClass
import kotlin.reflect.KType

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null

    /** Layouts of exact model classes; keys are the model's KClass or KType. */
    val typePool = HashMap<Any, Any.(Int) -> Int>()

    /** Layouts of interfaces and supertypes, matched with isInstance; keys as in [typePool]. */
    val interfacePool = HashMap<Any, Any.(Int) -> Int>()

    var clickThrottle: Long = BRV.clickThrottle
    var expandAnimationEnabled = true
    /** Told when an ItemHover header is pinned or released; only a pinning layout manager does that. */
    var onHoverAttachListener: OnHoverAttachListener? = null
    private var diffMode = false

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()

    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()

    var models: List<Any?>? = null
        set(value) {
            val list = when (value) {
                null -> null
                is ArrayList -> flatten(value)
                else -> flatten(ArrayList(value))
            }
            list?.forEachIndexed { i, m -> (m as? ItemExpand)?.itemGroupPosition = i }
            val old = field
            field = list
            if (diffMode && headers.isEmpty() && old != null && list != null && old !== list) diff(old, list).dispatchUpdatesTo(this) else notifyDataSetChanged()
        }

    @Suppress("UNCHECKED_CAST")
    val mutable: MutableList<Any?>
        get() = (models ?: ArrayList<Any?>().also { models = it }) as MutableList<Any?>

    inline fun <reified M> addType(@androidx.annotation.LayoutRes layout: Int) = addType<M> { layout }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        val pool = if (M::class.java.isInterface) interfacePool else typePool
        pool[M::class] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to false }
    }

    /** Like [onClick], but a second click within [clickThrottle] ms is dropped. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to true }
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    fun Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(this, block = block)

    /** When enabled, setting [models] updates only the rows that changed (compared with equals). */
    fun setDiffMode(enabled: Boolean) {
        diffMode = enabled
    }

    private fun diff(old: List<Any?>, new: List<Any?>) = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int) = old[o] == new[n]
        override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
    })

    fun addHeader(model: Any?) {
        headers.add(model)
        notifyItemInserted(headers.size - 1)
    }

    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0) footers.size else index
        footers.add(at, model)
        if (animation) notifyItemInserted(headers.size + (models?.size ?: 0) + at) else notifyDataSetChanged()
    }

    fun addModels(list: List<Any?>?, animation: Boolean = true) {
        if (list.isNullOrEmpty()) return
        val current = models
        if (current == null) {
            models = list
            return
        }
        val added = flatten(ArrayList(list))
        val at = current.size
        mutable.addAll(added)
        if (animation) notifyItemRangeInserted(headers.size + at, added.size) else notifyDataSetChanged()
    }

    /** Model (header, list model or footer) at adapter [position]. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = getModelOrNull<Any?>(position) as M

    private fun <M> getModelOrNull(position: Int): M? {
        val size = models?.size ?: 0
        @Suppress("UNCHECKED_CAST")
        return when {
            position < headers.size -> headers.getOrNull(position)
            position < headers.size + size -> models?.getOrNull(position - headers.size)
            else -> footers.getOrNull(position - headers.size - size)
        } as? M
    }

    override fun getItemCount() = headers.size + (models?.size ?: 0) + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModelOrNull<Any>(position) ?: throw NoSuchElementException("No model at $position")
        val layout = findLayout(model, typePool) { it == model::class } ?: findLayout(model, interfacePool) { it.isInstance(model) }
        return layout?.invoke(model, position)
            ?: throw IllegalStateException("No addType for ${model.javaClass.name} at position $position")
    }

    private fun findLayout(model: Any, pool: Map<Any, Any.(Int) -> Int>, match: (KClass<*>) -> Boolean): (Any.(Int) -> Int)? {
        for ((key, block) in pool) {
            val cls = (key as? KType)?.classifier as? KClass<*> ?: key as? KClass<*> ?: continue
            if (match(cls)) return block
        }
        return null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        onCreate?.invoke(holder, viewType)
        for ((id, listener) in clickListeners) {
            val target = view.findViewById<View>(id) ?: continue
            var last = 0L
            target.setOnClickListener {
                val now = System.currentTimeMillis()
                if (listener.second && now - last < clickThrottle) return@setOnClickListener
                last = now
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener.first.invoke(holder, id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = getModelOrNull<Any>(position)
        holder._data = model
        (model as? ItemPosition)?.itemPosition = position - headers.size
        (holder.viewBinding as? ViewDataBinding)?.apply {
            setVariable(BRV.modelId, model)
            executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    private fun flatten(list: ArrayList<Any?>): ArrayList<Any?> {
        var i = 0
        while (i < list.size) {
            val m = list[i++]
            if (m is ItemExpand && m.itemExpand) m.itemSublist?.let { list.addAll(i, it) }
        }
        return list
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var viewBinding: ViewBinding? = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        } catch (e: Throwable) {
            null
        }

        @PublishedApi
        internal var _data: Any? = null

        /** Position of the model in [models] (adapter position less the headers). */
        val modelPosition: Int get() = layoutPosition - headers.size

        fun <M> getModel(): M = @Suppress("UNCHECKED_CAST") (_data as M)

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        inline fun <reified B : ViewBinding> getBinding(): B = getBindingOrNull<B>()
            ?: throw ClassCastException("${B::class.java.name} does not bind ${itemView.javaClass.name}")

        /** Binds the item view with B's static bind(View) once and keeps it; null when it is another layout's binding. */
        inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
            viewBinding?.let { return it as? B }
            return try {
                (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as? B)?.also { viewBinding = it }
            } catch (e: Exception) {
                null
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<View>(id) as V

        fun expandOrCollapse() {
            if ((_data as? ItemExpand)?.itemExpand == true) collapse() else expand()
        }

        /** Inserts the group's sublist after it. */
        private fun expand() {
            val group = _data as? ItemExpand ?: return
            if (group.itemExpand) return
            group.itemExpand = true
            notifyItemChanged(layoutPosition)
            val sub = group.itemSublist.orEmpty()
            if (sub.isEmpty()) return
            mutable.addAll(modelPosition + 1, sub)
            if (expandAnimationEnabled) notifyItemRangeInserted(layoutPosition + 1, sub.size) else notifyDataSetChanged()
        }

        /** Removes the group's sublist (and that of any expanded child group) after it. */
        fun collapse() {
            val group = _data as? ItemExpand ?: return
            if (!group.itemExpand) return
            group.itemExpand = false
            notifyItemChanged(layoutPosition)
            val count = shownCount(group)
            if (count == 0) return
            repeat(count) { mutable.removeAt(modelPosition + 1) }
            if (expandAnimationEnabled) notifyItemRangeRemoved(layoutPosition + 1, count) else notifyDataSetChanged()
        }

        private fun shownCount(group: ItemExpand): Int = group.itemSublist.orEmpty().sumOf {
            1 + if (it is ItemExpand && it.itemExpand) shownCount(it) else 0
        }
    }
}
