/*
 * Shared logic for the home-screen widget providers. For one widget id, a coroutine looks for a
 * stored WidgetModel with a matching showId. If it finds one, it passes that model to
 * WidgetConfigs. If not, it draws the given layout, and tapping its content area opens a setup
 * screen for that widget type and id.
 */
package com.jalrotro.richway.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.binding.scope
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.xcs.ttwallpaper.R
import device.info.WidgetHelper
import kotlinx.coroutines.launch
import widget.guide.WidgetConfigs
import widget.guide.WidgetConfigs.WidgetType

abstract class BaseWidgetProvider : AppWidgetProvider() {

	fun updateWidget(
		context: Context,
		appWidgetId: Int,
		layout: Int,
		widgetType: WidgetType,
	) {
		// If the database or its DAO cannot be had, the method returns without changing the
		// widget.
		val database = WidgetDataBase.getDatabase(context) ?: return
		val dao = database.getWidgetDao() ?: return
		scope.launch {
			// A stored model for this widget id means it is already configured
			val isConfigured =
				dao.getAll().firstOrNull { it.showId == appWidgetId }?.let {
					WidgetConfigs.onWidgetInstalled(context, appWidgetId, it)
					true
				} ?: false
			if (!isConfigured) {
				val intent =
					MyCollectActivity.createWidgetIntent(
						context,
						widgetType,
						appWidgetId,
					)
				// The widget id is the request code. Intents that differ only in extras would
				// otherwise share a single PendingIntent, so each widget needs its own.
				val pendingIntent = PendingIntent.getActivity(
					context,
					appWidgetId,
					intent,
					WidgetHelper.getPendingIntentFlags(),
				)
				val remoteViews = RemoteViews(context.packageName, layout)
				remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
				val appWidgetManager = AppWidgetManager.getInstance(context)
				// This replaces the widget's whole view with the unconfigured layout and its click
				// target.
				appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
			}
		}
	}

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		super.onDeleted(context, appWidgetIds)
	}

}
