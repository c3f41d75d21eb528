package colorpicker

/**
 * The picture entry of the background picker; path is the chosen image, blank when none.
 */
data class BgItem(
    var path: String = ""
)
