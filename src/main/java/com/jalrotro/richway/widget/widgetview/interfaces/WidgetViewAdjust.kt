/*
 * Declares one hook for resizing the preview's RemoteViews layout.
 */
package com.jalrotro.richway.widget.widgetview.interfaces

interface WidgetViewAdjust {
    /**
     * @desc 用于调整预览Remoteviews的宽高
     */
    fun adjustLayout()
}
