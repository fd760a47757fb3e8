/*
 * Stores and reads CreateTag rows in the CreateTag table through Room, implementing
 * DatabaseManager.CreateTagDAO over the RoomDatabase passed to the constructor. The constructor
 * builds an insert adapter, a delete-by-id adapter, an update-by-id adapter and a shared
 * DELETE-all statement once, and the public methods reuse them. Each write method runs inside its
 * own transaction, which is committed only if the statement returns without throwing, so a failing
 * write is rolled back. Each read method runs a pooled query and maps every cursor row to a new
 * object. It closes the cursor and releases the query in finally.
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

import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerCreateTagDAO_Impl implements DatabaseManager.CreateTagDAO {
  /**
   * Database that owns every adapter and statement below; all methods open, commit and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreateTag> __insertionAdapterOfCreateTag;

  private final EntityDeletionOrUpdateAdapter<CreateTag> __deletionAdapterOfCreateTag;

  private final EntityDeletionOrUpdateAdapter<CreateTag> __updateAdapterOfCreateTag;

  /**
   * Compiled once and shared, so deleteAllCreateTag must acquire it before use and release it
   * afterwards, even when the delete fails.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCreateTag;

  public DatabaseManagerCreateTagDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreateTag = new EntityInsertionAdapter<CreateTag>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so an object whose id is still 0 does not store
        // 0 as its key; an id of 5 is stored as 5. OR ABORT makes a constraint conflict throw, and
        // the calling method's transaction then rolls back.
        return "INSERT OR ABORT INTO `CreateTag` (`id`,`tagID`,`tagName`,`tagValue`,`colorID`,`prospectoID`,`colorValue`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTag value) {
        // Placeholders are 1-based and follow the column list above; each nullable text field
        // binds SQL NULL instead of a string when it is null.
        stmt.bindLong(1, value.getId());
        if (value.getTagID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagID());
        }
        if (value.getTagName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagName());
        }
        if (value.getTagValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagValue());
        }
        if (value.getColorID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColorID());
        }
        if (value.getProspectoID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProspectoID());
        }
        if (value.getColorValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColorValue());
        }
      }
    };
    this.__deletionAdapterOfCreateTag = new EntityDeletionOrUpdateAdapter<CreateTag>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so the other fields of the passed object play no part in
        // which row is removed.
        return "DELETE FROM `CreateTag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTag value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCreateTag = new EntityDeletionOrUpdateAdapter<CreateTag>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the value written back and in WHERE, so the row is found and
        // kept under its own id. An object whose id matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `CreateTag` SET `id` = ?,`tagID` = ?,`tagName` = ?,`tagValue` = ?,`colorID` = ?,`prospectoID` = ?,`colorValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateTag value) {
        stmt.bindLong(1, value.getId());
        if (value.getTagID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagID());
        }
        if (value.getTagName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagName());
        }
        if (value.getTagValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagValue());
        }
        if (value.getColorID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColorID());
        }
        if (value.getProspectoID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProspectoID());
        }
        if (value.getColorValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColorValue());
        }
        // The eighth placeholder is the WHERE id, so it must carry the same value bound at
        // position 1.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCreateTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CreateTag";
        return _query;
      }
    };
  }

  @Override
  public void insertCreateTag(final CreateTag createtag) {
    // Throws if called from within the coroutine context of a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateTag.insert(createtag);
      // Marks the commit; if insert throws, this is skipped and endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllCreateTag(final List<CreateTag> createtagModelss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If the third of five items hits a constraint, the
      // first two are rolled back too and nothing is saved.
      __insertionAdapterOfCreateTag.insert(createtagModelss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCreateTag(final CreateTag createtag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but the count is dropped here, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfCreateTag.handle(createtag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCreateTag(final CreateTag createtag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCreateTag.handle(createtag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCreateTag() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCreateTag.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed; an empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCreateTag.release(_stmt);
    }
  }

  @Override
  public List<CreateTag> getAllCreateTag() {
    final String _sql = "SELECT * FROM CreateTag";
    // Borrowed from Room's query pool with zero arguments, so it must be released in finally to
    // return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of letting the code read the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfTagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValue");
      final int _cursorIndexOfColorID = CursorUtil.getColumnIndexOrThrow(_cursor, "colorID");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "prospectoID");
      final int _cursorIndexOfColorValue = CursorUtil.getColumnIndexOrThrow(_cursor, "colorValue");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<CreateTag> _result = new ArrayList<CreateTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateTag _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTagID;
        // The isNull checks keep SQL NULL as Java null for each text column instead of reading it
        // as a string.
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _tmpTagID = null;
        } else {
          _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTagName;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTagName = null;
        } else {
          _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
        }
        final String _tmpTagValue;
        if (_cursor.isNull(_cursorIndexOfTagValue)) {
          _tmpTagValue = null;
        } else {
          _tmpTagValue = _cursor.getString(_cursorIndexOfTagValue);
        }
        final String _tmpColorID;
        if (_cursor.isNull(_cursorIndexOfColorID)) {
          _tmpColorID = null;
        } else {
          _tmpColorID = _cursor.getString(_cursorIndexOfColorID);
        }
        final String _tmpProspectoID;
        if (_cursor.isNull(_cursorIndexOfProspectoID)) {
          _tmpProspectoID = null;
        } else {
          _tmpProspectoID = _cursor.getString(_cursorIndexOfProspectoID);
        }
        final String _tmpColorValue;
        if (_cursor.isNull(_cursorIndexOfColorValue)) {
          _tmpColorValue = null;
        } else {
          _tmpColorValue = _cursor.getString(_cursorIndexOfColorValue);
        }
        // The object is filled through setters only after every column is read, which needs a
        // no-argument constructor.
        _item = new CreateTag();
        _item.setId(_tmpId);
        _item.setTagID(_tmpTagID);
        _item.setTagName(_tmpTagName);
        _item.setTagValue(_tmpTagValue);
        _item.setColorID(_tmpColorID);
        _item.setProspectoID(_tmpProspectoID);
        _item.setColorValue(_tmpColorValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllCreateTagNames() {
    // Only tagName is selected, so it is read at index 0. There is no ORDER BY or DISTINCT, so
    // duplicate names repeat and the order is whatever SQLite returns.
    final String _sql = "SELECT tagName FROM CreateTag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A row with a NULL tagName adds a null entry, so the list size always equals the row
        // count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCreateTag() {
    final String _sql = "SELECT COUNT(*) from CreateTag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only covers a cursor with no rows at all.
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
