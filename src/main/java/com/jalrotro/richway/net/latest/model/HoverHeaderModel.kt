package com.jalrotro.richway.net.latest.model

import com.drake.brv.item.ItemHover

/**
 * Header row with a title and count that implements ItemHover, with itemHover on by default.
 */
data class HoverHeaderModel(
    val title: String,
    val num: Int,
    override var itemHover: Boolean = true,
) : ItemHover
