/*
 * Stores, reads, updates, deletes and counts CompanyBranchModel rows through a Room database, as
 * the implementation of the company-branch data access interface. The constructor builds one
 * insertion adapter, one delete-by-key adapter, one update adapter and one shared table-wide
 * delete statement, all bound to the same database, and the public methods reuse them on every
 * call. Each write runs in its own transaction, which commits only when the statement returns
 * without throwing. Each read runs a fresh query and closes its cursor and releases its statement
 * in a finally block. Fields move to and from the entity in one fixed column order, with booleans
 * stored as 1 or 0.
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

import com.lanvivan.crm_android.Models.User.CompanyBranchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first calls assertNotSuspendingTransaction, so a blocking call made from
 * inside a suspending transaction fails at once instead of running.
 */
public final class DatabaseManagerCompanyBranchModelDAO_Impl implements DatabaseManager.CompanyBranchModelDAO {
  /**
   * All adapters and statements below are created against this handle, so they share its
   * connection and transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompanyBranchModel> __insertionAdapterOfCompanyBranchModel;

  private final EntityDeletionOrUpdateAdapter<CompanyBranchModel> __deletionAdapterOfCompanyBranchModel;

  private final EntityDeletionOrUpdateAdapter<CompanyBranchModel> __updateAdapterOfCompanyBranchModel;

  /**
   * Reusable compiled statement for the table-wide delete. Each acquire must be paired with a
   * release so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompanyBranchModel;

  public DatabaseManagerCompanyBranchModelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompanyBranchModel = new EntityInsertionAdapter<CompanyBranchModel>(__db) {
      @Override
      public String createQuery() {
        // localid passes through nullif(?, 0), so a localid of 0 is written as NULL while any
        // other value, such as 7, is written as is. OR ABORT makes a constraint clash abort the
        // statement and throw, so the row is not written.
        return "INSERT OR ABORT INTO `CompanyBranchModel` (`localid`,`SucursalID`,`Nombre`,`Description`,`DEFAULT_BRANCH`,`Deleted`,`CompanyID`,`SUC_CREATED`,`SUC_CREATED_BY`,`SUC_UPDATED`,`SUC_UPDATED_BY`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyBranchModel value) {
        // Parameter indexes 1 to 11 must follow the column list in createQuery exactly. A null
        // string field is bound with bindNull rather than bindString.
        stmt.bindLong(1, value.getLocalid());
        if (value.getSucursalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSucursalID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The read methods turn
        // any non-zero value back into true.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getCompanyID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyID());
        }
        if (value.getSUC_CREATED() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSUC_CREATED());
        }
        // The created-by and updated-by numbers are bound without a null check, so they are
        // written even when they are 0.
        stmt.bindLong(9, value.getSUC_CREATED_BY());
        if (value.getSUC_UPDATED() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSUC_UPDATED());
        }
        stmt.bindLong(11, value.getSUC_UPDATED_BY());
      }
    };
    this.__deletionAdapterOfCompanyBranchModel = new EntityDeletionOrUpdateAdapter<CompanyBranchModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on localid alone, and the model's other fields play no part. A localid
        // that matches no row deletes nothing.
        return "DELETE FROM `CompanyBranchModel` WHERE `localid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyBranchModel value) {
        stmt.bindLong(1, value.getLocalid());
      }
    };
    this.__updateAdapterOfCompanyBranchModel = new EntityDeletionOrUpdateAdapter<CompanyBranchModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, including localid, is rewritten from the model. The WHERE clause uses the
        // same model's localid, so the key keeps its value, and a model with no matching row
        // updates nothing.
        return "UPDATE OR ABORT `CompanyBranchModel` SET `localid` = ?,`SucursalID` = ?,`Nombre` = ?,`Description` = ?,`DEFAULT_BRANCH` = ?,`Deleted` = ?,`CompanyID` = ?,`SUC_CREATED` = ?,`SUC_CREATED_BY` = ?,`SUC_UPDATED` = ?,`SUC_UPDATED_BY` = ? WHERE `localid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyBranchModel value) {
        stmt.bindLong(1, value.getLocalid());
        if (value.getSucursalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSucursalID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getCompanyID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyID());
        }
        if (value.getSUC_CREATED() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSUC_CREATED());
        }
        stmt.bindLong(9, value.getSUC_CREATED_BY());
        if (value.getSUC_UPDATED() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSUC_UPDATED());
        }
        stmt.bindLong(11, value.getSUC_UPDATED_BY());
        // Parameter 12 feeds the WHERE clause and repeats the value bound at index 1, so the row
        // is found by the key it already has.
        stmt.bindLong(12, value.getLocalid());
      }
    };
    this.__preparedStmtOfDeleteAllCompanyBranchModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table.
        final String _query = "DELETE FROM CompanyBranchModel";
        return _query;
      }
    };
  }

  @Override
  public void insertCompanyBranchModel(final CompanyBranchModel companyBranch) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached. If the insert throws,
    // that call is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompanyBranchModel.insert(companyBranch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCompanyBranchModel(final List<CompanyBranchModel> companyBranch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one aborted insert rolls back the entire
      // batch. An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfCompanyBranchModel.insert(companyBranch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCompanyBranchModel(final CompanyBranchModel companyBranch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this model's localid and runs the delete inside the surrounding transaction.
      __deletionAdapterOfCompanyBranchModel.handle(companyBranch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCompanyBranchModel(final CompanyBranchModel companyBranch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all twelve parameters from this model and runs the update inside the
      // surrounding transaction.
      __updateAdapterOfCompanyBranchModel.handle(companyBranch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCompanyBranchModel() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is not handed out again while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompanyBranchModel.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 0 on an empty table,
      // and the method returns that count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompanyBranchModel.release(_stmt);
    }
  }

  @Override
  public List<CompanyBranchModel> getAllCompanyBranchModel() {
    final String _sql = "SELECT * FROM CompanyBranchModel";
    // The query has no bind arguments, hence the 0. The pooled query object goes back to the pool
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false and null requests no cursor copy and no cancellation signal, so the cursor is
    // read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfLocalid = CursorUtil.getColumnIndexOrThrow(_cursor, "localid");
      final int _cursorIndexOfSucursalID = CursorUtil.getColumnIndexOrThrow(_cursor, "SucursalID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_BRANCH");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "Deleted");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfSUCCREATED = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_CREATED");
      final int _cursorIndexOfSUCCREATEDBY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_CREATED_BY");
      final int _cursorIndexOfSUCUPDATED = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_UPDATED");
      final int _cursorIndexOfSUCUPDATEDBY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_UPDATED_BY");
      // The list is sized to the row count up front. An empty table gives an empty list, not null.
      final List<CompanyBranchModel> _result = new ArrayList<CompanyBranchModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompanyBranchModel _item;
        // Each row becomes a new model, filled through its setters one column at a time.
        _item = new CompanyBranchModel();
        final int _tmpLocalid;
        _tmpLocalid = _cursor.getInt(_cursorIndexOfLocalid);
        _item.setLocalid(_tmpLocalid);
        final String _tmpSucursalID;
        _tmpSucursalID = _cursor.getString(_cursorIndexOfSucursalID);
        _item.setSucursalID(_tmpSucursalID);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefault);
        // Any non-zero stored value becomes true, and only 0 becomes false.
        _tmpDefault = _tmp != 0;
        _item.setDefault(_tmpDefault);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpDeleted);
        final String _tmpCompanyID;
        _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        _item.setCompanyID(_tmpCompanyID);
        final String _tmpSUC_CREATED;
        _tmpSUC_CREATED = _cursor.getString(_cursorIndexOfSUCCREATED);
        _item.setSUC_CREATED(_tmpSUC_CREATED);
        final int _tmpSUC_CREATED_BY;
        _tmpSUC_CREATED_BY = _cursor.getInt(_cursorIndexOfSUCCREATEDBY);
        _item.setSUC_CREATED_BY(_tmpSUC_CREATED_BY);
        final String _tmpSUC_UPDATED;
        _tmpSUC_UPDATED = _cursor.getString(_cursorIndexOfSUCUPDATED);
        _item.setSUC_UPDATED(_tmpSUC_UPDATED);
        final int _tmpSUC_UPDATED_BY;
        _tmpSUC_UPDATED_BY = _cursor.getInt(_cursorIndexOfSUCUPDATEDBY);
        _item.setSUC_UPDATED_BY(_tmpSUC_UPDATED_BY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CompanyBranchModel getCompanyBranchModelById(final String sucursalId) {
    // LIMIT 1 means that when several rows share a SucursalID, only the first row returned is
    // mapped.
    final String _sql = "SELECT * FROM CompanyBranchModel where SucursalID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because = never matches NULL in SQL, such a call finds no row
    // and returns null.
    if (sucursalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sucursalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalid = CursorUtil.getColumnIndexOrThrow(_cursor, "localid");
      final int _cursorIndexOfSucursalID = CursorUtil.getColumnIndexOrThrow(_cursor, "SucursalID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_BRANCH");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "Deleted");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfSUCCREATED = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_CREATED");
      final int _cursorIndexOfSUCCREATEDBY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_CREATED_BY");
      final int _cursorIndexOfSUCUPDATED = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_UPDATED");
      final int _cursorIndexOfSUCUPDATEDBY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUC_UPDATED_BY");
      final CompanyBranchModel _result;
      // moveToFirst is false when nothing matches, so the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new CompanyBranchModel();
        final int _tmpLocalid;
        _tmpLocalid = _cursor.getInt(_cursorIndexOfLocalid);
        _result.setLocalid(_tmpLocalid);
        final String _tmpSucursalID;
        _tmpSucursalID = _cursor.getString(_cursorIndexOfSucursalID);
        _result.setSucursalID(_tmpSucursalID);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefault);
        _tmpDefault = _tmp != 0;
        _result.setDefault(_tmpDefault);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpDeleted);
        final String _tmpCompanyID;
        _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        _result.setCompanyID(_tmpCompanyID);
        final String _tmpSUC_CREATED;
        _tmpSUC_CREATED = _cursor.getString(_cursorIndexOfSUCCREATED);
        _result.setSUC_CREATED(_tmpSUC_CREATED);
        final int _tmpSUC_CREATED_BY;
        _tmpSUC_CREATED_BY = _cursor.getInt(_cursorIndexOfSUCCREATEDBY);
        _result.setSUC_CREATED_BY(_tmpSUC_CREATED_BY);
        final String _tmpSUC_UPDATED;
        _tmpSUC_UPDATED = _cursor.getString(_cursorIndexOfSUCUPDATED);
        _result.setSUC_UPDATED(_tmpSUC_UPDATED);
        final int _tmpSUC_UPDATED_BY;
        _tmpSUC_UPDATED_BY = _cursor.getInt(_cursorIndexOfSUCUPDATEDBY);
        _result.setSUC_UPDATED_BY(_tmpSUC_UPDATED_BY);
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
  public int countCompanyBranchModel() {
    final String _sql = "SELECT COUNT(*) from CompanyBranchModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the 0 fallback only guards against a
      // cursor that has no row.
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
