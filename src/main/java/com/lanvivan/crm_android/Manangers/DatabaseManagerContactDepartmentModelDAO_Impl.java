/*
 * Stores and reads ContactDepartmentModel rows in a Room database, implementing
 * DatabaseManager.ContactDepartmentModelDAO. The constructor builds one insert adapter, one delete
 * adapter, one update adapter and one shared delete-all statement, all on the same RoomDatabase.
 * Each write method wraps its adapter call in its own transaction. Each read method builds a
 * RoomSQLiteQuery, runs it through DBUtil and maps cursor rows into new models by column name. The
 * read methods then close the cursor and release the query in finally.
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

import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerContactDepartmentModelDAO_Impl implements DatabaseManager.ContactDepartmentModelDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactDepartmentModel> __insertionAdapterOfContactDepartmentModel;

  private final EntityDeletionOrUpdateAdapter<ContactDepartmentModel> __deletionAdapterOfContactDepartmentModel;

  private final EntityDeletionOrUpdateAdapter<ContactDepartmentModel> __updateAdapterOfContactDepartmentModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContactDepartament;

  public DatabaseManagerContactDepartmentModelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactDepartmentModel = new EntityInsertionAdapter<ContactDepartmentModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new model with id 0 inserts NULL in that column
        // while id 7 inserts 7. OR ABORT makes a constraint conflict throw instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `ContactDepartmentModel` (`id`,`DepartamentoID`,`Nombre`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactDepartmentModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDepartamentoID());
        // A null Nombre is bound as SQL NULL through its own branch. The numeric fields go
        // straight to bindLong.
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
      }
    };
    this.__deletionAdapterOfContactDepartmentModel = new EntityDeletionOrUpdateAdapter<ContactDepartmentModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContactDepartmentModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactDepartmentModel value) {
        // Only id is bound, so the row is matched on id alone and the other fields of the passed
        // model are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContactDepartmentModel = new EntityDeletionOrUpdateAdapter<ContactDepartmentModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ContactDepartmentModel` SET `id` = ?,`DepartamentoID` = ?,`Nombre` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactDepartmentModel value) {
        // id is bound twice: slot 1 rewrites id to its own value and slot 4 selects the row, so an
        // update never moves a row to another id. A model whose id matches no row changes nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDepartamentoID());
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    // This single statement is reused by every deleteAllContactDepartament call, so each acquire
    // must be paired with a release.
    this.__preparedStmtOfDeleteAllContactDepartament = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactDepartmentModel";
        return _query;
      }
    };
  }

  @Override
  public void insertContactDepartament(final ContactDepartmentModel reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the change back.
      __insertionAdapterOfContactDepartmentModel.insert(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllContactDepartament(final List<ContactDepartmentModel> empleado) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element, such as an OR ABORT
      // conflict, rolls back every row. An empty list commits with no change.
      __insertionAdapterOfContactDepartmentModel.insert(empleado);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContactDepartament(final ContactDepartmentModel reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactDepartmentModel.handle(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContactDepartament(final ContactDepartmentModel reincorporados) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactDepartmentModel.handle(reincorporados);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllContactDepartament() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContactDepartament.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, for example 12 for a table of 12 rows and 0 for an
      // empty one.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContactDepartament.release(_stmt);
    }
  }

  @Override
  public List<ContactDepartmentModel> getAllContactDepartament() {
    final String _sql = "SELECT * FROM ContactDepartmentModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      // The list is presized from the row count, and an empty table yields an empty list rather
      // than null.
      final List<ContactDepartmentModel> _result = new ArrayList<ContactDepartmentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactDepartmentModel _item;
        _item = new ContactDepartmentModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDepartamentoID;
        _tmpDepartamentoID = _cursor.getInt(_cursorIndexOfDepartamentoID);
        _item.setDepartamentoID(_tmpDepartamentoID);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContactDepartmentModel getContactDepartamentById(final int empleadoId) {
    // The argument is matched against DepartamentoID, not the id key. Only the first matching row
    // is mapped, and with no match the method returns null.
    final String _sql = "SELECT * FROM ContactDepartmentModel where DepartamentoID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, empleadoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final ContactDepartmentModel _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactDepartmentModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpDepartamentoID;
        _tmpDepartamentoID = _cursor.getInt(_cursorIndexOfDepartamentoID);
        _result.setDepartamentoID(_tmpDepartamentoID);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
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
  public int countContactDepartament() {
    final String _sql = "SELECT COUNT(*) from ContactDepartmentModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns one row, so the 0 fallback applies only if the cursor
      // has none.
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
