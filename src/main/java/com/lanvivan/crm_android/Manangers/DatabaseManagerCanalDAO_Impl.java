/*
 * Stores and reads Canal rows in a Room database through the DatabaseManager.CanalDAO contract.
 * The constructor builds one insert adapter, one delete adapter, one update adapter and a shared
 * delete-all statement, all tied to the same RoomDatabase. Each write method wraps its adapter or
 * statement in a transaction that is committed only if no exception escapes. Each read method
 * builds a query, maps cursor rows column by column into new Canal objects, and closes the cursor
 * and releases the query in a finally block, so both are freed even when mapping throws.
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

import com.lanvivan.crm_android.Models.Prospects.Canal;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerCanalDAO_Impl implements DatabaseManager.CanalDAO {
  /**
   * Database handle shared by every adapter and query below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Canal> __insertionAdapterOfCanal;

  private final EntityDeletionOrUpdateAdapter<Canal> __deletionAdapterOfCanal;

  private final EntityDeletionOrUpdateAdapter<Canal> __updateAdapterOfCanal;

  /**
   * Built once and reused: acquire hands out the compiled DELETE and release gives it back for the
   * next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCanal;

  public DatabaseManagerCanalDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCanal = new EntityInsertionAdapter<Canal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Canal whose id is still 0 is inserted
        // without a fixed key; OR ABORT makes a constraint conflict throw instead of replacing a
        // row.
        return "INSERT OR ABORT INTO `Canal` (`id`,`CanalID`,`NombreCanal`,`Descripcion`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Canal value) {
        // id and CanalID are bound as longs with no null check, while the two text columns bind
        // NULL when their getters return null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCanalID());
        if (value.getNombreCanal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombreCanal());
        }
        if (value.getDescripcion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescripcion());
        }
      }
    };
    this.__deletionAdapterOfCanal = new EntityDeletionOrUpdateAdapter<Canal>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the CanalID, NombreCanal and Descripcion of the passed
        // object play no part in the delete.
        return "DELETE FROM `Canal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Canal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCanal = new EntityDeletionOrUpdateAdapter<Canal>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE, and both values come from getId, so an update
        // rewrites the row that already has that id and cannot move it to another id.
        return "UPDATE OR ABORT `Canal` SET `id` = ?,`CanalID` = ?,`NombreCanal` = ?,`Descripcion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Canal value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCanalID());
        if (value.getNombreCanal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombreCanal());
        }
        if (value.getDescripcion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescripcion());
        }
        // Parameter 5 feeds the WHERE clause; an id with no matching row changes nothing and
        // raises no error.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCanal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Canal";
        return _query;
      }
    };
  }

  @Override
  public void insertCanal(Canal model) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after insert returns; if insert throws,
    // endTransaction in finally rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCanal.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCanals(List<Canal> clientes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go into one transaction: if the third of five rows hits a conflict, the exception
      // skips setTransactionSuccessful and the first two inserts are rolled back as well.
      __insertionAdapterOfCanal.insert(clientes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCanal(Canal model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows it removed, but that count is dropped here, so callers cannot
      // tell whether a row was found.
      __deletionAdapterOfCanal.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCanal(Canal model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCanal.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCanal() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCanal.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Number of rows removed, for example 7 when the table held seven rows, or 0 for an empty
      // table.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCanal.release(_stmt);
    }
  }

  @Override
  public List<Canal> getAllCanal() {
    final String _sql = "SELECT * FROM Canal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query; if a column is missing, this throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanalID = CursorUtil.getColumnIndexOrThrow(_cursor, "CanalID");
      final int _cursorIndexOfNombreCanal = CursorUtil.getColumnIndexOrThrow(_cursor, "NombreCanal");
      final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "Descripcion");
      // The list is presized from getCount, so an empty table yields an empty list, never null.
      final List<Canal> _result = new ArrayList<Canal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Canal _item;
        _item = new Canal();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCanalID;
        // CanalID is read with getInt and no isNull check, so a NULL stored there comes back as 0
        // on Android cursors.
        _tmpCanalID = _cursor.getInt(_cursorIndexOfCanalID);
        _item.setCanalID(_tmpCanalID);
        final String _tmpNombreCanal;
        _tmpNombreCanal = _cursor.getString(_cursorIndexOfNombreCanal);
        _item.setNombreCanal(_tmpNombreCanal);
        final String _tmpDescripcion;
        _tmpDescripcion = _cursor.getString(_cursorIndexOfDescripcion);
        _item.setDescripcion(_tmpDescripcion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Canal getCanalById(int clienteID) {
    // Filters on CanalID, not on the id key that delete and update use; the clienteID argument is
    // compared with that column.
    final String _sql = "SELECT * FROM Canal where CanalID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clienteID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanalID = CursorUtil.getColumnIndexOrThrow(_cursor, "CanalID");
      final int _cursorIndexOfNombreCanal = CursorUtil.getColumnIndexOrThrow(_cursor, "NombreCanal");
      final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "Descripcion");
      final Canal _result;
      // Only the first matching row is mapped, so any other rows that share the CanalID are
      // ignored; if nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Canal();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCanalID;
        _tmpCanalID = _cursor.getInt(_cursorIndexOfCanalID);
        _result.setCanalID(_tmpCanalID);
        final String _tmpNombreCanal;
        _tmpNombreCanal = _cursor.getString(_cursorIndexOfNombreCanal);
        _result.setNombreCanal(_tmpNombreCanal);
        final String _tmpDescripcion;
        _tmpDescripcion = _cursor.getString(_cursorIndexOfDescripcion);
        _result.setDescripcion(_tmpDescripcion);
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
  public int countCanals() {
    final String _sql = "SELECT COUNT(*) from Canal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 fallback covers only a cursor that has none.
      if(_cursor.moveToFirst()) {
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
