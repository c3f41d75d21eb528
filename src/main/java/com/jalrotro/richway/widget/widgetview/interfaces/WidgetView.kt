/*
 * Sets the contract a widget preview view meets so the editor can style it, show a saved model in
 * its controls, turn it into a WidgetModel and push it to the home screen. Style choices arrive
 * through bgSel, setBgAlpha and setTextColor, and implementations record them in the object that
 * getAttribute returns. createDbModel then reads that object back out.
 */
package com.jalrotro.richway.widget.widgetview.interfaces

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgImgSelectorView
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import java.util.UUID
import widget.guide.WidgetConfigs.WidgetType

interface WidgetView {

    /**
     * @desc 背景颜色和背景图
     */
    fun bgSel(path: String, bgType: Int)

    /**
     * @desc 设置背景透明度
     */
    fun setBgAlpha(alphaF: Float)

    fun setTextColor(color: Int)

    fun getAttribute(): WidgetAttribute

    fun getCropRatio(): Float

    /**
     * @return 标题
     */
    fun getTitle(): String


    fun getWidgetType(): WidgetType
    fun setWidgetType(widgetType: WidgetType)

    fun getPreviewParam(): FrameLayout.LayoutParams?

    /**
     * @desc 桌面设置中基本设置相关内容
     */
    fun getEditControlMap(): Map<String, View> = mutableMapOf()


    /**
     * @desc  将对应的widgetModel做数据的显示如文字的设置，边框、背景、字体、背景颜色等等
     */
    fun bindData(widgetModel: WidgetModel) {
        // The map key must be the qualified class name of a control. A key matching none of the
        // four names is skipped. A view whose type differs from its key throws ClassCastException
        // at the cast. With the default empty map, nothing happens.
        getEditControlMap().forEach { (tag, view) ->
            when (tag) {
                BgSelectorViewNew::class.qualifiedName -> {
                    (view as BgSelectorViewNew).onImagePicked(
                        widgetModel.backgroundColor ?: 0,
                        widgetModel.backgroundImgPath ?: ""
                    )
                }

                // A model with no stored alpha is shown as fully opaque (1f).
                TransparentBgView::class.qualifiedName -> {
                    (view as TransparentBgView).setAlphaValue(widgetModel.backgroundAlpha ?: 1f)
                }

                FontColorViewNew::class.qualifiedName -> {
                    (view as FontColorViewNew).onColorSelected(
                        widgetModel.textColor ?: Color.parseColor(
                            "#8cb7f2"
                        )
                    )
                }

                BgImgSelectorView::class.qualifiedName -> {
                    (view as BgImgSelectorView).showSelectedImage(
                        widgetModel.backgroundImgPath ?: ""
                    )
                }
            }
        }
    }

    /**
     * @desc 根据小组件生成最原始的样式的model
     */
    fun createDbModel(widgetRealId: Int, isSave: Boolean): WidgetModel {
        // Each call makes a fresh random id, so two calls on the same view give two distinct
        // models.
        val id = UUID.randomUUID().toString()
        // A bitmap snapshot is taken only when isSave is true. In that case the implementer must
        // be a View, or the cast throws.
        return WidgetModel(
            id,
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            widgetRealId,
            javaClass.name,
            if (isSave) ImageUtils.view2Bitmap(this as View) else null,
            getAttribute().textColor,
            getAttribute().bgImgPath,
            getAttribute().bgColor,
            getAttribute().bgImgAlpha,
        )
    }

    fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int)
}
