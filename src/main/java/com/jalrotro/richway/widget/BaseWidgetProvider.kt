/*
 * Extending providers share two database steps: updateAppWidget looks for a stored widget record
 * whose showId equals the widget id and hands it to WidgetConfig.updateWidget, otherwise it shows
 * the given layout with a tap that opens MatchWidgetActivity. onDeleted calls unBindDb to detach
 * records from removed ids. Both run their database work in appScope coroutines, so they return
 * before that work finishes.
 */
package com.jalrotro.richway.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.jalrotro.richway.ui.activity.MatchWidgetActivity
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.xcs.ttwallpaper.R
import config.WidgetConfig
import kotlinx.coroutines.launch
import scope.appScope

abstract class BaseWidgetProvider : AppWidgetProvider() {

    /**
     * 设置 Widget
     */
    fun updateAppWidget(
        context: Context, appWidgetId: Int, layout: Int, widgetType: WidgetConfig.WidgetType
    ) {
        // With no database nothing is shown, not even the tap layout.
        val dataBase = WidgetDataBase.getDatabase(context) ?: return
        val widgetDao = dataBase.getWidgetDao()
        appScope().launch {
            val listWidget = widgetDao.getAll()
            for (bean in listWidget) {
                // Records without showId are skipped; the first match ends the coroutine, so the
                // layout below is only built for ids no record is bound to.
                val id = bean.showId ?: continue
                if (appWidgetId == id) {
                    bean.widgetImage = null
                    WidgetConfig.updateWidget(context, bean, appWidgetId)
                    return@launch
                }
            }

            val progressIntent =
                MatchWidgetActivity.createIntent(context, widgetType, appWidgetId)

            // Android 12 (S) and later require an explicit mutability flag; FLAG_UPDATE_CURRENT
            // refreshes extras on an existing matching intent.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

            // Using the widget id as request code gives each widget its own PendingIntent rather
            // than one shared one.
            val progress =
                PendingIntent.getActivity(context, appWidgetId, progressIntent, flag)

            val views = RemoteViews(context.packageName, layout)
            views.setOnClickPendingIntent(R.id.rel_content, progress)

            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.let { unBindDb(context, it) }
    }

    /**
     * 解除数据库绑定关系
     */
    fun unBindDb(context: Context?, appWidgetIds: IntArray) {
        val dataBase = context?.let { WidgetDataBase.getDatabase(it) } ?: return
        val db = dataBase.getWidgetDao()
        appScope().launch {
            val listWidget = db.getAll()
            for (bean in listWidget) {
                val id = bean.showId ?: continue
                if (id in appWidgetIds) {
                    // Records are kept and rewritten with showId -1 instead of being deleted.
                    bean.showId = -1
                    db.update(bean)
                }
            }
        }
    }
}
