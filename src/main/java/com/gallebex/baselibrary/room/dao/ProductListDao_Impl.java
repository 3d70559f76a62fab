/*
 * Implements the product-list DAO against a Room database with explicit SQL. The constructor
 * prepares three statement adapters, for insert-or-replace, delete by id and update by id, that
 * copy an entity's fields into positional parameters. Each write runs in its own transaction that
 * is marked successful only after the statement finishes and is ended in a finally block, so a
 * thrown exception keeps no partial change. findAll reads every row into new entities, turning SQL
 * NULL into null strings and the stored integer back into the checked flag.
 */
package com.gallebex.baselibrary.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gallebex.baselibrary.room.entity.ProductListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductListDao_Impl implements ProductListDao {
  // The database that every adapter and query in this class runs against, supplied by whoever
  // constructs the DAO.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert.
  private final EntityInsertionAdapter<ProductListEntity> __insertionAdapterOfProductListEntity;

  // Binds only the id, so deletion matches rows by id and ignores every other field.
  private final EntityDeletionOrUpdateAdapter<ProductListEntity> __deletionAdapterOfProductListEntity;

  // Binds all eleven columns and then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ProductListEntity> __updateAdapterOfProductListEntity;

  // Only stores the database and builds the adapters; no SQL runs until a DAO method is called.
  public ProductListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductListEntity = new EntityInsertionAdapter<ProductListEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is 0 is written with a NULL id
        // and the table's own key rules decide its value; any other id is written as is and
        // replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `ProductList_table` (`id`,`resultBase64`,`resultStatus`,`productId`,`localBase64`,`isChecked`,`other1`,`other2`,`other3`,`other4`,`other5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductListEntity value) {
        // Parameter positions follow the column list in createQuery; reordering either side stores
        // values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL instead of going through bindString; the same pattern
        // repeats for every string column.
        if (value.getResultBase64() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResultBase64());
        }
        if (value.getResultStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultStatus());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getLocalBase64() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalBase64());
        }
        final int _tmp;
        // The flag is stored as 1 for true and 0 for false; findAll reads any nonzero value back
        // as true.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getOther1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOther1());
        }
        if (value.getOther2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOther2());
        }
        if (value.getOther3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOther3());
        }
        if (value.getOther4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOther4());
        }
        if (value.getOther5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther5());
        }
      }
    };
    this.__deletionAdapterOfProductListEntity = new EntityDeletionOrUpdateAdapter<ProductListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductList_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductListEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductListEntity = new EntityDeletionOrUpdateAdapter<ProductListEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement, and because the
        // surrounding transaction is then never marked successful, nothing from the call is kept.
        return "UPDATE OR ABORT `ProductList_table` SET `id` = ?,`resultBase64` = ?,`resultStatus` = ?,`productId` = ?,`localBase64` = ?,`isChecked` = ?,`other1` = ?,`other2` = ?,`other3` = ?,`other4` = ?,`other5` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getResultBase64() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResultBase64());
        }
        if (value.getResultStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultStatus());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getLocalBase64() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalBase64());
        }
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getOther1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOther1());
        }
        if (value.getOther2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOther2());
        }
        if (value.getOther3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOther3());
        }
        if (value.getOther4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOther4());
        }
        if (value.getOther5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther5());
        }
        // Position 1 sets id to the entity's id and position 12 matches the row by that same id,
        // so the key never changes: an entity with id 7 updates only the row whose id is 7.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Returns an empty list because every column maps to an int, a String or the boolean converted
  // inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ProductListEntity entity) {
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end in finally: if the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductListEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ProductListEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the bound DELETE removed, 0 when no row has this id.
      _total +=__deletionAdapterOfProductListEntity.handle(entity);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally, which commits because the transaction was
      // just marked successful.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(final List<ProductListEntity> entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the same DELETE once per element and sums the removed rows, so three
      // entities where one id is missing and the other two each match one row return 2. An empty
      // list returns 0. All the deletes share one transaction, so either every one is kept or none
      // is.
      _total +=__deletionAdapterOfProductListEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ProductListEntity entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows the UPDATE changed, 0 when no row has the entity's id, in which
      // case nothing is inserted.
      _total +=__updateAdapterOfProductListEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductListEntity> findAll() {
    // Reads the whole table at once, highest id first, without an explicit transaction.
    final String _sql = "select `productlist_table`.`id` AS `id`, `productlist_table`.`resultBase64` AS `resultBase64`, `productlist_table`.`resultStatus` AS `resultStatus`, `productlist_table`.`productId` AS `productId`, `productlist_table`.`localBase64` AS `localBase64`, `productlist_table`.`isChecked` AS `isChecked`, `productlist_table`.`other1` AS `other1`, `productlist_table`.`other2` AS `other2`, `productlist_table`.`other3` AS `other3`, `productlist_table`.`other4` AS `other4`, `productlist_table`.`other5` AS `other5` from productlist_table ORDER BY id DESC";
    // The query has no parameters, so the pooled statement is acquired with 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor and null passes no cancellation signal; the cursor
    // stays open until the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // column positions follow the order of the select list above
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfResultBase64 = 1;
      final int _cursorIndexOfResultStatus = 2;
      final int _cursorIndexOfProductId = 3;
      final int _cursorIndexOfLocalBase64 = 4;
      final int _cursorIndexOfChecked = 5;
      final int _cursorIndexOfOther1 = 6;
      final int _cursorIndexOfOther2 = 7;
      final int _cursorIndexOfOther3 = 8;
      final int _cursorIndexOfOther4 = 9;
      final int _cursorIndexOfOther5 = 10;
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<ProductListEntity> _result = new ArrayList<ProductListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductListEntity _item;
        // A fresh entity per row, so callers may change one item without touching the others.
        _item = new ProductListEntity();
        final int _tmpId;
        // The id and the checked flag are the only columns read without a NULL check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpResultBase64;
        // Each string column is tested for NULL first so a NULL column leaves the entity's field
        // null.
        if (_cursor.isNull(_cursorIndexOfResultBase64)) {
          _tmpResultBase64 = null;
        } else {
          _tmpResultBase64 = _cursor.getString(_cursorIndexOfResultBase64);
        }
        _item.setResultBase64(_tmpResultBase64);
        final String _tmpResultStatus;
        if (_cursor.isNull(_cursorIndexOfResultStatus)) {
          _tmpResultStatus = null;
        } else {
          _tmpResultStatus = _cursor.getString(_cursorIndexOfResultStatus);
        }
        _item.setResultStatus(_tmpResultStatus);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpLocalBase64;
        if (_cursor.isNull(_cursorIndexOfLocalBase64)) {
          _tmpLocalBase64 = null;
        } else {
          _tmpLocalBase64 = _cursor.getString(_cursorIndexOfLocalBase64);
        }
        _item.setLocalBase64(_tmpLocalBase64);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        // Any nonzero value counts as checked: 1 reads back true and 0 reads back false.
        _tmpChecked = _tmp != 0;
        _item.setChecked(_tmpChecked);
        final String _tmpOther1;
        if (_cursor.isNull(_cursorIndexOfOther1)) {
          _tmpOther1 = null;
        } else {
          _tmpOther1 = _cursor.getString(_cursorIndexOfOther1);
        }
        _item.setOther1(_tmpOther1);
        final String _tmpOther2;
        if (_cursor.isNull(_cursorIndexOfOther2)) {
          _tmpOther2 = null;
        } else {
          _tmpOther2 = _cursor.getString(_cursorIndexOfOther2);
        }
        _item.setOther2(_tmpOther2);
        final String _tmpOther3;
        if (_cursor.isNull(_cursorIndexOfOther3)) {
          _tmpOther3 = null;
        } else {
          _tmpOther3 = _cursor.getString(_cursorIndexOfOther3);
        }
        _item.setOther3(_tmpOther3);
        final String _tmpOther4;
        if (_cursor.isNull(_cursorIndexOfOther4)) {
          _tmpOther4 = null;
        } else {
          _tmpOther4 = _cursor.getString(_cursorIndexOfOther4);
        }
        _item.setOther4(_tmpOther4);
        final String _tmpOther5;
        if (_cursor.isNull(_cursorIndexOfOther5)) {
          _tmpOther5 = null;
        } else {
          _tmpOther5 = _cursor.getString(_cursorIndexOfOther5);
        }
        _item.setOther5(_tmpOther5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to its pool both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
