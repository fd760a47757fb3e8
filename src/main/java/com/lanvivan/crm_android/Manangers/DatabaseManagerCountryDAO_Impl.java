/*
 * Stores and reads Country rows in a Room database, implementing DatabaseManager.CountryDAO. The
 * constructor creates three adapters (insert, delete, update) and a shared delete-all statement on
 * one RoomDatabase. The write methods each run a single adapter call or statement inside their own
 * begin/commit/end transaction. The read methods acquire a RoomSQLiteQuery, bind any argument and
 * open a cursor with DBUtil. They copy each row into a new Country by column name and, in finally,
 * close the cursor and release the query.
 */
package com.lanvivan.crm_android.Manangers;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.crm_android.Models.Prospects.Country;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerCountryDAO_Impl implements DatabaseManager.CountryDAO {
  /**
   * Every adapter, statement and query below runs against this database, and all transactions
   * begin and end here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __deletionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __updateAdapterOfCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountry;

  public DatabaseManagerCountryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound but stored as NULL by nullif, for example a Country with id 0
        // inserts NULL and one with id 3 inserts 3. OR ABORT turns a constraint conflict into an
        // exception instead of overwriting the row.
        return "INSERT OR ABORT INTO `Country` (`id`,`CountryID`,`CountryName`,`TwoCharCountryCode`,`ThreeCharCountryCode`,`CallingCodes`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCountryID());
        // Each of the four string columns checks for null separately and binds SQL NULL. This
        // keeps a missing name or code as NULL rather than text, while the two numeric fields use
        // bindLong directly.
        if (value.getCountryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryName());
        }
        if (value.getTwoCharCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwoCharCountryCode());
        }
        if (value.getThreeCharCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreeCharCountryCode());
        }
        if (value.getCallingCodes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallingCodes());
        }
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Country` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // Only id goes into the WHERE clause, so the passed Country's other fields play no part in
        // choosing the row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Country` SET `id` = ?,`CountryID` = ?,`CountryName` = ?,`TwoCharCountryCode` = ?,`ThreeCharCountryCode` = ?,`CallingCodes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // The binding order follows the SET list, and id appears at both slot 1 and slot 7. The
        // row is found by its current id and keeps that same id. If no row has that id, the update
        // affects nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCountryID());
        if (value.getCountryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryName());
        }
        if (value.getTwoCharCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwoCharCountryCode());
        }
        if (value.getThreeCharCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreeCharCountryCode());
        }
        if (value.getCallingCodes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallingCodes());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    // This one statement serves every deleteAllCountry call, and it must be released after each
    // acquire so later calls can reuse it.
    this.__preparedStmtOfDeleteAllCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Country";
        return _query;
      }
    };
  }

  @Override
  public void insertCountry(final Country reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction in finally rolls the
      // insert back.
      __insertionAdapterOfCountry.insert(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCountries(final List<Country> empleado) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every country in the list is inserted inside the same transaction. One conflicting element
      // aborts and rolls back the whole batch, and an empty list commits nothing.
      __insertionAdapterOfCountry.insert(empleado);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCountry(final Country reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the bound DELETE, and a Country whose id is absent from the table leaves it
      // unchanged.
      __deletionAdapterOfCountry.handle(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCountry(final Country reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCountry.handle(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCountry() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and returned after it ends in finally,
    // so it is released even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountry.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of deleted rows, for example 250 when the table held 250
      // countries and 0 when it was empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCountry.release(_stmt);
    }
  }

  @Override
  public List<Country> getAllCountries() {
    final String _sql = "SELECT * FROM Country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before reading rows. A column missing from the
      // result set throws immediately.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryID");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
      final int _cursorIndexOfTwoCharCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "TwoCharCountryCode");
      final int _cursorIndexOfThreeCharCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ThreeCharCountryCode");
      final int _cursorIndexOfCallingCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCodes");
      // Presizing uses the cursor's row count, and an empty table gives an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and gets its own new
      // Country object.
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCountryID;
        _tmpCountryID = _cursor.getInt(_cursorIndexOfCountryID);
        _item.setCountryID(_tmpCountryID);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item.setCountryName(_tmpCountryName);
        final String _tmpTwoCharCountryCode;
        _tmpTwoCharCountryCode = _cursor.getString(_cursorIndexOfTwoCharCountryCode);
        _item.setTwoCharCountryCode(_tmpTwoCharCountryCode);
        final String _tmpThreeCharCountryCode;
        _tmpThreeCharCountryCode = _cursor.getString(_cursorIndexOfThreeCharCountryCode);
        _item.setThreeCharCountryCode(_tmpThreeCharCountryCode);
        final String _tmpCallingCodes;
        _tmpCallingCodes = _cursor.getString(_cursorIndexOfCallingCodes);
        _item.setCallingCodes(_tmpCallingCodes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Country getCountryById(final int empleadoId) {
    // The argument is compared with CountryID, not the id key. When several rows share that
    // CountryID only the first one read is returned, and none gives null.
    final String _sql = "SELECT * FROM Country where CountryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, empleadoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryID");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
      final int _cursorIndexOfTwoCharCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "TwoCharCountryCode");
      final int _cursorIndexOfThreeCharCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ThreeCharCountryCode");
      final int _cursorIndexOfCallingCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCodes");
      final Country _result;
      // moveToFirst is false on an empty result, which selects the null branch.
      if(_cursor.moveToFirst()) {
        _result = new Country();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCountryID;
        _tmpCountryID = _cursor.getInt(_cursorIndexOfCountryID);
        _result.setCountryID(_tmpCountryID);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
        final String _tmpTwoCharCountryCode;
        _tmpTwoCharCountryCode = _cursor.getString(_cursorIndexOfTwoCharCountryCode);
        _result.setTwoCharCountryCode(_tmpTwoCharCountryCode);
        final String _tmpThreeCharCountryCode;
        _tmpThreeCharCountryCode = _cursor.getString(_cursorIndexOfThreeCharCountryCode);
        _result.setThreeCharCountryCode(_tmpThreeCharCountryCode);
        final String _tmpCallingCodes;
        _tmpCallingCodes = _cursor.getString(_cursorIndexOfCallingCodes);
        _result.setCallingCodes(_tmpCallingCodes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCountries() {
    final String _sql = "SELECT COUNT(*) from Country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns one row, so the fallback to 0 applies only when the
      // cursor has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
