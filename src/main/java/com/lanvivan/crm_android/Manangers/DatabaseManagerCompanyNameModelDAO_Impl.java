/*
 * Stores and reads CompanyNameModel rows through a Room database, as the implementation of the
 * company-name data access interface; each row pairs a ProspectoID with a RazonSocial string under
 * a numeric id. The constructor prepares an insertion adapter, a delete-by-id adapter, an update
 * adapter and a shared table-wide delete statement, all tied to one database. The write methods
 * reuse these inside a transaction per call, which commits only when the statement completes
 * without throwing. The read methods run fresh queries and close their cursor and release their
 * statement in finally. One read returns full models, and another returns only the RazonSocial
 * column as plain strings.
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

import com.lanvivan.crm_android.Models.Prospects.CompanyNameModel;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerCompanyNameModelDAO_Impl implements DatabaseManager.CompanyNameModelDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompanyNameModel> __insertionAdapterOfCompanyNameModel;

  private final EntityDeletionOrUpdateAdapter<CompanyNameModel> __deletionAdapterOfCompanyNameModel;

  private final EntityDeletionOrUpdateAdapter<CompanyNameModel> __updateAdapterOfCompanyNameModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompanyNameModel;

  public DatabaseManagerCompanyNameModelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompanyNameModel = new EntityInsertionAdapter<CompanyNameModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, while any other id, such as 5, is kept.
        // Null strings are bound with bindNull, and a constraint clash aborts the insert and
        // throws.
        return "INSERT OR ABORT INTO `CompanyNameModel` (`id`,`ProspectoID`,`RazonSocial`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyNameModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getProspectoID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProspectoID());
        }
        if (value.getRazonSocial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRazonSocial());
        }
      }
    };
    this.__deletionAdapterOfCompanyNameModel = new EntityDeletionOrUpdateAdapter<CompanyNameModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only, and the model's other fields are ignored. An id with no
        // matching row deletes nothing.
        return "DELETE FROM `CompanyNameModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyNameModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCompanyNameModel = new EntityDeletionOrUpdateAdapter<CompanyNameModel>(__db) {
      @Override
      public String createQuery() {
        // All three columns are rewritten from the model. The WHERE clause takes the same id,
        // bound again at parameter 4, so the row keeps its id.
        return "UPDATE OR ABORT `CompanyNameModel` SET `id` = ?,`ProspectoID` = ?,`RazonSocial` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyNameModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getProspectoID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProspectoID());
        }
        if (value.getRazonSocial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRazonSocial());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCompanyNameModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, and deleteAllCompanyNameModel returns how
        // many were removed.
        final String _query = "DELETE FROM CompanyNameModel";
        return _query;
      }
    };
  }

  @Override
  public void insertCompanyNameModel(final CompanyNameModel companyNames) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompanyNameModel.insert(companyNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCompanyNameModel(final List<CompanyNameModel> companyNames) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so an aborted insert rolls back every row
      // in the list.
      __insertionAdapterOfCompanyNameModel.insert(companyNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCompanyNameModel(final CompanyNameModel companyNames) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompanyNameModel.handle(companyNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCompanyNameModel(final CompanyNameModel companyNames) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCompanyNameModel.handle(companyNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCompanyNameModel() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released only after endTransaction, so it is not reused while this
    // call still holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompanyNameModel.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompanyNameModel.release(_stmt);
    }
  }

  @Override
  public List<CompanyNameModel> getAllCompanyName() {
    final String _sql = "SELECT * FROM CompanyNameModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      // The list is sized to the row count up front, and an empty table gives an empty list, not
      // null.
      final List<CompanyNameModel> _result = new ArrayList<CompanyNameModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompanyNameModel _item;
        _item = new CompanyNameModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProspectoID;
        _tmpProspectoID = _cursor.getString(_cursorIndexOfProspectoID);
        _item.setProspectoID(_tmpProspectoID);
        final String _tmpRazonSocial;
        _tmpRazonSocial = _cursor.getString(_cursorIndexOfRazonSocial);
        _item.setRazonSocial(_tmpRazonSocial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllCompanyNameStrings() {
    // Only RazonSocial is selected, so column 0 of each row holds that value. A NULL RazonSocial
    // comes back as a null entry in the list.
    final String _sql = "SELECT RazonSocial FROM CompanyNameModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCompanyNameModel() {
    final String _sql = "SELECT COUNT(*) from CompanyNameModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always returns one row, so the value is read from column 0, and the 0 fallback
        // covers only an empty cursor.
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
