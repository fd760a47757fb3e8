/*
 * Stores and reads CatalogoSector rows in a Room database through the
 * DatabaseManager.CatalogoSectorDAO contract. The constructor prepares insert, delete and update
 * adapters and a reusable delete-all statement on one RoomDatabase. Each write runs inside its own
 * transaction that commits only when the adapter call returns normally. Reads map cursor rows into
 * new CatalogoSector objects. Unlike id, the CatalogoSectorID column is handled as a nullable
 * Integer on both the write and read paths, so NULL survives a round trip instead of turning into
 * 0.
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

import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerCatalogoSectorDAO_Impl implements DatabaseManager.CatalogoSectorDAO {
  /**
   * Database handle shared by all adapters, statements and queries in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CatalogoSector> __insertionAdapterOfCatalogoSector;

  private final EntityDeletionOrUpdateAdapter<CatalogoSector> __deletionAdapterOfCatalogoSector;

  private final EntityDeletionOrUpdateAdapter<CatalogoSector> __updateAdapterOfCatalogoSector;

  /**
   * Single compiled DELETE reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCatalogoSector;

  public DatabaseManagerCatalogoSectorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalogoSector = new EntityInsertionAdapter<CatalogoSector>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so the table can pick a key; OR ABORT makes a
        // conflicting insert throw rather than overwrite an existing row.
        return "INSERT OR ABORT INTO `CatalogoSector` (`id`,`CatalogoSectorID`,`Nombre`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogoSector value) {
        stmt.bindLong(1, value.getId());
        // CatalogoSectorID is an Integer that may be null, so it is bound as NULL instead of being
        // unboxed, which would throw NullPointerException.
        if (value.getCatalogoSectorID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCatalogoSectorID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
      }
    };
    this.__deletionAdapterOfCatalogoSector = new EntityDeletionOrUpdateAdapter<CatalogoSector>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; every other field of the passed object is ignored.
        return "DELETE FROM `CatalogoSector` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogoSector value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCatalogoSector = new EntityDeletionOrUpdateAdapter<CatalogoSector>(__db) {
      @Override
      public String createQuery() {
        // The same getId value fills both SET id and WHERE id, so the row keeps its key and only
        // CatalogoSectorID and Nombre actually change.
        return "UPDATE OR ABORT `CatalogoSector` SET `id` = ?,`CatalogoSectorID` = ?,`Nombre` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogoSector value) {
        stmt.bindLong(1, value.getId());
        if (value.getCatalogoSectorID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCatalogoSectorID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        // Binds the WHERE id; when no row has this id the update silently affects zero rows.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCatalogoSector = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CatalogoSector";
        return _query;
      }
    };
  }

  @Override
  public void insertCatalogoSector(CatalogoSector model) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCatalogoSector.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCatalogoSector(List<CatalogoSector> clientes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a single failing row undoes every row inserted
      // before it in the same call.
      __insertionAdapterOfCatalogoSector.insert(clientes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCatalogoSector(CatalogoSector model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so a missing row is not
      // reported.
      __deletionAdapterOfCatalogoSector.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCatalogoSector(CatalogoSector model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCatalogoSector.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCatalogoSector() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is always returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCatalogoSector.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Rows deleted, for example 12 for a table of twelve sectors, or 0 when it was already
      // empty.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCatalogoSector.release(_stmt);
    }
  }

  @Override
  public List<CatalogoSector> getAllCatalogoSector() {
    final String _sql = "SELECT * FROM CatalogoSector";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name; a renamed or missing column throws here before any
      // row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCatalogoSectorID = CursorUtil.getColumnIndexOrThrow(_cursor, "CatalogoSectorID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      // Presized from the cursor's row count; no rows gives an empty list rather than null.
      final List<CatalogoSector> _result = new ArrayList<CatalogoSector>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatalogoSector _item;
        _item = new CatalogoSector();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpCatalogoSectorID;
        // The isNull check keeps a stored NULL as null, because getInt alone would return 0 and
        // make it look like a real sector ID.
        if (_cursor.isNull(_cursorIndexOfCatalogoSectorID)) {
          _tmpCatalogoSectorID = null;
        } else {
          _tmpCatalogoSectorID = _cursor.getInt(_cursorIndexOfCatalogoSectorID);
        }
        _item.setCatalogoSectorID(_tmpCatalogoSectorID);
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
  public CatalogoSector getCatalogoSectorById(int clienteID) {
    // Looks up by CatalogoSectorID rather than by the id key used for delete and update.
    final String _sql = "SELECT * FROM CatalogoSector where CatalogoSectorID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is a primitive int, and = never matches NULL in SQL, so rows whose
    // CatalogoSectorID is NULL can never be found by this lookup.
    _statement.bindLong(_argIndex, clienteID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCatalogoSectorID = CursorUtil.getColumnIndexOrThrow(_cursor, "CatalogoSectorID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final CatalogoSector _result;
      // Only the first matching row is used; no match returns null, and any further rows with the
      // same CatalogoSectorID are skipped.
      if(_cursor.moveToFirst()) {
        _result = new CatalogoSector();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpCatalogoSectorID;
        if (_cursor.isNull(_cursorIndexOfCatalogoSectorID)) {
          _tmpCatalogoSectorID = null;
        } else {
          _tmpCatalogoSectorID = _cursor.getInt(_cursorIndexOfCatalogoSectorID);
        }
        _result.setCatalogoSectorID(_tmpCatalogoSectorID);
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
  public int countCatalogoSector() {
    final String _sql = "SELECT COUNT(*) from CatalogoSector";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row; the 0 branch only covers a cursor that returned none.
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
