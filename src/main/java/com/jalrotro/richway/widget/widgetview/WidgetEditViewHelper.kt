/*
 * Fills an edit panel with controls for a widget. The first overload clears the container and the
 * widget's control map, then adds up to three controls in a fixed order: a background picker, a
 * transparency control and a text color control. It adds each one only when the matching attribute
 * is non-null. Each control's callback sends the user's choice back to the widget through bgSel,
 * setBgAlpha or setTextColor. It also records each control in the map under its class name. The
 * second overload lets the widget build its own controls.
 */
package com.jalrotro.richway.widget.widgetview

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import com.jalrotro.richway.widget.view.BgImgSelectorView
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAppendEdit

object WidgetEditViewHelper {

    fun createByWidgetView(container: ViewGroup, contentView: WidgetView) {
        val widgetAttribute = contentView.getAttribute()
        // The interface hands the map out as Map; views that keep controls return a MutableMap.
        val editControlMap = contentView.getEditControlMap() as? MutableMap<String, android.view.View> ?: mutableMapOf()
        // Clearing both first stops controls from an earlier call from staying on screen or in the
        // map. If the cast fails, the controls go into a throwaway map and the widget never sees
        // them.
        container.removeAllViews()
        editControlMap.clear()
        val context = container.context
        // The background picker appears when either a color or an image path is set. With bgColor
        // null and bgImgPath set, it still appears.
        if (widgetAttribute.bgImgPath != null || widgetAttribute.bgColor != null) {
            val bgColor = widgetAttribute.bgColor
            // A background color of -2 selects the image-only background picker
            if (bgColor == null || bgColor != -2) {
                // Any color other than -2, and also null, gets the full picker. Its callback
                // passes both the chosen url and its index.
                val bgSelectorViewNew = BgSelectorViewNew(context, contentView.getCropRatio()) { url, index ->
                    contentView.bgSel(url, index)
                }
                // The control is added before its layoutParams are read, so the container has
                // already given it default params. Those params must be margin params for the cast
                // below to work.
                container.addView(bgSelectorViewNew)
                // Controls are keyed by qualified class name, so each control type has at most one
                // entry.
                editControlMap[BgSelectorViewNew::class.qualifiedName ?: ""] =
                    bgSelectorViewNew
                (bgSelectorViewNew.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Converts 10dp to pixels using the system density. For example, density 2.75
                    // gives 27.5, which toInt truncates to 27.
                    topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }.also {
                    // Setting the params again makes the view request a new layout, so the margin
                    // takes effect.
                    bgSelectorViewNew.layoutParams = it
                }
            } else {
                // 纯图片背景选择适配器

                val bgselectorView = BgImgSelectorView(context, contentView.getCropRatio()) { url ->
                    contentView.bgSel(url, 0)

                }

                // The image-only picker reports only a url, so index 0 is passed to bgSel.
                container.addView(bgselectorView)
                // Only one of the two background pickers runs in a call, so the map holds at most
                // one of these keys.
                editControlMap[BgImgSelectorView::class.qualifiedName ?: ""] =
                    bgselectorView
                (bgselectorView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }.also {
                    bgselectorView.layoutParams = it
                }
            }
        }
        // This check does not depend on the background branch, so the transparency control can
        // appear without any background picker.
        if (widgetAttribute.bgImgAlpha != null) {
            // 透明度选择
            val transparentBgView = TransparentBgView(context, ) { newAlpha ->
                contentView.setBgAlpha(newAlpha)
            }
            container.addView(transparentBgView)
            editControlMap[TransparentBgView::class.qualifiedName ?: ""] =
                transparentBgView
            (transparentBgView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Uses a 29dp gap here instead of the 10dp used above the background pickers.
                topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    29f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }.also {
                transparentBgView.layoutParams = it
            }
        }
        if (widgetAttribute.textColor != null) {
            // 文本颜色选择
            val fontColorViewNew = FontColorViewNew(context, ) { newColorRes ->
                contentView.setTextColor(newColorRes)
            }
            // Added last, so it is the final child, after any background and transparency
            // controls.
            container.addView(fontColorViewNew)
            editControlMap[FontColorViewNew::class.qualifiedName ?: ""] =
                fontColorViewNew
            (fontColorViewNew.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    29f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }.also {
                fontColorViewNew.layoutParams = it
            }
        }

    }

    fun createByWidgetView(container: ViewGroup, contentView: WidgetViewAppendEdit) {
        // The container is not cleared and no control map is touched here. The widget's
        // appendEditView decides both.
        contentView.appendEditView(container)
    }
}
