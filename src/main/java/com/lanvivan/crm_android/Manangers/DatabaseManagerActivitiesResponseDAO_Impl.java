/*
 * Implements ActivitiesResponseDAO with fixed SQL statements over the ActivitiesResponse table of
 * the RoomDatabase given to the constructor. The constructor builds three entity adapters (insert,
 * delete, update) and one reusable DELETE-all statement, and the write methods run these inside a
 * transaction. The read methods run a pooled RoomSQLiteQuery and copy each cursor row into a new
 * ActivitiesResponse. Columns are bound and read in one fixed order (id, TareaID, Nombre,
 * Descripcion, Icono, CompanyID, Habilitado), and Habilitado is stored as the integer 1 or 0.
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

import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManagerActivitiesResponseDAO_Impl implements DatabaseManager.ActivitiesResponseDAO {
    /**
     * Database against which every statement and transaction in this class runs.
     */
    private final RoomDatabase db;

    /**
     * Each adapter compiles its statement once and rebinds it for every entity passed in.
     */
    private final EntityInsertionAdapter<ActivitiesResponse> __insertionAdapterOfActivitiesResponse;

    private final EntityDeletionOrUpdateAdapter<ActivitiesResponse> __deletionAdapterOfActivitiesResponse;

    private final EntityDeletionOrUpdateAdapter<ActivitiesResponse> __updateAdapterOfActivitiesResponse;

    /**
     * One compiled DELETE statement shared between calls; each use must acquire it and release it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

    public DatabaseManagerActivitiesResponseDAO_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfActivitiesResponse = new EntityInsertionAdapter<ActivitiesResponse>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the row id. A task
                // with id 0 gets a new id, while one with id 7 is stored as 7. If 7 already
                // exists, OR ABORT throws an SQLiteConstraintException.
                return "INSERT OR ABORT INTO `ActivitiesResponse` (`id`,`TareaID`,`Nombre`,`Descripcion`,`Icono`,`CompanyID`,`Habilitado`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivitiesResponse value) {
                // Bind indexes are 1-based and follow the column order of the INSERT.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTareaID());
                // A null string must go through bindNull, because bindString rejects null.
                if (value.getNombre() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNombre());
                }
                if (value.getDescripcion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescripcion());
                }
                if (value.getIcono() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcono());
                }
                if (value.getCompanyID() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCompanyID());
                }
                final int _tmp;
                // SQLite has no boolean type, so Habilitado is written as 1 or 0.
                _tmp = value.isHabilitado() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.__deletionAdapterOfActivitiesResponse = new EntityDeletionOrUpdateAdapter<ActivitiesResponse>(__db) {
            @Override
            public String createQuery() {
                // Deletes by the id primary key only, ignoring the object's other fields.
                return "DELETE FROM `ActivitiesResponse` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivitiesResponse value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfActivitiesResponse = new EntityDeletionOrUpdateAdapter<ActivitiesResponse>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, including id to its own value, on the row whose id matches. A
                // task whose id is absent changes nothing.
                return "UPDATE OR ABORT `ActivitiesResponse` SET `id` = ?,`TareaID` = ?,`Nombre` = ?,`Descripcion` = ?,`Icono` = ?,`CompanyID` = ?,`Habilitado` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivitiesResponse value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTareaID());
                if (value.getNombre() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNombre());
                }
                if (value.getDescripcion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescripcion());
                }
                if (value.getIcono() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcono());
                }
                if (value.getCompanyID() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCompanyID());
                }
                final int _tmp;
                _tmp = value.isHabilitado() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Slot 8 fills the WHERE clause, so the current id is bound twice.
                stmt.bindLong(8, value.getId());
            }
        };
        // Shared compiled statement for deleteAllTasks, whose row count comes from
        // executeUpdateDelete.
        this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ActivitiesResponse";
                return _query;
            }
        };
    }

    @Override
    public void insertTask(final ActivitiesResponse task) {
        // Checks that the caller is not inside a suspending transaction. The write is then marked
        // successful only after the adapter returns, and if the adapter throws, endTransaction in
        // finally rolls the write back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfActivitiesResponse.insert(task);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAllTasks(final List<ActivitiesResponse> tasks) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All items share this one transaction. A key conflict on the third item, for example,
            // throws and also rolls back the first two.
            __insertionAdapterOfActivitiesResponse.insert(tasks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteTask(final ActivitiesResponse task) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the number of affected rows, but this method discards it.
            __deletionAdapterOfActivitiesResponse.handle(task);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateTask(final ActivitiesResponse task) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __updateAdapterOfActivitiesResponse.handle(task);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int deleteAllTasks() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
        db.beginTransaction();
        try {
            // Number of rows removed, 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
    }

    @Override
    public List<ActivitiesResponse> getAllTasks() {
        final String _sql = "SELECT * FROM ActivitiesResponse";
        // Pooled query object with zero bind arguments, released in finally together with the
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and the lookup throws if
            // the result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTareaID = CursorUtil.getColumnIndexOrThrow(_cursor, "TareaID");
            final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
            final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "Descripcion");
            final int _cursorIndexOfIcono = CursorUtil.getColumnIndexOrThrow(_cursor, "Icono");
            final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
            final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "Habilitado");
            // Sized to the row count so the list does not regrow while it fills.
            final List<ActivitiesResponse> _result = new ArrayList<ActivitiesResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivitiesResponse _item;
                _item = new ActivitiesResponse();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTareaID(_cursor.getInt(_cursorIndexOfTareaID));
                _item.setNombre(_cursor.getString(_cursorIndexOfNombre));
                _item.setDescripcion(_cursor.getString(_cursorIndexOfDescripcion));
                _item.setIcono(_cursor.getString(_cursorIndexOfIcono));
                _item.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
                // Any nonzero stored value reads back as true.
                _item.setHabilitado(_tmp != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ActivitiesResponse getTaskById(final int id) {
        // Filters on TareaID, and the id argument fills the single placeholder at index 1.
        final String _sql = "SELECT * FROM ActivitiesResponse where TareaID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTareaID = CursorUtil.getColumnIndexOrThrow(_cursor, "TareaID");
            final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
            final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "Descripcion");
            final int _cursorIndexOfIcono = CursorUtil.getColumnIndexOrThrow(_cursor, "Icono");
            final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
            final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "Habilitado");
            final ActivitiesResponse _result;
            // Only the first row is read, so later rows with the same TareaID are ignored. With no
            // row, the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new ActivitiesResponse();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTareaID(_cursor.getInt(_cursorIndexOfTareaID));
                _result.setNombre(_cursor.getString(_cursorIndexOfNombre));
                _result.setDescripcion(_cursor.getString(_cursorIndexOfDescripcion));
                _result.setIcono(_cursor.getString(_cursorIndexOfIcono));
                _result.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
                _result.setHabilitado(_tmp != 0);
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
    public int countTasks() {
        final String _sql = "SELECT COUNT(*) from ActivitiesResponse";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) without GROUP BY yields exactly one row, and the 0 fallback covers a cursor
            // that has none.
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
