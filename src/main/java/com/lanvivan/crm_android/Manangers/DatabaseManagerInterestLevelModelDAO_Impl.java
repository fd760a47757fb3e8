/*
 * Keeps InterestLevelModel rows in the InterestLevelModel table through Room, implementing
 * DatabaseManager.InterestLevelModelDAO on the given RoomDatabase. Each row has an id key, an
 * integer ClasificacionProspectoID and a nullable Nombre. The constructor builds insert, delete
 * and update adapters plus a shared DELETE-all statement once. Every write method wraps one of
 * them in a transaction that commits only on success. The read methods return all rows, a count,
 * or the first row matching a ClasificacionProspectoID, and they close the cursor and release the
 * pooled query in finally.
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

import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerInterestLevelModelDAO_Impl implements DatabaseManager.InterestLevelModelDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InterestLevelModel> __insertionAdapterOfInterestLevelModel;

  private final EntityDeletionOrUpdateAdapter<InterestLevelModel> __deletionAdapterOfInterestLevelModel;

  private final EntityDeletionOrUpdateAdapter<InterestLevelModel> __updateAdapterOfInterestLevelModel;

  /**
   * Shared compiled DELETE; deleteAllInterestLevelModel acquires and releases it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInterestLevelModel;

  public DatabaseManagerInterestLevelModelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterestLevelModel = new EntityInsertionAdapter<InterestLevelModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so that 0 is not saved as the key; an id of 3 is
        // stored as 3. OR ABORT turns a constraint conflict into an exception that rolls back the
        // surrounding transaction.
        return "INSERT OR ABORT INTO `InterestLevelModel` (`id`,`ClasificacionProspectoID`,`Nombre`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestLevelModel value) {
        stmt.bindLong(1, value.getId());
        // ClasificacionProspectoID is bound with bindLong and no null check, so it is never NULL;
        // only Nombre can be bound as NULL.
        stmt.bindLong(2, value.getClasificacionProspectoID());
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
      }
    };
    this.__deletionAdapterOfInterestLevelModel = new EntityDeletionOrUpdateAdapter<InterestLevelModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InterestLevelModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestLevelModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInterestLevelModel = new EntityDeletionOrUpdateAdapter<InterestLevelModel>(__db) {
      @Override
      public String createQuery() {
        // Both the SET id and the WHERE id come from getId, so the row is found and kept under the
        // same id. If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `InterestLevelModel` SET `id` = ?,`ClasificacionProspectoID` = ?,`Nombre` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestLevelModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClasificacionProspectoID());
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllInterestLevelModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InterestLevelModel";
        return _query;
      }
    };
  }

  @Override
  public void insertInterestLevelModel(final InterestLevelModel interestLevelModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterestLevelModel.insert(interestLevelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllInterestLevelModel(final List<InterestLevelModel> interestLevelModelss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a conflict on any item rolls back the items
      // already inserted.
      __insertionAdapterOfInterestLevelModel.insert(interestLevelModelss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInterestLevelModel(final InterestLevelModel interestLevelModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id only, and the row count returned by handle is not passed back.
      __deletionAdapterOfInterestLevelModel.handle(interestLevelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInterestLevelModel(final InterestLevelModel interestLevelModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInterestLevelModel.handle(interestLevelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllInterestLevelModel() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try and released in finally, after the transaction ends, so the
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInterestLevelModel.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInterestLevelModel.release(_stmt);
    }
  }

  @Override
  public List<InterestLevelModel> getAllInterestLevelModel() {
    final String _sql = "SELECT * FROM InterestLevelModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClasificacionProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ClasificacionProspectoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      // Presized to the row count; an empty table gives an empty list.
      final List<InterestLevelModel> _result = new ArrayList<InterestLevelModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterestLevelModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpClasificacionProspectoID;
        // Read as an int with no null check, matching how it is bound on insert.
        _tmpClasificacionProspectoID = _cursor.getInt(_cursorIndexOfClasificacionProspectoID);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item = new InterestLevelModel();
        _item.setId(_tmpId);
        _item.setClasificacionProspectoID(_tmpClasificacionProspectoID);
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
  public InterestLevelModel getInterestLevelModelById(int pClasificacionProspectoID) {
    // The parameter is matched against the ClasificacionProspectoID column, not against the id
    // key.
    final String _sql = "SELECT * FROM InterestLevelModel where ClasificacionProspectoID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument index is 1-based, and the int is bound as a long.
    _statement.bindLong(_argIndex, pClasificacionProspectoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClasificacionProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ClasificacionProspectoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final InterestLevelModel _result;
      // Only the first row is used. No rows gives null, and with several matches and no ORDER BY,
      // which one is returned is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new InterestLevelModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setClasificacionProspectoID(_cursor.getInt(_cursorIndexOfClasificacionProspectoID));
        _result.setNombre(_cursor.getString(_cursorIndexOfNombre));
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
  public int countInterestLevelModel() {
    final String _sql = "SELECT COUNT(*) from InterestLevelModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, in which case it holds 0.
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
