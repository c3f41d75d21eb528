/*
 * Room DAO for the widget table. It offers suspend insert, delete and update, plus blocking
 * queries to count rows, list them all or filter by widget type.
 */
package app.widget.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.jalrotro.richway.widget.room.WidgetModel
import widget.guide.WidgetConfigs

@Dao
interface WidgetDao {

    /**
     * If a row with the same primary key exists, it is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(widgetModel: WidgetModel)

    @Delete
    suspend fun delete(widgetModel: WidgetModel)

    /**
     * Returns the number of rows updated; 0 means no row matched the primary key.
     */
    @Update
    suspend fun update(widgetModel: WidgetModel): Int

    /**
     * Not a suspend function, so it blocks; Room rejects it on the main thread unless main-thread
     * queries are allowed.
     */
    @Query("select count(1) from me06_widget_table")
    fun count(): Int

    @Query("select * from me06_widget_table")
    fun getAll(): List<WidgetModel>

    /**
     * Newest updateTime comes first.
     */
    @Query("select * from me06_widget_table where widgetType= :widgetType order by updateTime desc")
    fun getByWidgetType(widgetType: WidgetConfigs.WidgetType): List<WidgetModel>


}
