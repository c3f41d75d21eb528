/*
 * Carries widget clicks. createIntent packs an optional bundle, the widget id and the WidgetModel
 * into an Intent aimed at this receiver. onReceive unpacks them, builds the view class named by
 * the model and redraws that widget.
 */
package com.jalrotro.richway.widget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase

class WidgetClickReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		val bundle = intent.getBundleExtra(Companion.IntentKey)
		// If the id is missing, it falls back to 0.
		val showId = intent.getIntExtra(Companion.ShowId, 0)
		// On Android 13 and later, the typed overload is used. A missing model ends the call, and
		// nothing is redrawn.
		val widgetModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra(Companion.WidgetModel, com.jalrotro.richway.widget.room.WidgetModel::class.java)
		} else {
			intent.getParcelableExtra<WidgetModel>(Companion.WidgetModel)
		} ?: return
		val widgetView = WidgetViewHelper.createWidgetView(context, widgetModel.viewFullName)
		// Only WidgetViewBase views get the click bundle. Other views are redrawn without it.
		if (widgetView is WidgetViewBase) {
			widgetView.setOnClickBundleData(bundle)
		}
		widgetView.updateWidget(widgetModel, showId)
	}

	companion object {
		private const val IntentKey = "data"
		private const val ShowId = "showId"
		private const val WidgetModel = "widgetModel"
		fun createIntent(
			context: Context,
			bundle: Bundle?,
			showId: Int,
			widgetModel: com.jalrotro.richway.widget.room.WidgetModel,
		): Intent {
			val intent = Intent(context, WidgetClickReceiver::class.java)
			bundle?.let {
				intent.putExtra(IntentKey, it)
			}
			intent.putExtra(ShowId, showId)
			// This clears the image on the caller's own model object before it is parcelled, which
			// keeps the bitmap out of the intent extras.
			widgetModel.widgetImage = null
			intent.putExtra(Companion.WidgetModel, widgetModel)
			return intent
		}
	}
}
