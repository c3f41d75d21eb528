package com.jalrotro.richway.wallpaper.callshow.contact

import androidx.annotation.Keep
import com.drake.brv.item.ItemHover

/**
 * Holds only a letter. itemHover overrides the ItemHover property and defaults to true.
 */
@Keep
data class ContactLetter(
    val letter: String,
    override var itemHover: Boolean = true
) :
    ItemHover
