package com.jalrotro.richway.widget.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import com.jalrotro.richway.widget.WidgetLifecycleObserver
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

class FourToFourWidget : BaseWidgetProvider() {

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray,
	) {
		// Each id is handled on its own. Only the last id of the batch is posted.
		appWidgetIds.forEach { appWidgetId ->
			updateWidget(context, appWidgetId, R.layout.widget_four_four_layout, WidgetType.FOUR_FOUR)
		}
		// An empty array posts nothing. postValue works off the main thread, and observers see
		// only the latest of quick repeats.
		appWidgetIds.lastOrNull()?.let {
			WidgetLifecycleObserver.pendingSelection.postValue(it)
		}
	}

	override fun onEnabled(context: Context) {
		// Enter relevant functionality for when the first widget is created
	}

	override fun onDisabled(context: Context) {
		// Enter relevant functionality for when the last widget is disabled
	}

	companion object {

	}
}
