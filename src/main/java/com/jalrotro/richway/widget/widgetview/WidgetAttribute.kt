/*
 * Holds a widget's editable style values; the edit helper shows a control only for each non-null
 * field.
 */
package com.jalrotro.richway.widget.widgetview

data class WidgetAttribute(
    var bgColor: Int?,
    var bgImgPath: String?,
    var bgImgAlpha: Float?,
    var textColor: Int?,
)
