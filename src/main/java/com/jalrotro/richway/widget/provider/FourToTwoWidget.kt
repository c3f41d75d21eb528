package com.jalrotro.richway.widget.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import com.jalrotro.richway.widget.WidgetLifecycleObserver
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

class FourToTwoWidget : BaseWidgetProvider() {

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray,
	) {
		// Each id is set up separately. Only the batch's last id reaches observers.
		appWidgetIds.forEach { appWidgetId ->
			updateWidget(context, appWidgetId, R.layout.widget_four_two_layout, WidgetType.FOUR_TWO)
		}
		// Nothing is posted for an empty array. postValue may run off the main thread, and rapid
		// repeats collapse to the newest.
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
