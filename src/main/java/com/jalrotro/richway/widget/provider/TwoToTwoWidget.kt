package com.jalrotro.richway.widget.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import com.jalrotro.richway.widget.WidgetLifecycleObserver
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

class TwoToTwoWidget : BaseWidgetProvider() {

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray,
	) {
		// Ids are set up one by one. Just the final id is reported.
		appWidgetIds.forEach { appWidgetId ->
			updateWidget(context, appWidgetId, R.layout.widget_two_two_layout, WidgetType.TWO_TWO)
		}
		// No ids, no post. Repeated postValue calls before dispatch leave observers with only the
		// last value.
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
}
