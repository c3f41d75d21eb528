/*
 * Opens the widget database through a RoomOpenHelper whose delegate creates the table, checks its
 * live shape against the expected columns, and records the identity hash that Room compares on
 * each open to spot a schema change. The same table name feeds the invalidation tracker, so
 * observers are told when widget rows change. The DAO is built lazily on first request and then
 * reused, and clearAllTables empties the table off the main thread.
 */
package com.jalrotro.richway.widget.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.widget.db.WidgetDao;
import app.widget.db.WidgetDaoImpl;

/**
 * The database class that Room.databaseBuilder loads by name for WidgetDataBase (version 2, one
 * table me06_widget_table for WidgetModel). Its DAO is WidgetDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDataBase_Impl extends WidgetDataBase {
  // Schema fingerprint written into room_master_table on create and passed as both the identity
  // hash and the legacy hash to RoomOpenHelper.
  private static final String IDENTITY_HASH = "6f0c1e5d2a7b49c3b8e4d1a0f5c2e7b9";

  // Volatile so that the double-checked creation in getWidgetDao publishes the built DAO to other
  // threads.
  private volatile WidgetDao _widgetDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 2 is the schema version the file must reach.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns declared NOT NULL here must match notNull true in onValidateSchema, and id is
        // the only key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `me06_widget_table` (`id` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `widgetType` TEXT NOT NULL, `name` TEXT NOT NULL, `showId` INTEGER, `viewFullName` TEXT NOT NULL, `widgetImage` BLOB, `textColor` INTEGER, `backgroundImgPath` TEXT, `backgroundColor` INTEGER, `backgroundAlpha` REAL, `extend` TEXT, PRIMARY KEY(`id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the hash so the next open can tell whether the schema changed.
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `me06_widget_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database before the invalidation tracker is set up on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Twelve columns, matching the CREATE statement. Only id has primary key position 1, and
        // every other column has 0.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("widgetType", new TableInfo.Column("widgetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("showId", new TableInfo.Column("showId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("viewFullName", new TableInfo.Column("viewFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("widgetImage", new TableInfo.Column("widgetImage", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("backgroundImgPath", new TableInfo.Column("backgroundImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("backgroundAlpha", new TableInfo.Column("backgroundAlpha", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected.
        final TableInfo _info = new TableInfo("me06_widget_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "me06_widget_table");
        // Any difference fails validation with both shapes in the message, for example a column
        // changed from TEXT to INTEGER or a nullable column that became NOT NULL.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "me06_widget_table(com.jalrotro.richway.widget.room.WidgetModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The factory from the configuration opens the file under config.name with this callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only me06_widget_table is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "me06_widget_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `me06_widget_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletion is flushed from the
      // write-ahead log.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only WidgetDao has converters to declare, and they are taken from its implementation.
    _typeConvertersMap.put(WidgetDao.class, WidgetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are supplied.
    return new ArrayList<Migration>();
  }

  @Override
  public WidgetDao getWidgetDao() {
    // This path skips locking once the DAO exists. The second null check under the lock keeps two
    // threads from building two instances.
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized (this) {
        if (_widgetDao == null) {
          _widgetDao = new WidgetDaoImpl(this);
        }
        return _widgetDao;
      }
    }
  }
}
