/*
 * Room database implementation for AnalyticsDatabase, backed by the single analyticsEvent table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table
 * and passes lifecycle events to any registered callbacks. It then hands that callback to the
 * SQLite helper factory from the configuration. The invalidation tracker watches analyticsEvent so
 * observers see writes, and the DAO is built on first request. The table SQL, the validation
 * column list and the AnalyticsEvent entity must stay in step, or opening the database fails
 * validation.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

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
public class AnalyticsDatabase_Impl : AnalyticsDatabase() {
  /**
   * Created on first use and then reused, so every analyticsEventDao call returns the same DAO
   * bound to this database.
   */
  private val _analyticsEventDao: Lazy<AnalyticsEventDao> = lazy {
    AnalyticsEventDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's 1 is the schema version and must equal the @Database version; the two
    // trailing strings are the identity and legacy schema hashes Room checks against the stored
    // row on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column names, types and NOT NULL flags must match onValidateSchema exactly; because id
        // autoincrements, an entity inserted with id 0 receives a new key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analyticsEvent` (`serverType` TEXT NOT NULL, `accountID` TEXT NOT NULL, `jsonString` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the schema identity hash into fixed row 42, which Room compares on later opens to
        // detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '210152bd29d6dfff573d2436616ca856')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Runs during destructive migration: the table is dropped first, then each registered
        // callback is notified.
        db.execSQL("DROP TABLE IF EXISTS `analyticsEvent`")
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
        // mDatabase must be set before the invalidation tracker is initialized on this connection
        // and before callbacks run.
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
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Builds the expected table shape and compares it with TableInfo.read of the live table;
        // any difference returns false with an Expected/Found description.
        val _columnsAnalyticsEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAnalyticsEvent.put("serverType", TableInfo.Column("serverType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("accountID", TableInfo.Column("accountID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("jsonString", TableInfo.Column("jsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsEvent.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Primary key position 1 marks id as the only key column; every other column uses 0.
        _columnsAnalyticsEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAnalyticsEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAnalyticsEvent: TableInfo = TableInfo("analyticsEvent", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent)
        val _existingAnalyticsEvent: TableInfo = TableInfo.read(db, "analyticsEvent")
        if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          return RoomOpenHelper.ValidationResult(false, """
              |analyticsEvent(com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEvent).
              | Expected:
              |""".trimMargin() + _infoAnalyticsEvent + """
              |
              | Found:
              |""".trimMargin() + _existingAnalyticsEvent)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "210152bd29d6dfff573d2436616ca856", "af06b81338173992b60dda2ef6aa0fb6")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The config's factory decides which SQLite helper implementation actually opens the file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // With no shadow or view tables, writes to analyticsEvent are the only changes this tracker
    // reports.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "analyticsEvent")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The delete commits only if execSQL completes without throwing.
      _db.execSQL("DELETE FROM `analyticsEvent`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // The FULL checkpoint always runs; VACUUM runs only when no outer transaction is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Registers the type converter classes the DAO needs, as reported by AnalyticsEventDao_Impl.
    _typeConvertersMap.put(AnalyticsEventDao::class.java, AnalyticsEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both this set and the migration list are empty: there are no automatic migrations at schema
   * version 1.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun analyticsEventDao(): AnalyticsEventDao = _analyticsEventDao.value
}
