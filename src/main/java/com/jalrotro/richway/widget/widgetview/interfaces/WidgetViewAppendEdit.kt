/*
 * Declares one hook that adds widget-specific editing controls to a container.
 */
package com.jalrotro.richway.widget.widgetview.interfaces

import android.view.ViewGroup

interface WidgetViewAppendEdit {
    /**
     * 用于动态添加控件，自定义控件的编辑所需的UI
     */
    fun appendEditView(container: ViewGroup)
}
