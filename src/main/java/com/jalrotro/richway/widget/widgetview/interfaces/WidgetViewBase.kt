/*
 * Joins the three widget interfaces and forwards most of their calls to abstract base-prefixed
 * methods. An implementer therefore supplies baseBindData, baseCreateDbModel, baseUpdateWidget and
 * the rest rather than the public names. The styling setters here are empty, and getAttribute
 * builds fixed defaults. Style choices are therefore not kept unless an implementer overrides
 * those methods.
 */
package com.jalrotro.richway.widget.widgetview.interfaces

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

interface WidgetViewBase: WidgetView, WidgetViewAdjust, WidgetViewAppendEdit {
    override fun bindData(widgetModel: WidgetModel) {
        baseBindData(widgetModel)
    }

    fun baseBindData(widgetModel: WidgetModel)


    override fun createDbModel(widgetRealId: Int, isSave: Boolean): WidgetModel {
        return baseCreateDbModel(widgetRealId, isSave)
    }

    fun baseCreateDbModel(widgetRealId: Int, isSave: Boolean): WidgetModel

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // The snapshot bitmap is cleared on the caller's own model before baseUpdateWidget runs,
        // so the model no longer carries widgetImage afterwards.
        widgetModel.widgetImage = null
        baseUpdateWidget(widgetModel, appWidgetId)
    }

    fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int)

    override fun adjustLayout() = baseAdjustLayout()

    fun baseAdjustLayout()

    override fun appendEditView(container: ViewGroup) {
        baseAppendEditView(container)
    }

    fun baseAppendEditView(container: ViewGroup)

    /**
     * A new attribute object is built on every call, so values written into it are lost and each
     * call sees the same defaults.
     */
    override fun getAttribute(): WidgetAttribute {
        return WidgetAttribute(
            bgColor = R.color.col_eaebed,
            bgImgPath = "",
            bgImgAlpha = 1f,
            textColor = R.color.col_61758f
        )
    }

    override fun getCropRatio(): Float = 1f

    override fun bgSel(path: String, bgType: Int) {}

    override fun setBgAlpha(alphaF: Float) {}

    override fun setTextColor(color: Int) {}

    override fun getTitle(): String = baseGetTitle()
    fun baseGetTitle(): String

    override fun getWidgetType(): WidgetType = baseGetWidgetType()
    override fun setWidgetType(widgetType: WidgetType) {}
    fun baseGetWidgetType(): WidgetType

    override fun getPreviewParam(): FrameLayout.LayoutParams? = baseGetPreviewParam()
    fun baseGetPreviewParam(): FrameLayout.LayoutParams?


    /**
     * 设置所点击的小组件的跳转传递参数
     */
    fun setOnClickBundleData(bundle: Bundle?)
}
