/*
 * Serves update broadcasts for WidgetType.FOUR_TWO, sending each id to the shared updateAppWidget
 * with widget_four_two_layout; enable and disable do nothing, and deletion is handled by
 * BaseWidgetProvider.
 */
package com.jalrotro.richway.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.jalrotro.richway.widget.setting.WidgetInstallActivity
import com.xcs.ttwallpaper.R
import config.WidgetConfig

class FourToTwoWidget : BaseWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // While isWidgetEdit is true every id in the batch is skipped, so those widgets keep
            // their old views.
            if (!WidgetInstallActivity.isWidgetEdit) {
                updateAppWidget(
                    context, appWidgetId, R.layout.widget_four_two_layout,
                    WidgetConfig.WidgetType.FOUR_TWO
                )
            }
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }
}
