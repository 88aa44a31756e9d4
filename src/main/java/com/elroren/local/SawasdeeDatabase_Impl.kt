/*
 * Opens the Room database that stores two search-history tables, app_search_flight_no and
 * app_search_flight_route, at schema version 1. createOpenHelper wires a RoomOpenHelper delegate
 * that creates or drops the tables, checks the stored identity hash and compares the on-disk
 * columns with the expected ones, then hands that callback to the configured SQLite helper
 * factory. The invalidation tracker watches both tables, clearAllTables empties them in one
 * transaction, and sawasdeeDao returns a single lazily built DAO.
 */
package com.elroren.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SawasdeeDatabase_Impl : SawasdeeDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls to sawasdeeDao still build
   * only one SawasdeeDao_Impl.
   */
  private val _sawasdeeDao: Lazy<SawasdeeDao> = lazy {
    SawasdeeDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 given to the delegate is the schema version; changing the tables without a new version
    // and a migration makes opening an existing file fail the identity check.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_search_flight_no` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `number` TEXT NOT NULL, `origin_airport_iata` TEXT NOT NULL, `destination_airport_iata` TEXT NOT NULL, `createAt` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_search_flight_route` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `airport_iata` TEXT NOT NULL, `airport_id` TEXT NOT NULL, `airport_name` TEXT NOT NULL, `createAt` INTEGER NOT NULL)")
        // The row with id 42 holds the identity hash that RoomOpenHelper compares on each open
        // with the first hash passed at the end of this call; the two strings here are identical,
        // and a mismatch makes Room refuse the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f2b0c8e1d7a93b6c5e0f1a2b3c4d5e6')")
      }

      // Drops only the two entity tables and leaves room_master_table, then tells each registered
      // callback about the destructive migration; Room recreates the tables afterwards through
      // createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `app_search_flight_no`")
        db.execSQL("DROP TABLE IF EXISTS `app_search_flight_route`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both work against the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // returns the first mismatch with an Expected/Found message; Room turns an invalid result
      // into an exception on open. Example: an installed app_search_flight_no without createAt
      // reads as five columns, equals fails, and the route table is never checked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAppSearchFlightNo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The arguments are the name, the declared type, not-null, the position in the primary key
        // (1 for uid, 0 for the others), the default value and the origin; uid is not marked
        // not-null because its column is declared without NOT NULL.
        _columnsAppSearchFlightNo.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightNo.put("flightId", TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightNo.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightNo.put("origin_airport_iata", TableInfo.Column("origin_airport_iata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightNo.put("destination_airport_iata", TableInfo.Column("destination_airport_iata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightNo.put("createAt", TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppSearchFlightNo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppSearchFlightNo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppSearchFlightNo: TableInfo = TableInfo("app_search_flight_no", _columnsAppSearchFlightNo, _foreignKeysAppSearchFlightNo, _indicesAppSearchFlightNo)
        val _existingAppSearchFlightNo: TableInfo = TableInfo.read(db, "app_search_flight_no")
        if (!_infoAppSearchFlightNo.equals(_existingAppSearchFlightNo)) {
          return RoomOpenHelper.ValidationResult(false, """
            |app_search_flight_no(com.elroren.model.local.AppSearchFlightByNoEntity).
            | Expected:
            |""".trimMargin() + _infoAppSearchFlightNo + """
            |
            | Found:
            |""".trimMargin() + _existingAppSearchFlightNo)
        }
        val _columnsAppSearchFlightRoute: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAppSearchFlightRoute.put("uid", TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightRoute.put("airport_iata", TableInfo.Column("airport_iata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightRoute.put("airport_id", TableInfo.Column("airport_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightRoute.put("airport_name", TableInfo.Column("airport_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSearchFlightRoute.put("createAt", TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppSearchFlightRoute: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppSearchFlightRoute: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppSearchFlightRoute: TableInfo = TableInfo("app_search_flight_route", _columnsAppSearchFlightRoute, _foreignKeysAppSearchFlightRoute, _indicesAppSearchFlightRoute)
        val _existingAppSearchFlightRoute: TableInfo = TableInfo.read(db, "app_search_flight_route")
        if (!_infoAppSearchFlightRoute.equals(_existingAppSearchFlightRoute)) {
          return RoomOpenHelper.ValidationResult(false, """
            |app_search_flight_route(com.elroren.model.local.AppGetAirportEntity).
            | Expected:
            |""".trimMargin() + _infoAppSearchFlightRoute + """
            |
            | Found:
            |""".trimMargin() + _existingAppSearchFlightRoute)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4f2b0c8e1d7a93b6c5e0f1a2b3c4d5e6", "9d3e7a1c2b4f6e8d0a1b2c3d4e5f6a7b")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the builder config picks the SQLite implementation; this class supplies
    // only the name and the callback.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Both tables are observed, with no FTS shadow tables or views, so a write to either one
    // notifies that table's observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_search_flight_no","app_search_flight_route")
  }

  public override fun clearAllTables() {
    // The deletes can block, so a call from the main thread throws unless main-thread queries were
    // allowed on the builder.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Rows are removed, but sqlite_sequence keeps the last uid, so after deleting rows 1 to 5
      // the next insert still gets uid 6.
      _db.execSQL("DELETE FROM `app_search_flight_no`")
      _db.execSQL("DELETE FROM `app_search_flight_route`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise
      // it rolls back both deletes.
      super.endTransaction()
      // A full WAL checkpoint moves the deletes into the main file, and the cursor is closed at
      // once because only the side effect matters; without WAL, VACUUM shrinks the file instead.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.isWriteAheadLoggingEnabled) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SawasdeeDao::class.java, SawasdeeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto migrations are declared, so both this set and the list below stay empty.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun sawasdeeDao(): SawasdeeDao = _sawasdeeDao.value
}
