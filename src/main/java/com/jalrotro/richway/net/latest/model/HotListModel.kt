package com.jalrotro.richway.net.latest.model

import androidx.annotation.Keep

/**
 * The horizontal row of hot items at the top of a list screen.
 */
@Keep
data class HotListModel(val records: List<WallpaperModel>)
