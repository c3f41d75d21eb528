// Stand-in for BRV (com.drake.brv.item): interfaces a list model implements so BindingAdapter keeps its
// position, expands its sublist or marks it as a hover (pinned) header.
package com.drake.brv.item

/** BindingAdapter writes the model's position in the list here on every bind. */
interface ItemPosition {
    var itemPosition: Int
}

/** A group that BindingViewHolder.expand/collapse opens into [itemSublist]. */
interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    val itemSublist: List<Any?>?
}

/** A header that a hover layout manager may pin. */
interface ItemHover {
    var itemHover: Boolean
}
