package colorpicker

/**
 * Data class for color picker
 */

data class ColorPickerInfo(
    val color: Int,
    var isSelect: Boolean = false
)
