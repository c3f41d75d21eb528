package com.jalrotro.richway.wallpaper.callshow.contact

import androidx.annotation.Keep
import item.AdType

/**
 * Holds only a letter. itemHover overrides the AdType property and defaults to true.
 */
@Keep
data class ContactLetter(
    val letter: String,
    override var itemHover: Boolean = true
) :
    AdType
