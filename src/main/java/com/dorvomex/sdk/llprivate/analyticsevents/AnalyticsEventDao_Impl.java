/*
 * Reads and writes AnalyticsEvent rows in the analyticsEvent table through Room. The constructor
 * builds three statement adapters: insert, delete by id, and update by id. Each bulk write method
 * runs its adapter inside one database transaction, so a failure partway through rolls back the
 * whole batch. A single converter instance maps the server type to a string when writing and back
 * when reading. getAll rebuilds the events from a cursor in ascending id order.
 */
package com.dorvomex.sdk.llprivate.analyticsevents;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
  // Every statement in this class runs against this database, and its transaction calls wrap each
  // bulk write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnalyticsEvent> __insertionAdapterOfAnalyticsEvent;

  private final EntityDeletionOrUpdateAdapter<AnalyticsEvent> __deletionAdapterOfAnalyticsEvent;

  private final EntityDeletionOrUpdateAdapter<AnalyticsEvent> __updateAdapterOfAnalyticsEvent;

  // The insert and update binders and getAll all use this one instance, so the server type is
  // written and read through the same mapping.
  private final AnalyticsDatabaseConverters __analyticsDatabaseConverters = new AnalyticsDatabaseConverters();

  public AnalyticsEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEvent = new EntityInsertionAdapter<AnalyticsEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is bound as NULL so the database assigns a new one.
        return "INSERT OR ABORT INTO `analyticsEvent` (`serverType`,`accountID`,`jsonString`,`retryCount`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AnalyticsEvent value) {
        // The server type is stored as the converter's string, and a null result binds SQL NULL
        // rather than a string.
        final String _tmp = __analyticsDatabaseConverters.analyticsServerTypeToString(value.getServerType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getAccountID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountID());
        }
        if (value.getJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsonString());
        }
        // The retry count and id are primitive values, so they are bound directly with no null
        // check.
        stmt.bindLong(4, value.getRetryCount());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfAnalyticsEvent = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is matched by id alone, so the event's other fields are ignored, and an id with
        // no matching row deletes nothing.
        return "DELETE FROM `analyticsEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AnalyticsEvent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAnalyticsEvent = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id appears twice: slot 5 sets the id column and slot 6 selects the row. OR ABORT
        // makes a constraint conflict throw instead of changing the row.
        return "UPDATE OR ABORT `analyticsEvent` SET `serverType` = ?,`accountID` = ?,`jsonString` = ?,`retryCount` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AnalyticsEvent value) {
        final String _tmp = __analyticsDatabaseConverters.analyticsServerTypeToString(value.getServerType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getAccountID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountID());
        }
        if (value.getJsonString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsonString());
        }
        stmt.bindLong(4, value.getRetryCount());
        stmt.bindLong(5, value.getId());
        // Both slots take the same getId value, so the id never changes; for example, an event
        // with id 7 runs SET id = 7 WHERE id = 7.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final AnalyticsEvent... analyticsEvents) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block rolls back every row of the batch. An empty array commits a transaction that
    // writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnalyticsEvent.insert(analyticsEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final AnalyticsEvent... analyticsEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once for each event in the array.
      __deletionAdapterOfAnalyticsEvent.handleMultiple(analyticsEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final AnalyticsEvent... analyticsEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAnalyticsEvent.handleMultiple(analyticsEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AnalyticsEvent> getAll() {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM analyticsEvent ORDER BY id ASC";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and the lookup throws if a
      // column is missing from the result.
      final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
      final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "accountID");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the cursor's row count so it does not need to grow while rows are
      // added.
      final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsEvent _item;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerType);
        }
        final AnalyticsServerType _tmpServerType;
        // The converter receives null when the column is NULL, and whatever it returns becomes the
        // event's server type.
        _tmpServerType = __analyticsDatabaseConverters.fromString(_tmp);
        final String _tmpAccountID;
        if (_cursor.isNull(_cursorIndexOfAccountID)) {
          _tmpAccountID = null;
        } else {
          _tmpAccountID = _cursor.getString(_cursorIndexOfAccountID);
        }
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        // The constructor takes only four values, so the id is read separately and set with setId.
        _item = new AnalyticsEvent(_tmpServerType,_tmpAccountID,_tmpJsonString,_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the statement even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This returns an empty list because the converter is created directly in the field above
    // rather than supplied from outside.
    return Collections.emptyList();
  }
}
