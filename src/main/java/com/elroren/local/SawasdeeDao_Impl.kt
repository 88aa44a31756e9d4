/*
 * Stores and reads recent searches in two Room tables: app_search_flight_no for flight-number
 * searches and app_search_flight_route for airport searches. The constructor builds insertion and
 * deletion adapters plus four reusable DELETE statements, all tied to the same RoomDatabase. Most
 * suspend methods hand a Callable to CoroutinesRoom.execute: writes run inside an explicit
 * transaction and return a row id or a row count, while reads run a pooled query and map each
 * cursor row into an entity. The two trimming statements keep only the five rows with the highest
 * uid in each table, and the two WithLimit methods wrap the interface's default bodies in one
 * transaction.
 */
package com.elroren.local

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class SawasdeeDao_Impl(
  `__db`: RoomDatabase,
) : SawasdeeDao {
  /**
   * Single database that every adapter and shared statement below is built against; the init block
   * must assign it before any DAO method runs.
   */
  private val __db: RoomDatabase

  /**
   * Binds all six columns, uid included, so whatever uid the entity carries is written as given.
   */
  private val __insertionAdapterOfAppSearchFlightByNoEntity:
      EntityInsertionAdapter<AppSearchFlightByNoEntity>

  private val __insertionAdapterOfAppGetAirportEntity: EntityInsertionAdapter<AppGetAirportEntity>

  private val __deletionAdapterOfAppSearchFlightByNoEntity:
      EntityDeletionOrUpdateAdapter<AppSearchFlightByNoEntity>

  private val __deletionAdapterOfAppGetAirportEntity:
      EntityDeletionOrUpdateAdapter<AppGetAirportEntity>

  /**
   * Shared statements are compiled once and handed out through acquire and release, so every
   * caller must release what it acquired or later callers cannot reuse the compiled statement.
   */
  private val __preparedStmtOfDeleteRecentSearchNo: SharedSQLiteStatement

  private val __preparedStmtOfDeleteRecentSearchNoOldestData: SharedSQLiteStatement

  private val __preparedStmtOfDeleteRecentSearchRoute: SharedSQLiteStatement

  private val __preparedStmtOfDeleteRecentSearchRouteOldestData: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfAppSearchFlightByNoEntity = object :
        EntityInsertionAdapter<AppSearchFlightByNoEntity>(__db) {
      // With OR ABORT, any constraint violation makes the insert throw instead of replacing or
      // skipping a row, and the calling method's transaction is then rolled back.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `app_search_flight_no` (`uid`,`flightId`,`number`,`origin_airport_iata`,`destination_airport_iata`,`createAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: AppSearchFlightByNoEntity) {
        val _tmpUid: Long? = entity.uid
        // A null uid is bound as SQL NULL rather than a number; parameter positions are 1-based
        // and follow the column list in the query.
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid)
        }
        // Positions 2 to 5 use bindString because the entity exposes these fields as non-null
        // Strings.
        statement.bindString(2, entity.flightId)
        statement.bindString(3, entity.number)
        statement.bindString(4, entity.originAirportIata)
        statement.bindString(5, entity.destinationAirportIata)
        statement.bindLong(6, entity.createAt)
      }
    }
    this.__insertionAdapterOfAppGetAirportEntity = object :
        EntityInsertionAdapter<AppGetAirportEntity>(__db) {
      // Same pattern as the flight-number adapter, with five columns matching AppGetAirportEntity.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `app_search_flight_route` (`uid`,`airport_iata`,`airport_id`,`airport_name`,`createAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AppGetAirportEntity) {
        val _tmpUid: Long? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid)
        }
        statement.bindString(2, entity.airportIata)
        statement.bindString(3, entity.airportId)
        statement.bindString(4, entity.airportName)
        statement.bindLong(5, entity.createAt)
      }
    }
    this.__deletionAdapterOfAppSearchFlightByNoEntity = object :
        EntityDeletionOrUpdateAdapter<AppSearchFlightByNoEntity>(__db) {
      // Only uid identifies the row, so every other field of the entity passed in is ignored when
      // deleting.
      protected override fun createQuery(): String =
          "DELETE FROM `app_search_flight_no` WHERE `uid` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: AppSearchFlightByNoEntity) {
        val _tmpUid: Long? = entity.uid
        // With a null uid the WHERE clause becomes uid = NULL, which SQL never treats as true, so
        // nothing is deleted and the count is 0.
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid)
        }
      }
    }
    this.__deletionAdapterOfAppGetAirportEntity = object :
        EntityDeletionOrUpdateAdapter<AppGetAirportEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `app_search_flight_route` WHERE `uid` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AppGetAirportEntity) {
        val _tmpUid: Long? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpUid)
        }
      }
    }
    // Wipes every row of app_search_flight_no; it takes no bind arguments, so one compiled copy
    // can be reused as is.
    this.__preparedStmtOfDeleteRecentSearchNo = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM app_search_flight_no"
        return _query
      }
    }
    this.__preparedStmtOfDeleteRecentSearchNoOldestData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Keeps the five rows with the largest uid and deletes the rest: with uids 1 to 7 the
        // subquery yields 7, 6, 5, 4, 3 and rows 1 and 2 go; with five or fewer rows nothing is
        // deleted. Ranking uses uid, not createAt.
        val _query: String =
            "DELETE FROM app_search_flight_no WHERE uid NOT IN (SELECT uid FROM app_search_flight_no ORDER BY uid DESC LIMIT 5)"
        return _query
      }
    }
    this.__preparedStmtOfDeleteRecentSearchRoute = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM app_search_flight_route"
        return _query
      }
    }
    this.__preparedStmtOfDeleteRecentSearchRouteOldestData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Same trimming rule for app_search_flight_route: only the five highest uids survive.
        val _query: String =
            "DELETE FROM app_search_flight_route WHERE uid NOT IN (SELECT uid FROM app_search_flight_route ORDER BY uid DESC LIMIT 5)"
        return _query
      }
    }
  }

  /**
   * Passing true sends the work down Room's write path; the explicit transaction makes the insert
   * commit only when insertAndReturnId returns without throwing.
   */
  public override suspend fun insertRecentSearchNo(entity: AppSearchFlightByNoEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // insertAndReturnId yields the SQLite row id of the new row, which becomes the method's
        // result.
        val _result: Long = __insertionAdapterOfAppSearchFlightByNoEntity.insertAndReturnId(entity)
        // Without this call endTransaction rolls back, so an exception from the insert leaves the
        // table unchanged and propagates to the caller.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertRecentSearchRoute(entity: AppGetAirportEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // Same flow as insertRecentSearchNo, writing to app_search_flight_route.
        val _result: Long = __insertionAdapterOfAppGetAirportEntity.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows removed, which is 0 when no stored row has the entity's uid.
   */
  public override suspend fun deleteRecentSearchNoById(entity: AppSearchFlightByNoEntity): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      __db.beginTransaction()
      try {
        // handle binds the entity's uid into the DELETE and returns how many rows it removed.
        val _total: Int = __deletionAdapterOfAppSearchFlightByNoEntity.handle(entity)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteRecentSearchRouteById(entity: AppGetAirportEntity): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      __db.beginTransaction()
      try {
        val _total: Int = __deletionAdapterOfAppGetAirportEntity.handle(entity)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun insertRecentSearchNoWithLimit(model: AppSearchFlightByNoEntity): Long =
      __db.withTransaction {
    // super@SawasdeeDao_Impl picks the body declared in SawasdeeDao; any DAO method of this class
    // that it calls runs inside the open transaction instead of committing on its own.
    super@SawasdeeDao_Impl.insertRecentSearchNoWithLimit(model)
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun insertRecentSearchRouteWithLimit(model: AppGetAirportEntity): Long =
      __db.withTransaction {
    super@SawasdeeDao_Impl.insertRecentSearchRouteWithLimit(model)
  }

  /**
   * Returns how many rows the full-table delete removed, 0 for an empty table.
   */
  public override suspend fun deleteRecentSearchNo(): Int = CoroutinesRoom.execute(__db, true, object
      : Callable<Int> {
    public override fun call(): Int {
      // The statement is acquired before the transaction opens and released in the outer finally,
      // so it returns to the shared slot even when the delete or the commit throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteRecentSearchNo.acquire()
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteRecentSearchNo.release(_stmt)
      }
    }
  })

  /**
   * Returns Unit; the count of trimmed rows from executeUpdateDelete is discarded.
   */
  public override suspend fun deleteRecentSearchNoOldestData(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteRecentSearchNoOldestData.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteRecentSearchNoOldestData.release(_stmt)
      }
    }
  })

  /**
   * Same acquire, transaction, release order as deleteRecentSearchNo, applied to
   * app_search_flight_route.
   */
  public override suspend fun deleteRecentSearchRoute(): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteRecentSearchRoute.acquire()
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteRecentSearchRoute.release(_stmt)
      }
    }
  })

  /**
   * Trims app_search_flight_route to five rows by uid and, like its flight-number twin, drops the
   * deleted-row count.
   */
  public override suspend fun deleteRecentSearchRouteOldestData(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement =
          __preparedStmtOfDeleteRecentSearchRouteOldestData.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteRecentSearchRouteOldestData.release(_stmt)
      }
    }
  })

  public override suspend fun getRecentSearchNo(): List<AppSearchFlightByNoEntity> {
    // Sorted newest first by createAt; rows with equal createAt values come back in no fixed
    // order.
    val _sql: String = "SELECT * FROM app_search_flight_no order by createAt DESC"
    // Pooled query object sized for zero bind arguments; it goes back to the pool in the finally
    // block after the cursor closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Passing false runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<AppSearchFlightByNoEntity>> {
      public override fun call(): List<AppSearchFlightByNoEntity> {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column makes getColumnIndexOrThrow throw IllegalArgumentException.
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfFlightId: Int = getColumnIndexOrThrow(_cursor, "flightId")
          val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
          val _cursorIndexOfOriginAirportIata: Int = getColumnIndexOrThrow(_cursor,
              "origin_airport_iata")
          val _cursorIndexOfDestinationAirportIata: Int = getColumnIndexOrThrow(_cursor,
              "destination_airport_iata")
          val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "createAt")
          // Presized to the cursor's row count so the list does not grow while rows are added.
          val _result: MutableList<AppSearchFlightByNoEntity> = ArrayList<AppSearchFlightByNoEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AppSearchFlightByNoEntity
            // uid is the only nullable field, so only it gets an isNull check before reading.
            val _tmpUid: Long?
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid)
            }
            val _tmpFlightId: String
            _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId)
            val _tmpNumber: String
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
            val _tmpOriginAirportIata: String
            _tmpOriginAirportIata = _cursor.getString(_cursorIndexOfOriginAirportIata)
            val _tmpDestinationAirportIata: String
            _tmpDestinationAirportIata = _cursor.getString(_cursorIndexOfDestinationAirportIata)
            val _tmpCreateAt: Long
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt)
            _item =
                AppSearchFlightByNoEntity(_tmpUid,_tmpFlightId,_tmpNumber,_tmpOriginAirportIata,_tmpDestinationAirportIata,_tmpCreateAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing the cursor and releasing the pooled query both happen here, whether mapping
          // succeeds or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getRecentSearchNoByFlightId(flightId: String):
      AppSearchFlightByNoEntity? {
    // No ORDER BY or LIMIT, so if several rows share the flightId only the first row the cursor
    // yields is returned.
    val _sql: String = "SELECT * FROM app_search_flight_no WHERE flightId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds the flightId to the single placeholder at position 1 before the query runs.
    _statement.bindString(_argIndex, flightId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<AppSearchFlightByNoEntity?> {
      public override fun call(): AppSearchFlightByNoEntity? {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfFlightId: Int = getColumnIndexOrThrow(_cursor, "flightId")
          val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
          val _cursorIndexOfOriginAirportIata: Int = getColumnIndexOrThrow(_cursor,
              "origin_airport_iata")
          val _cursorIndexOfDestinationAirportIata: Int = getColumnIndexOrThrow(_cursor,
              "destination_airport_iata")
          val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "createAt")
          // Stays null when the cursor has no rows, which is how a missing flightId reaches the
          // caller.
          val _result: AppSearchFlightByNoEntity?
          if (_cursor.moveToFirst()) {
            val _tmpUid: Long?
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid)
            }
            val _tmpFlightId: String
            _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId)
            val _tmpNumber: String
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
            val _tmpOriginAirportIata: String
            _tmpOriginAirportIata = _cursor.getString(_cursorIndexOfOriginAirportIata)
            val _tmpDestinationAirportIata: String
            _tmpDestinationAirportIata = _cursor.getString(_cursorIndexOfDestinationAirportIata)
            val _tmpCreateAt: Long
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt)
            _result =
                AppSearchFlightByNoEntity(_tmpUid,_tmpFlightId,_tmpNumber,_tmpOriginAirportIata,_tmpDestinationAirportIata,_tmpCreateAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getRecentSearchNoCount(): Int {
    // COUNT(*) always yields exactly one row, so the zero branch below only guards against an
    // empty cursor.
    val _sql: String = "SELECT COUNT(*) FROM app_search_flight_no"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            // The count is the only column, at index 0.
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getRecentSearchRoute(): List<AppGetAirportEntity> {
    // Newest first by createAt, the same ordering as getRecentSearchNo.
    val _sql: String = "SELECT * FROM app_search_flight_route order by createAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<AppGetAirportEntity>> {
      public override fun call(): List<AppGetAirportEntity> {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          // Route rows carry five columns, looked up by name just like the flight-number rows.
          val _cursorIndexOfAirportIata: Int = getColumnIndexOrThrow(_cursor, "airport_iata")
          val _cursorIndexOfAirportId: Int = getColumnIndexOrThrow(_cursor, "airport_id")
          val _cursorIndexOfAirportName: Int = getColumnIndexOrThrow(_cursor, "airport_name")
          val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "createAt")
          val _result: MutableList<AppGetAirportEntity> = ArrayList<AppGetAirportEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AppGetAirportEntity
            val _tmpUid: Long?
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid)
            }
            val _tmpAirportIata: String
            _tmpAirportIata = _cursor.getString(_cursorIndexOfAirportIata)
            val _tmpAirportId: String
            _tmpAirportId = _cursor.getString(_cursorIndexOfAirportId)
            val _tmpAirportName: String
            _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName)
            val _tmpCreateAt: Long
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt)
            _item =
                AppGetAirportEntity(_tmpUid,_tmpAirportIata,_tmpAirportId,_tmpAirportName,_tmpCreateAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Filters on airport_iata and returns the first matching row, or null when none matches.
   */
  public override suspend fun getRecentSearchRouteByNumber(airportIata: String):
      AppGetAirportEntity? {
    val _sql: String = "SELECT * FROM app_search_flight_route WHERE airport_iata = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds airportIata to the single placeholder at position 1.
    _statement.bindString(_argIndex, airportIata)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<AppGetAirportEntity?> {
      public override fun call(): AppGetAirportEntity? {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfAirportIata: Int = getColumnIndexOrThrow(_cursor, "airport_iata")
          val _cursorIndexOfAirportId: Int = getColumnIndexOrThrow(_cursor, "airport_id")
          val _cursorIndexOfAirportName: Int = getColumnIndexOrThrow(_cursor, "airport_name")
          val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "createAt")
          val _result: AppGetAirportEntity?
          if (_cursor.moveToFirst()) {
            val _tmpUid: Long?
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid)
            }
            val _tmpAirportIata: String
            _tmpAirportIata = _cursor.getString(_cursorIndexOfAirportIata)
            val _tmpAirportId: String
            _tmpAirportId = _cursor.getString(_cursorIndexOfAirportId)
            val _tmpAirportName: String
            _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName)
            val _tmpCreateAt: Long
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt)
            _result =
                AppGetAirportEntity(_tmpUid,_tmpAirportIata,_tmpAirportId,_tmpAirportName,_tmpCreateAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getRecentSearchRouteCount(): Int {
    // Counts every row in app_search_flight_route; an empty table gives 0.
    val _sql: String = "SELECT COUNT(*) FROM app_search_flight_route"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reports no type converters, since every mapped field is a Long, a nullable Long or a String.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
