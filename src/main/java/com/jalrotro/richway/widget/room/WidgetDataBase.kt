/*
 * A Room database that holds WidgetModel rows, with bitmaps stored through BitmapConverter. It is
 * reached through one shared instance, built lazily.
 */
package com.jalrotro.richway.widget.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.widget.db.BitmapConverter
import app.widget.db.WidgetDao

@Database(entities = [WidgetModel::class], version = 2, exportSchema = false)
@TypeConverters(value = [BitmapConverter::class])
abstract class WidgetDataBase : RoomDatabase() {

	abstract fun getWidgetDao(): WidgetDao

	companion object {
		@Volatile
		private var instance: WidgetDataBase? = null

		fun getDatabase(context: Context): WidgetDataBase? {
			// Double-checked locking: the second null check, made inside the lock, stops two
			// threads from each building a database.
			if (instance == null) {
				synchronized(WidgetDataBase::class.java) {
					if (instance == null) {
						instance = buildDatabase(context)
					}
				}
			}
			return instance
		}

		fun buildDatabase(context: Context): WidgetDataBase {
			// The application context keeps the instance from holding on to an Activity. A version
			// change with no migration wipes the stored widgets.
			return Room.databaseBuilder(
				context.applicationContext, WidgetDataBase::class.java, "me06_widget_database",
			).fallbackToDestructiveMigration()
				.allowMainThreadQueries()
				.build()
		}
	}
}
