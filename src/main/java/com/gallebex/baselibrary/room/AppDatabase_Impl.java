/*
 * Implements AppDatabase with a single table, ProductList_table, at schema version 5.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table.
 * The identity hash passed with the delegate is compared against the value stored in
 * room_master_table. The invalidation tracker watches the same table, clearAllTables empties it,
 * and productListDao lazily creates one ProductListDao_Impl shared by all callers.
 */
package com.gallebex.baselibrary.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.gallebex.baselibrary.room.dao.ProductListDao;
import com.gallebex.baselibrary.room.dao.ProductListDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What room-compiler 2.6 generates for AppDatabase (Room.databaseBuilder loads it by name). The
 * table matches ProductListEntity and the committed ProductListDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so the unlocked first read in productListDao sees a fully built DAO that another
  // thread published.
  private volatile ProductListDao _productListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version; a database file at another version goes through migration instead
    // of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This column list must match onValidateSchema exactly or opening fails. id is the
        // autoincrement key, and isChecked is the only other NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductList_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultBase64` TEXT, `resultStatus` TEXT, `productId` TEXT, `localBase64` TEXT, `isChecked` INTEGER NOT NULL, `other1` TEXT, `other2` TEXT, `other3` TEXT, `other4` TEXT, `other5` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper compares on open, to detect a schema
        // change made without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb38248992fcef171852b7b79e45fc1a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Reached only during a destructive migration; registered callbacks are then notified
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `ProductList_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker works on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops the sync triggers of full-text tables before a migration; this schema declares no
        // such tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 11 matches the eleven columns.
        final HashMap<String, TableInfo.Column> _columnsProductListTable = new HashMap<String, TableInfo.Column>(11);
        // Arguments are name, type, not-null flag, primary-key position (1 only for id) and
        // default value.
        _columnsProductListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("resultBase64", new TableInfo.Column("resultBase64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("resultStatus", new TableInfo.Column("resultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("localBase64", new TableInfo.Column("localBase64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("other1", new TableInfo.Column("other1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("other2", new TableInfo.Column("other2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("other3", new TableInfo.Column("other3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("other4", new TableInfo.Column("other4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListTable.put("other5", new TableInfo.Column("other5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductListTable = new TableInfo("ProductList_table", _columnsProductListTable, _foreignKeysProductListTable, _indicesProductListTable);
        // Reads the live table's shape; any difference in a column's name, type, nullability or
        // key fails validation, and Room reports this message.
        final TableInfo _existingProductListTable = TableInfo.read(db, "ProductList_table");
        if (!_infoProductListTable.equals(_existingProductListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductList_table(com.gallebex.baselibrary.room.entity.ProductListEntity).\n"
                  + " Expected:\n" + _infoProductListTable + "\n"
                  + " Found:\n" + _existingProductListTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb38248992fcef171852b7b79e45fc1a", "eb38248992fcef171852b7b79e45fc1a");
    // The helper factory from the builder opens the file named in config with this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ProductList_table is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductList_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProductList_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file, and VACUUM
      // then shrinks the file if no outer transaction is open, since VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters ProductListDao_Impl reports needing, so Room can check them against
    // those given to the builder.
    _typeConvertersMap.put(ProductListDao.class, ProductListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs or auto-migrations are declared, so both collections are empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ProductListDao productListDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside stops two threads from each building one.
    if (_productListDao != null) {
      return _productListDao;
    } else {
      synchronized(this) {
        if(_productListDao == null) {
          _productListDao = new ProductListDao_Impl(this);
        }
        return _productListDao;
      }
    }
  }
}
