/*
 * Stores TagColor rows, each an id with nullable TCL_ID and TCL_COLOR strings, in the TagColor
 * table through Room, implementing DatabaseManager.TagColorDAO. The constructor prepares insert,
 * delete-by-id and update-by-id adapters and a shared DELETE-all statement on the given
 * RoomDatabase. Each write method runs one of them inside its own transaction, which commits only
 * if no exception was thrown. getAllTagColor and countTagColor read with pooled queries and close
 * their cursors in finally.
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

import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerTagColorDAO_Impl implements DatabaseManager.TagColorDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TagColor> __insertionAdapterOfTagColor;

  private final EntityDeletionOrUpdateAdapter<TagColor> __deletionAdapterOfTagColor;

  private final EntityDeletionOrUpdateAdapter<TagColor> __updateAdapterOfTagColor;

  /**
   * Shared compiled statement, so deleteAllTagColors must release it after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTagColors;

  public DatabaseManagerTagColorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagColor = new EntityInsertionAdapter<TagColor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL instead of storing 0; an id of 7 is kept as 7.
        // OR ABORT throws on a constraint conflict, and the calling transaction then rolls back.
        return "INSERT OR ABORT INTO `TagColor` (`id`,`TCL_ID`,`TCL_COLOR`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagColor value) {
        stmt.bindLong(1, value.getId());
        // Null strings bind SQL NULL, and placeholder positions follow the column list.
        if (value.getTCL_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTCL_ID());
        }
        if (value.getTCL_COLOR() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTCL_COLOR());
        }
      }
    };
    this.__deletionAdapterOfTagColor = new EntityDeletionOrUpdateAdapter<TagColor>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so TCL_ID and TCL_COLOR of the passed object play no part in which
        // row is removed.
        return "DELETE FROM `TagColor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagColor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTagColor = new EntityDeletionOrUpdateAdapter<TagColor>(__db) {
      @Override
      public String createQuery() {
        // The id is written and matched with the same getId value, so an update never moves a row
        // to another id. If no row matches, nothing changes.
        return "UPDATE OR ABORT `TagColor` SET `id` = ?,`TCL_ID` = ?,`TCL_COLOR` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagColor value) {
        stmt.bindLong(1, value.getId());
        if (value.getTCL_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTCL_ID());
        }
        if (value.getTCL_COLOR() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTCL_COLOR());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllTagColors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TagColor";
        return _query;
      }
    };
  }

  @Override
  public void insertTagColor(final TagColor tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagColor.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllTagColor(final List<TagColor> tagsModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any item fails, none of the list stays
      // inserted.
      __insertionAdapterOfTagColor.insert(tagsModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTagColor(final TagColor tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTagColor.handle(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTagColor(final TagColor tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTagColor.handle(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllTagColors() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the shared statement returns for reuse on
    // success or failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTagColors.acquire();
    __db.beginTransaction();
    try {
      // Number of rows deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTagColors.release(_stmt);
    }
  }

  @Override
  public List<TagColor> getAllTagColor() {
    final String _sql = "SELECT * FROM TagColor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTCLID = CursorUtil.getColumnIndexOrThrow(_cursor, "TCL_ID");
      final int _cursorIndexOfTCLCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "TCL_COLOR");
      final List<TagColor> _result = new ArrayList<TagColor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagColor _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTCL_ID;
        // NULL stays null instead of being read as text.
        if (_cursor.isNull(_cursorIndexOfTCLID)) {
          _tmpTCL_ID = null;
        } else {
          _tmpTCL_ID = _cursor.getString(_cursorIndexOfTCLID);
        }
        final String _tmpTCL_COLOR;
        if (_cursor.isNull(_cursorIndexOfTCLCOLOR)) {
          _tmpTCL_COLOR = null;
        } else {
          _tmpTCL_COLOR = _cursor.getString(_cursorIndexOfTCLCOLOR);
        }
        _item = new TagColor();
        _item.setId(_tmpId);
        _item.setTCL_ID(_tmpTCL_ID);
        _item.setTCL_COLOR(_tmpTCL_COLOR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countTagColor() {
    final String _sql = "SELECT COUNT(*) from TagColor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always gives one row, and for an empty table that row holds 0.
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
