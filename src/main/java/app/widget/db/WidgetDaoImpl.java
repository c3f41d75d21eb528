/*
 * Stores WidgetModel objects as rows of the twelve-column me06_widget_table through Room and reads
 * them back. Insert, delete and update are Kotlin suspend calls: CoroutinesRoom.execute runs each
 * one inside its own transaction. count, getAll and getByWidgetType block the calling thread and
 * return their results directly. The three statement adapters built in the constructor share one
 * RoomDatabase and one BitmapConverter, which turns the widget image into a blob on write and back
 * into a Bitmap on read. Every read and write of widgetType goes through the two enum-mapping
 * methods, so both must know the same set of names.
 */
package app.widget.db;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrotro.richway.widget.room.WidgetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import widget.guide.WidgetConfigs.WidgetType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDaoImpl implements WidgetDao {
  // Every adapter and query in this class runs against this database, and the adapters are bound
  // to it once, in the constructor.
  public final RoomDatabase __db;

  // Used only by insert. Because of its REPLACE clause, inserting a model whose key already exists
  // replaces that row.
  public final EntityInsertionAdapter<WidgetModel> __insertionAdapterOfWidgetModel;

  // Matches rows by id alone, so the other eleven fields of the model passed to delete are
  // ignored.
  public final EntityDeletionOrUpdateAdapter<WidgetModel> __deletionAdapterOfWidgetModel;

  // Rewrites all twelve columns of the row whose id equals the model's id.
  public final EntityDeletionOrUpdateAdapter<WidgetModel> __updateAdapterOfWidgetModel;

  // Shared by both binders and both readers. A null byte array from toBytes becomes SQL NULL, and
  // a NULL blob is handed to toBitmap as null.
  public final BitmapConverter bitmapConverter = new BitmapConverter();

  public WidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetModel = new EntityInsertionAdapter<WidgetModel>(__db) {
      @Override
      public String createQuery() {
        // An insert whose key conflicts with an existing row replaces that row instead of failing,
        // so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `me06_widget_table` (`id`,`updateTime`,`widgetType`,`name`,`showId`,`viewFullName`,`widgetImage`,`textColor`,`backgroundImgPath`,`backgroundColor`,`backgroundAlpha`,`extend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetModel value) {
        // The bind indexes 1 to 12 must follow the column order in createQuery. For example,
        // widgetImage is the seventh column listed, so its blob goes to index 7. Reordering either
        // side without the other would store values in the wrong columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // updateTime is a primitive long, so it has no null branch and is always bound as a
        // number.
        stmt.bindLong(2, value.getUpdateTime());
        if (value.getWidgetType() == null) {
          stmt.bindNull(3);
        } else {
          // Stores the enum's constant name, so TWO_TWO is saved as the text "TWO_TWO", which is
          // what getByWidgetType compares against.
          stmt.bindString(3, __WidgetType_enumToString(value.getWidgetType()));
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getShowId());
        }
        if (value.getViewFullName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getViewFullName());
        }
        final byte[] _tmp;
        // toBytes is called even when the image is null. Only a null result from it leads to
        // bindNull.
        _tmp = bitmapConverter.toBytes(value.getWidgetImage());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp);
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTextColor());
        }
        if (value.getBackgroundImgPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundImgPath());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBackgroundColor());
        }
        if (value.getBackgroundAlpha() == null) {
          stmt.bindNull(11);
        } else {
          // The nullable float alpha is widened to double for SQLite. The readers narrow it back
          // with getFloat.
          stmt.bindDouble(11, value.getBackgroundAlpha());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtend());
        }
      }
    };
    // Deletion binds only the id. If the id is null, the WHERE clause becomes id = NULL, which is
    // never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfWidgetModel = new EntityDeletionOrUpdateAdapter<WidgetModel>(__db) {
      @Override
      public String createQuery() {
        // Any model whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `me06_widget_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWidgetModel = new EntityDeletionOrUpdateAdapter<WidgetModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel the statement and throw instead of skipping
        // the row. The SQL has thirteen parameters: twelve new values, then the id for the WHERE
        // clause.
        return "UPDATE OR ABORT `me06_widget_table` SET `id` = ?,`updateTime` = ?,`widgetType` = ?,`name` = ?,`showId` = ?,`viewFullName` = ?,`widgetImage` = ?,`textColor` = ?,`backgroundImgPath` = ?,`backgroundColor` = ?,`backgroundAlpha` = ?,`extend` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetModel value) {
        // Parameters 1 to 12 mirror the insert binding exactly, so a change to one binder needs
        // the same change in the other.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUpdateTime());
        if (value.getWidgetType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __WidgetType_enumToString(value.getWidgetType()));
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getShowId());
        }
        if (value.getViewFullName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getViewFullName());
        }
        final byte[] _tmp;
        _tmp = bitmapConverter.toBytes(value.getWidgetImage());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp);
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTextColor());
        }
        if (value.getBackgroundImgPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundImgPath());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBackgroundColor());
        }
        if (value.getBackgroundAlpha() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBackgroundAlpha());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtend());
        }
        // The thirteenth parameter is the WHERE key. It is taken from the same getter as parameter
        // 1, so an update can never move a row to a different id.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final WidgetModel model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come after the insert and before endTransaction. If the
        // insert throws, the finally block ends the transaction without marking it successful, and
        // the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final WidgetModel model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWidgetModel.handle(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final WidgetModel model, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at 0 and receives the count from the single handle call, so the value returned is
        // exactly that count.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfWidgetModel.handle(model);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // Runs on success and failure alike. A thrown exception leaves the transaction unmarked,
          // so the update rolls back before the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public int count() {
    final String _sql = "select count(1) from me06_widget_table";
    // Zero in acquire means the statement has no bind arguments. The pooled statement is handed
    // back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refuses to run this blocking query while a suspending transaction is active, where it could
    // deadlock or see inconsistent state.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(1) always yields exactly one row, so the else branch only covers an empty cursor and
      // reports 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement inside finally frees both even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetModel> getAll() {
    final String _sql = "select * from me06_widget_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema mismatch fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfViewFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewFullName");
      final int _cursorIndexOfWidgetImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetImage");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImgPath");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfBackgroundAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundAlpha");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      // The list is sized to the cursor's row count, so adding rows does not regrow it. An empty
      // table gives an empty list, not null.
      final List<WidgetModel> _result = new ArrayList<WidgetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetModel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final WidgetType _tmpWidgetType;
        // The widgetType text is read without an isNull check. A NULL value reaches stringToEnum
        // as null and maps to null, while any text other than the four known names throws and
        // aborts the whole read.
        _tmpWidgetType = __WidgetType_stringToEnum(_cursor.getString(_cursorIndexOfWidgetType));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
        }
        final String _tmpViewFullName;
        if (_cursor.isNull(_cursorIndexOfViewFullName)) {
          _tmpViewFullName = null;
        } else {
          _tmpViewFullName = _cursor.getString(_cursorIndexOfViewFullName);
        }
        final Bitmap _tmpWidgetImage;
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfWidgetImage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWidgetImage);
        }
        // toBitmap is called for every row, including rows whose blob is NULL, where it receives
        // null.
        _tmpWidgetImage = bitmapConverter.toBitmap(_tmp);
        final Integer _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        final String _tmpBackgroundImgPath;
        if (_cursor.isNull(_cursorIndexOfBackgroundImgPath)) {
          _tmpBackgroundImgPath = null;
        } else {
          _tmpBackgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        }
        final Integer _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
        }
        final Float _tmpBackgroundAlpha;
        if (_cursor.isNull(_cursorIndexOfBackgroundAlpha)) {
          _tmpBackgroundAlpha = null;
        } else {
          // SQLite keeps the alpha as a real number. getFloat narrows it to the Float the model
          // field holds.
          _tmpBackgroundAlpha = _cursor.getFloat(_cursorIndexOfBackgroundAlpha);
        }
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        // The arguments are positional and must match the order of WidgetModel's constructor
        // parameters. Swapping two fields of the same type, such as textColor and backgroundColor,
        // would compile without error but misassign them.
        _item = new WidgetModel(_tmpId,_tmpUpdateTime,_tmpWidgetType,_tmpName,_tmpShowId,_tmpViewFullName,_tmpWidgetImage,_tmpTextColor,_tmpBackgroundImgPath,_tmpBackgroundColor,_tmpBackgroundAlpha,_tmpExtend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetModel> getByWidgetType(final WidgetType widgetType) {
    final String _sql = "select * from me06_widget_table where widgetType= ? order by updateTime desc";
    // The 1 reserves a single bind slot for the widgetType placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL, and widgetType = NULL matches no row, so the result is an empty list
    // instead of rows whose type is NULL.
    if (widgetType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, __WidgetType_enumToString(widgetType));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfViewFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "viewFullName");
      final int _cursorIndexOfWidgetImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetImage");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImgPath");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfBackgroundAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundAlpha");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      // For FOUR_FOUR with three stored rows updated at 10, 30 and 20, the list comes back in the
      // order 30, 20, 10.
      final List<WidgetModel> _result = new ArrayList<WidgetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetModel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final WidgetType _tmpWidgetType;
        _tmpWidgetType = __WidgetType_stringToEnum(_cursor.getString(_cursorIndexOfWidgetType));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpShowId;
        if (_cursor.isNull(_cursorIndexOfShowId)) {
          _tmpShowId = null;
        } else {
          _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
        }
        final String _tmpViewFullName;
        if (_cursor.isNull(_cursorIndexOfViewFullName)) {
          _tmpViewFullName = null;
        } else {
          _tmpViewFullName = _cursor.getString(_cursorIndexOfViewFullName);
        }
        final Bitmap _tmpWidgetImage;
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfWidgetImage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWidgetImage);
        }
        _tmpWidgetImage = bitmapConverter.toBitmap(_tmp);
        final Integer _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        final String _tmpBackgroundImgPath;
        if (_cursor.isNull(_cursorIndexOfBackgroundImgPath)) {
          _tmpBackgroundImgPath = null;
        } else {
          _tmpBackgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        }
        final Integer _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
        }
        final Float _tmpBackgroundAlpha;
        if (_cursor.isNull(_cursorIndexOfBackgroundAlpha)) {
          _tmpBackgroundAlpha = null;
        } else {
          _tmpBackgroundAlpha = _cursor.getFloat(_cursorIndexOfBackgroundAlpha);
        }
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item = new WidgetModel(_tmpId,_tmpUpdateTime,_tmpWidgetType,_tmpName,_tmpShowId,_tmpViewFullName,_tmpWidgetImage,_tmpTextColor,_tmpBackgroundImgPath,_tmpBackgroundColor,_tmpBackgroundAlpha,_tmpExtend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each constant to its exact name. Any constant that WidgetType gains but this switch does
  // not list reaches the default case and throws, failing the insert or update that bound it.
  public final String __WidgetType_enumToString(final WidgetType value) {
    // Null maps to null. Both binders check for null before calling this, so only an outside
    // caller could reach this branch.
    if (value == null) {
      return null;
    }
    switch (value) {
      case FOUR_TWO: {
        return "FOUR_TWO";
      }
      case TWO_TWO: {
        return "TWO_TWO";
      }
      case FOUR_FOUR: {
        return "FOUR_FOUR";
      }
      case ZERO_ZERO: {
        return "ZERO_ZERO";
      }
      default:{
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  // The inverse of enumToString, matching text exactly and case-sensitively. For example,
  // "two_two" is not accepted and throws.
  public final WidgetType __WidgetType_stringToEnum(final String value) {
    // A NULL widgetType column maps back to a null field instead of throwing.
    if (value == null) {
      return null;
    }
    switch (value) {
      case "FOUR_TWO": {
        return WidgetType.FOUR_TWO;
      }
      case "TWO_TWO": {
        return WidgetType.TWO_TWO;
      }
      case "FOUR_FOUR": {
        return WidgetType.FOUR_FOUR;
      }
      case "ZERO_ZERO": {
        return WidgetType.ZERO_ZERO;
      }
      default:{
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Returns an empty list, so no converter classes are reported as required. The bitmap converter
  // used here is created directly in the bitmapConverter field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
