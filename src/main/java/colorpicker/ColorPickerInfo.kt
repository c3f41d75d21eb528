package colorpicker

/**
 * Data class for color picker
 */

data class ColorPickerInfoNew(
    val color: Int,
    var isSelect: Boolean = false
)
