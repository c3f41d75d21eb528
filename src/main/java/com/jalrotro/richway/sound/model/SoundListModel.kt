package com.jalrotro.richway.sound.model

import androidx.annotation.Keep

/**
 * One page of tones.
 */
@Keep
data class SoundListModel(
    val records: List<SoundModel>? = null,
    val pages: Int = 0
)
