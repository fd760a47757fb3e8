/*
 * Stores contact records in the ContactoModel table and reads them back. Each ContactoModel, with
 * its nested cell-type, department and prospect objects, becomes one flat row of 30 columns. The
 * constructor builds prepared insert, update and delete adapters and two shared bulk-delete
 * statements, all over one database. Each write method runs its work inside a database
 * transaction, so a failure leaves the table as it was. Each read method binds its arguments in
 * placeholder order, walks the cursor to rebuild models, and closes the cursor and releases the
 * query in a finally block. Most lookups are limited to one executive company, and several select
 * rows by syncState.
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

import com.lanvivan.crm_android.Models.Contacto.ContactCellType;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartament;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Contacto.ContactoProspectoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DatabaseManager.ContactoModelDAO over the RoomDatabase given at construction. Every
 * adapter and shared statement below is tied to that same instance, so all methods share its
 * connection and its transaction state. Apart from those pooled statements the object keeps no
 * state between calls. Every method blocks the calling thread until the database work is done.
 */
public final class DatabaseManagerContactoModelDAO_Impl implements DatabaseManager.ContactoModelDAO {
  /**
   * The one database that every method queries and every write method opens transactions on.
   * Android SQLite transactions nest, so a write called here while the caller already holds a
   * transaction on this database becomes part of it. That outer transaction then decides whether
   * the change is committed.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement together with the binder that copies a ContactoModel into it. Both
   * insertContact and insertAllContacts use it, so a change to the column list or to bind affects
   * single and batch inserts alike.
   */
  private final EntityInsertionAdapter<ContactoModel> __insertionAdapterOfContactoModel;

  /**
   * Deletes rows by primary key only. The binder below reads nothing but getId, so the other
   * fields of the passed object play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<ContactoModel> __deletionAdapterOfContactoModel;

  /**
   * Rewrites all 30 stored columns of the row whose id matches the object's id. It is used for
   * both single and list updates.
   */
  private final EntityDeletionOrUpdateAdapter<ContactoModel> __updateAdapterOfContactoModel;

  /**
   * Pooled statement that empties the whole table. It is compiled once and reused, so each acquire
   * below must be paired with a release, or later callers cannot reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

  /**
   * Pooled statement that removes only rows whose syncState is 0. It follows the same acquire and
   * release rule as the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSycedContacts;

  /**
   * Creates every statement holder from the same database up front. The SQL is only compiled when
   * a method first acquires a statement, so building this object does not run anything against the
   * table.
   */
  public DatabaseManagerContactoModelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactoModel = new EntityInsertionAdapter<ContactoModel>(__db) {
      // The column list here fixes the meaning of each placeholder position, and bind below must
      // fill positions 1 to 30 in exactly this order. The first value goes through nullif(?, 0),
      // so an id of 0 is stored as NULL. If id is an INTEGER PRIMARY KEY, SQLite then picks a
      // fresh key. With OR ABORT, a constraint conflict (for example a repeated non-zero id) fails
      // the statement and raises an exception instead of replacing the existing row.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ContactoModel` (`id`,`ContactoID`,`Nombre`,`Apellidos`,`Correo`,`Telefono`,`Intereses`,`DepartamentoID`,`CompanyID`,`InformacionAdicional`,`Cargo`,`TelefonoCelular`,`TipoCelularID`,`CountryCallingCodeID`,`PhoneCallingCodeID`,`CallingCode`,`FechaCreacion`,`ProspectoID`,`NumeroCotizaciones`,`executiveCompany`,`syncState`,`tipo_celular_tipo_celular_id`,`tipo_celular_nombre`,`departamento_departamento_id`,`departamento_nombre`,`prospecto_prospecto_id`,`prospecto_nombre`,`prospecto_apellido`,`RazonSocial`,`TipoPersona`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one contact into the INSERT placeholders. Nullable string fields are bound as SQL
      // NULL rather than as text, so they stay distinct from empty strings and read back as
      // absent. Numeric fields are bound with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactoModel value) {
        // The id is always bound as a number; the nullif in the SQL is what turns 0 into NULL. For
        // example, a new object with id 0 is stored with a generated key, while an object with id
        // 15 is stored with key 15 or aborts if 15 already exists.
        stmt.bindLong(1, value.getId());
        if (value.getContactoID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactoID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getApellidos() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApellidos());
        }
        if (value.getCorreo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCorreo());
        }
        if (value.getTelefono() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTelefono());
        }
        if (value.getIntereses() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntereses());
        }
        // DepartamentoID is bound as a number without a null check, so rows written here never
        // hold NULL in this column, even when the nested departamento object is missing. This
        // column is separate from departamento_departamento_id at position 24.
        stmt.bindLong(8, value.getDepartamentoID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompanyID());
        }
        if (value.getInformacionAdicional() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInformacionAdicional());
        }
        if (value.getCargo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCargo());
        }
        if (value.getTelefonoCelular() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTelefonoCelular());
        }
        // The cell-type id and the two calling-code ids are also written as plain numbers in every
        // row, independent of the nested tipoCelular object handled further down.
        stmt.bindLong(13, value.getTipoCelularID());
        stmt.bindLong(14, value.getCountryCallingCodeID());
        stmt.bindLong(15, value.getPhoneCallingCodeID());
        if (value.getCallingCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallingCode());
        }
        if (value.getFechaCreacion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFechaCreacion());
        }
        if (value.getProspectoID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProspectoID());
        }
        // NumeroCotizaciones is always written as a number, so rows inserted here never carry NULL
        // in it.
        stmt.bindLong(19, value.getNumeroCotizaciones());
        if (value.getExecutiveCompany() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExecutiveCompany());
        }
        // syncState is always written as a number. Because of this, the sync filters (syncState =
        // 0, <> 0, in (0,1,2)) always see a concrete value for rows inserted here, never NULL.
        stmt.bindLong(21, value.getSyncState());
        // The nested cell type is flattened into positions 22 and 23. When it is missing, both
        // columns are NULL, which the read methods take as "no cell type". When it is present, its
        // id is always bound, so it reads back as present even if its name is null. For example, a
        // cell type with id 3 and no name is stored as (3, NULL) and comes back as a
        // ContactCellType with id 3.
        final ContactCellType _tmpTipoCelular = value.getTipoCelular();
        if (_tmpTipoCelular != null) {
          stmt.bindLong(22, _tmpTipoCelular.getTipoCelularID());
          if (_tmpTipoCelular.getNombre() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpTipoCelular.getNombre());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The nested department is flattened into positions 24 and 25 using the same rule. If it
        // is missing, both columns are NULL. If it is present, its id is always bound, so it
        // survives a round trip even when its name is null.
        final ContactDepartament _tmpDepartamento = value.getDepartamento();
        if (_tmpDepartamento != null) {
          stmt.bindLong(24, _tmpDepartamento.getDepartamentoID());
          if (_tmpDepartamento.getNombre() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpDepartamento.getNombre());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // The nested prospect fills positions 26 to 30. This includes RazonSocial and TipoPersona,
        // which are the columns getCompanyNames reads. Its own prospect id goes to
        // prospecto_prospecto_id, which is a different column from the top-level ProspectoID at
        // position 18.
        final ContactoProspectoModel _tmpProspecto = value.getProspecto();
        if (_tmpProspecto != null) {
          if (_tmpProspecto.getProspectoID() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpProspecto.getProspectoID());
          }
          if (_tmpProspecto.getNombre() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProspecto.getNombre());
          }
          if (_tmpProspecto.getApellidos() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProspecto.getApellidos());
          }
          if (_tmpProspecto.getRazonSocial() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpProspecto.getRazonSocial());
          }
          // TipoPersona is bound as a number whenever a prospect is present. As a result, a
          // present prospect always has at least one non-NULL column and reads back as non-null,
          // even if its string fields are all null.
          stmt.bindLong(30, _tmpProspecto.getTipoPersona());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Builds the delete-by-key adapter. The number of rows removed depends only on whether each
    // object's id exists in the table.
    this.__deletionAdapterOfContactoModel = new EntityDeletionOrUpdateAdapter<ContactoModel>(__db) {
      @Override
      public String createQuery() {
        // An object whose id is absent, such as an unsaved one with id 0, matches no row, so
        // deleting it changes nothing and raises no error.
        return "DELETE FROM `ContactoModel` WHERE `id` = ?";
      }

      // Only the id is bound. Two objects that share an id delete the same row whatever their
      // other fields hold.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContactoModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Builds the update adapter, which overwrites a stored row with every value from the passed
    // object.
    this.__updateAdapterOfContactoModel = new EntityDeletionOrUpdateAdapter<ContactoModel>(__db) {
      @Override
      public String createQuery() {
        // There are 31 placeholders: 30 for the SET list and one for the WHERE key. id is both set
        // and matched, and both get the same value, so the key itself never changes here. OR ABORT
        // makes a constraint conflict fail with an exception. If no row has the given id, nothing
        // is updated and no error is raised.
        return "UPDATE OR ABORT `ContactoModel` SET `id` = ?,`ContactoID` = ?,`Nombre` = ?,`Apellidos` = ?,`Correo` = ?,`Telefono` = ?,`Intereses` = ?,`DepartamentoID` = ?,`CompanyID` = ?,`InformacionAdicional` = ?,`Cargo` = ?,`TelefonoCelular` = ?,`TipoCelularID` = ?,`CountryCallingCodeID` = ?,`PhoneCallingCodeID` = ?,`CallingCode` = ?,`FechaCreacion` = ?,`ProspectoID` = ?,`NumeroCotizaciones` = ?,`executiveCompany` = ?,`syncState` = ?,`tipo_celular_tipo_celular_id` = ?,`tipo_celular_nombre` = ?,`departamento_departamento_id` = ?,`departamento_nombre` = ?,`prospecto_prospecto_id` = ?,`prospecto_nombre` = ?,`prospecto_apellido` = ?,`RazonSocial` = ?,`TipoPersona` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactoModel value) {
        // Positions 1 to 30 follow the same layout and null rules as the insert binder above,
        // except that id is bound as-is with no nullif. Any change to the column list has to be
        // made in both binders and in both SQL strings.
        stmt.bindLong(1, value.getId());
        if (value.getContactoID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactoID());
        }
        if (value.getNombre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre());
        }
        if (value.getApellidos() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApellidos());
        }
        if (value.getCorreo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCorreo());
        }
        if (value.getTelefono() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTelefono());
        }
        if (value.getIntereses() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntereses());
        }
        stmt.bindLong(8, value.getDepartamentoID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompanyID());
        }
        if (value.getInformacionAdicional() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInformacionAdicional());
        }
        if (value.getCargo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCargo());
        }
        if (value.getTelefonoCelular() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTelefonoCelular());
        }
        stmt.bindLong(13, value.getTipoCelularID());
        stmt.bindLong(14, value.getCountryCallingCodeID());
        stmt.bindLong(15, value.getPhoneCallingCodeID());
        if (value.getCallingCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCallingCode());
        }
        if (value.getFechaCreacion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFechaCreacion());
        }
        if (value.getProspectoID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProspectoID());
        }
        stmt.bindLong(19, value.getNumeroCotizaciones());
        if (value.getExecutiveCompany() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExecutiveCompany());
        }
        stmt.bindLong(21, value.getSyncState());
        // The nested objects are flattened exactly as in the insert binder. Setting tipoCelular,
        // departamento or prospecto to null before updating therefore clears all of that object's
        // stored columns.
        final ContactCellType _tmpTipoCelular = value.getTipoCelular();
        if (_tmpTipoCelular != null) {
          stmt.bindLong(22, _tmpTipoCelular.getTipoCelularID());
          if (_tmpTipoCelular.getNombre() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpTipoCelular.getNombre());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        final ContactDepartament _tmpDepartamento = value.getDepartamento();
        if (_tmpDepartamento != null) {
          stmt.bindLong(24, _tmpDepartamento.getDepartamentoID());
          if (_tmpDepartamento.getNombre() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpDepartamento.getNombre());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final ContactoProspectoModel _tmpProspecto = value.getProspecto();
        if (_tmpProspecto != null) {
          if (_tmpProspecto.getProspectoID() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpProspecto.getProspectoID());
          }
          if (_tmpProspecto.getNombre() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProspecto.getNombre());
          }
          if (_tmpProspecto.getApellidos() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProspecto.getApellidos());
          }
          if (_tmpProspecto.getRazonSocial() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpProspecto.getRazonSocial());
          }
          stmt.bindLong(30, _tmpProspecto.getTipoPersona());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Position 31 is the WHERE key, taken from the same getId as position 1. An update
        // therefore targets the row this object was loaded from, provided its id was kept from the
        // read.
        stmt.bindLong(31, value.getId());
      }
    };
    // Pooled statement for clearing the table. It has no arguments, so nothing needs binding
    // between acquire and execute.
    this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactoModel";
        return _query;
      }
    };
    // Pooled statement for dropping rows in sync state 0, the only state deleteAllSycedContacts
    // removes.
    this.__preparedStmtOfDeleteAllSycedContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with syncState exactly 0 are deleted. A row with syncState 1 or 2 is kept
        // here, even though getAllSycedContacts lists it.
        final String _query = "DELETE FROM ContactoModel WHERE syncState = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts one contact in its own transaction. A conflict raised by OR ABORT propagates to the
   * caller and leaves the table unchanged.
   */
  @Override
  public void insertContact(final ContactoModel contacto) {
    // This is Room's guard against calling this blocking method from inside a coroutine-based
    // transaction. If that happens, it fails at once instead of waiting on a connection.
    __db.assertNotSuspendingTransaction();
    // The transaction has to be open before the insert. setTransactionSuccessful then marks it for
    // commit, and endTransaction in the finally block either commits or, if an exception skipped
    // the mark, rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactoModel.insert(contacto);
      // This line is reached only when the insert did not throw. An exception skips it, so
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list as one unit. If any element hits a constraint conflict, the exception
   * skips setTransactionSuccessful and every insert from this call is rolled back. For example,
   * with three contacts where the second repeats an existing id, none of the three remain stored.
   * An empty list commits an empty transaction.
   */
  @Override
  public void insertAllContacts(final List<ContactoModel> lstContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactoModel.insert(lstContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the contact's id inside a transaction. The count of affected rows is
   * dropped, so callers cannot tell whether a row actually existed.
   */
  @Override
  public void deleteContact(final ContactoModel contacto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactoModel.handle(contacto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every listed contact by id in one transaction, so either all matching rows go or, if
   * an exception occurs, none do. Entries whose id is not in the table are skipped silently.
   * Repeated entries simply find their row already gone.
   */
  @Override
  public void deleteSelectedContacts(final List<ContactoModel> selectedContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactoModel.handleMultiple(selectedContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose id equals the contact's id. If no such row exists, the call
   * succeeds without changing anything, so it never acts as an insert.
   */
  @Override
  public void updateContact(final ContactoModel contacto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactoModel.handle(contacto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed contact by id inside one transaction. A conflict on any element rolls back
   * the updates already applied in this call.
   */
  @Override
  public void updateAllContacts(final List<ContactoModel> lstContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactoModel.handleMultiple(lstContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table and returns how many rows were removed, for example 7 when seven contacts
   * were stored and 0 when the table was already empty. This covers rows of every executive
   * company.
   */
  @Override
  public int deleteAllContacts() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is taken before the transaction opens. The finally block hands it back
    // after the transaction closes, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContacts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows the DELETE changed. That number is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement goes back to the pool only once
      // the commit or rollback is finished.
      __preparedStmtOfDeleteAllContacts.release(_stmt);
    }
  }

  /**
   * Removes every row in sync state 0, across all executive companies, and returns the count. For
   * example, rows with states 0, 0, 1 and 3 give a result of 2 and leave the two rows with states
   * 1 and 3.
   */
  @Override
  public int deleteAllSycedContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSycedContacts.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSycedContacts.release(_stmt);
    }
  }

  /**
   * Returns the RazonSocial value of every row whose TipoPersona equals 2, across all companies.
   * There is no DISTINCT, so a name stored on three rows appears three times. A row with a NULL
   * RazonSocial still adds an entry. Rows with no prospect are excluded because their TipoPersona
   * is NULL.
   */
  @Override
  public List<String> getCompanyNames() {
    final String _sql = "SELECT RazonSocial FROM ContactoModel WHERE TipoPersona = 2";
    // The second argument is the number of placeholders in the SQL. It is 0 here because nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This runs outside any transaction and with no cancellation signal. It reads whatever state
    // has been committed, or the caller's own transaction state if the caller holds one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. Since the query selects a single column, each row
      // contributes exactly the value at index 0.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading throws. Skipping either
      // step would leak the cursor or keep the query object out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every contact of one executive company, rebuilt with its nested objects. If
   * execCompany is null, the bound NULL makes executiveCompany = NULL never true, so the result is
   * an empty list, never null.
   */
  @Override
  public List<ContactoModel> getAllContacts(final String execCompany) {
    final String _sql = "SELECT * FROM ContactoModel WHERE executiveCompany = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, because SELECT * gives no fixed
      // position. If any of these 30 columns is missing from the table, getColumnIndexOrThrow
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      // The list is sized from the cursor's row count. It comes back empty, not null, when no row
      // matches.
      final List<ContactoModel> _result = new ArrayList<ContactoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactoModel _item;
        final ContactCellType _tmpTipoCelular;
        // A nested cell type is created unless both of its columns are NULL, mirroring how the
        // binders write a missing one. For example, (NULL, NULL) gives a null tipoCelular, while
        // (3, NULL) gives a ContactCellType with id 3.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        // The department follows the same rule. It is null only when departamento_departamento_id
        // and departamento_nombre are both NULL.
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is null only when all five of its columns are NULL, including RazonSocial
        // and TipoPersona. Because the binders always write TipoPersona for a present prospect,
        // any stored prospect comes back as an object.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // The top-level fields are copied column by column, and then the three nested objects
        // built above are attached. The id read here is what a later updateContact or
        // deleteContact on this object will match.
        _item = new ContactoModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _item.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _item.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _item.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _item.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _item.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _item.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _item.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _item.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _item.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _item.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _item.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _item.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _item.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _item.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _item.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _item.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _item.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _item.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _item.setTipoCelular(_tmpTipoCelular);
        _item.setDepartamento(_tmpDepartamento);
        _item.setProspecto(_tmpProspecto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one company's contacts whose syncState is anything but 0, using the same row mapping
   * as getAllContacts. A null execCompany gives an empty list.
   */
  @Override
  public List<ContactoModel> getAllUnsycnContacts(final String execCompany) {
    // The <> 0 test keeps states 1, 2, 3 and any other non-zero value. Rows with a NULL syncState
    // would be excluded, although the binders never write NULL there.
    final String _sql = "SELECT * FROM ContactoModel WHERE syncState <> 0 AND executiveCompany = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as in getAllContacts. A missing column throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      // Rows are rebuilt exactly as in getAllContacts, including the all-NULL test that decides
      // whether each nested object is null.
      final List<ContactoModel> _result = new ArrayList<ContactoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactoModel _item;
        final ContactCellType _tmpTipoCelular;
        // A nested cell type comes back null only when both its stored columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // A prospect is created whenever any of its five columns is non-NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // The result carries the row's stored syncState, so callers can tell which non-zero state
        // each contact is in.
        _item = new ContactoModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _item.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _item.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _item.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _item.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _item.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _item.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _item.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _item.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _item.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _item.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _item.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _item.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _item.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _item.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _item.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _item.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _item.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _item.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _item.setTipoCelular(_tmpTipoCelular);
        _item.setDepartamento(_tmpDepartamento);
        _item.setProspecto(_tmpProspecto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one company's contacts whose syncState is 0, 1 or 2, mapped as in getAllContacts. The
   * sets overlap with getAllUnsycnContacts: a row in state 1 or 2 appears in both lists, a row in
   * state 0 only in this one, and a row in state 3 only in the other. A null execCompany gives an
   * empty list.
   */
  @Override
  public List<ContactoModel> getAllSycedContacts(final String execCompany) {
    // The IN list is fixed in the SQL, so any state other than 0, 1 or 2 is left out of this
    // result.
    final String _sql = "SELECT * FROM ContactoModel WHERE syncState in (0,1,2) AND executiveCompany = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same per-call column lookup as in the other list queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      // The list is presized from the cursor and filled one model per row.
      final List<ContactoModel> _result = new ArrayList<ContactoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactoModel _item;
        final ContactCellType _tmpTipoCelular;
        // The cell type is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is rebuilt unless all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // Top-level fields are copied as in getAllContacts.
        _item = new ContactoModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _item.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _item.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _item.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _item.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _item.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _item.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _item.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _item.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _item.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _item.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _item.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _item.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _item.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _item.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _item.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _item.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _item.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _item.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _item.setTipoCelular(_tmpTipoCelular);
        _item.setDepartamento(_tmpDepartamento);
        _item.setProspecto(_tmpProspecto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one company's contacts whose Nombre starts with the given text. Because || binds
   * tighter than LIKE, the pattern is the argument followed by '%'. For example, query "Ana"
   * matches "Ana" and "Anabel" but not "Mariana". SQLite's LIKE ignores ASCII case by default. A
   * '%' or '_' inside query acts as a wildcard because it is not escaped. An empty query matches
   * every non-NULL Nombre, and a null query matches nothing.
   */
  @Override
  public List<ContactoModel> getContactsByLikeness(final String query,
      final String execCompany) {
    final String _sql = "SELECT * FROM ContactoModel where Nombre LIKE ?  || '%' AND executiveCompany = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound by placeholder position: the name prefix goes to 1 and the company to 2,
    // matching their order in the SQL.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per call, as in the other queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      // The matching rows come out in no specified order, since the SQL has no ORDER BY.
      final List<ContactoModel> _result = new ArrayList<ContactoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactoModel _item;
        final ContactCellType _tmpTipoCelular;
        // The cell type is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is rebuilt unless all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // Each matching row becomes a full ContactoModel, as in getAllContacts.
        _item = new ContactoModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _item.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _item.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _item.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _item.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _item.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _item.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _item.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _item.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _item.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _item.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _item.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _item.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _item.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _item.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _item.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _item.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _item.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _item.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _item.setTipoCelular(_tmpTipoCelular);
        _item.setDepartamento(_tmpDepartamento);
        _item.setProspecto(_tmpProspecto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the contact with the given ContactoID inside one company, or null when none matches.
   * If several rows share that ContactoID and company, only the first row the cursor returns is
   * used. With no ORDER BY, which row that is remains unspecified. Either null argument makes its
   * = test never true, so the result is null.
   */
  @Override
  public ContactoModel getContactByContactID(final String contactID, final String execCompany) {
    final String _sql = "SELECT * FROM ContactoModel where ContactoID = ? AND executiveCompany = ?";
    // There are two placeholders: 1 is the contact id and 2 is the company.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactID);
    }
    _argIndex = 2;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 30 columns are looked up by name before reading the single row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      final ContactoModel _result;
      // moveToFirst is false when no row matched, which leads to the null result below. Otherwise
      // only this first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final ContactCellType _tmpTipoCelular;
        // The cell type is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is rebuilt unless all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // The single row is copied into a new model, which the method returns.
        _result = new ContactoModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _result.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _result.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _result.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _result.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _result.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _result.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _result.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _result.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _result.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _result.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _result.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _result.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _result.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _result.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _result.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _result.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _result.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _result.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.setTipoCelular(_tmpTipoCelular);
        _result.setDepartamento(_tmpDepartamento);
        _result.setProspecto(_tmpProspecto);
      } else {
        // A miss returns null rather than an empty model, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getContactByContactID, but the row must also have the given top-level ProspectoID column.
   * This is not the nested prospect's prospecto_prospecto_id. It returns the first matching row,
   * or null if there is none or any argument is null.
   */
  @Override
  public ContactoModel getFisicContactByContactID(final String contactID, final String prospectID,
      final String execCompany) {
    final String _sql = "SELECT * FROM ContactoModel where ContactoID = ? AND ProspectoID = ? AND executiveCompany = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound in the order of the ? marks: contactID first, then prospectID, then
    // company.
    int _argIndex = 1;
    if (contactID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactID);
    }
    _argIndex = 2;
    if (prospectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prospectID);
    }
    _argIndex = 3;
    if (execCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, execCompany);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once for the single row read below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      final ContactoModel _result;
      // Only the first matching row is used. When nothing matches, the result is null.
      if(_cursor.moveToFirst()) {
        final ContactCellType _tmpTipoCelular;
        // The cell type is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is rebuilt unless all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // The row is copied as in the other single-row lookups.
        _result = new ContactoModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _result.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _result.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _result.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _result.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _result.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _result.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _result.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _result.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _result.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _result.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _result.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _result.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _result.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _result.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _result.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _result.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _result.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _result.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.setTipoCelular(_tmpTipoCelular);
        _result.setDepartamento(_tmpDepartamento);
        _result.setProspecto(_tmpProspecto);
      } else {
        // No matching row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a contact by its top-level ProspectoID across all executive companies, since there is no
   * company filter. If contacts from different companies share a prospect id, the first row the
   * cursor returns wins, and which one that is remains unspecified. A null prospectID matches
   * nothing and returns null.
   */
  @Override
  public ContactoModel getContactByProspect(final String prospectID) {
    final String _sql = "SELECT * FROM ContactoModel where ProspectoID = ?";
    // There is a single placeholder: the prospect id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prospectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prospectID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name before reading the first row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContactoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactoID");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "Nombre");
      final int _cursorIndexOfApellidos = CursorUtil.getColumnIndexOrThrow(_cursor, "Apellidos");
      final int _cursorIndexOfCorreo = CursorUtil.getColumnIndexOrThrow(_cursor, "Correo");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "Telefono");
      final int _cursorIndexOfIntereses = CursorUtil.getColumnIndexOrThrow(_cursor, "Intereses");
      final int _cursorIndexOfDepartamentoID = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartamentoID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyID");
      final int _cursorIndexOfInformacionAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "InformacionAdicional");
      final int _cursorIndexOfCargo = CursorUtil.getColumnIndexOrThrow(_cursor, "Cargo");
      final int _cursorIndexOfTelefonoCelular = CursorUtil.getColumnIndexOrThrow(_cursor, "TelefonoCelular");
      final int _cursorIndexOfTipoCelularID = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoCelularID");
      final int _cursorIndexOfCountryCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCallingCodeID");
      final int _cursorIndexOfPhoneCallingCodeID = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCallingCodeID");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CallingCode");
      final int _cursorIndexOfFechaCreacion = CursorUtil.getColumnIndexOrThrow(_cursor, "FechaCreacion");
      final int _cursorIndexOfProspectoID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectoID");
      final int _cursorIndexOfNumeroCotizaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "NumeroCotizaciones");
      final int _cursorIndexOfExecutiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "executiveCompany");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfTipoCelularTipoCelularId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_tipo_celular_id");
      final int _cursorIndexOfTipoCelularNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_celular_nombre");
      final int _cursorIndexOfDepartamentoDepartamentoId = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_departamento_id");
      final int _cursorIndexOfDepartamentoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "departamento_nombre");
      final int _cursorIndexOfProspectoProspectoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_prospecto_id");
      final int _cursorIndexOfProspectoNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_nombre");
      final int _cursorIndexOfProspectoApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "prospecto_apellido");
      final int _cursorIndexOfRazonSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "RazonSocial");
      final int _cursorIndexOfTipoPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "TipoPersona");
      final ContactoModel _result;
      // Only the first row is read. An empty cursor gives a null result.
      if(_cursor.moveToFirst()) {
        final ContactCellType _tmpTipoCelular;
        // The cell type is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfTipoCelularTipoCelularId) && _cursor.isNull(_cursorIndexOfTipoCelularNombre))) {
          _tmpTipoCelular = new ContactCellType();
          _tmpTipoCelular.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularTipoCelularId));
          _tmpTipoCelular.setNombre(_cursor.getString(_cursorIndexOfTipoCelularNombre));
        }  else  {
          _tmpTipoCelular = null;
        }
        final ContactDepartament _tmpDepartamento;
        if (! (_cursor.isNull(_cursorIndexOfDepartamentoDepartamentoId) && _cursor.isNull(_cursorIndexOfDepartamentoNombre))) {
          _tmpDepartamento = new ContactDepartament();
          _tmpDepartamento.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoDepartamentoId));
          _tmpDepartamento.setNombre(_cursor.getString(_cursorIndexOfDepartamentoNombre));
        }  else  {
          _tmpDepartamento = null;
        }
        final ContactoProspectoModel _tmpProspecto;
        // The prospect is rebuilt unless all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfProspectoProspectoId) && _cursor.isNull(_cursorIndexOfProspectoNombre) && _cursor.isNull(_cursorIndexOfProspectoApellido) && _cursor.isNull(_cursorIndexOfRazonSocial) && _cursor.isNull(_cursorIndexOfTipoPersona))) {
          _tmpProspecto = new ContactoProspectoModel();
          _tmpProspecto.setProspectoID(_cursor.getString(_cursorIndexOfProspectoProspectoId));
          _tmpProspecto.setNombre(_cursor.getString(_cursorIndexOfProspectoNombre));
          _tmpProspecto.setApellidos(_cursor.getString(_cursorIndexOfProspectoApellido));
          _tmpProspecto.setRazonSocial(_cursor.getString(_cursorIndexOfRazonSocial));
          _tmpProspecto.setTipoPersona(_cursor.getInt(_cursorIndexOfTipoPersona));
        }  else  {
          _tmpProspecto = null;
        }
        // The row is copied into a new model as in the other lookups.
        _result = new ContactoModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setContactoID(_cursor.getString(_cursorIndexOfContactoID));
        _result.setNombre(_cursor.getString(_cursorIndexOfNombre));
        _result.setApellidos(_cursor.getString(_cursorIndexOfApellidos));
        _result.setCorreo(_cursor.getString(_cursorIndexOfCorreo));
        _result.setTelefono(_cursor.getString(_cursorIndexOfTelefono));
        _result.setIntereses(_cursor.getString(_cursorIndexOfIntereses));
        _result.setDepartamentoID(_cursor.getInt(_cursorIndexOfDepartamentoID));
        _result.setCompanyID(_cursor.getString(_cursorIndexOfCompanyID));
        _result.setInformacionAdicional(_cursor.getString(_cursorIndexOfInformacionAdicional));
        _result.setCargo(_cursor.getString(_cursorIndexOfCargo));
        _result.setTelefonoCelular(_cursor.getString(_cursorIndexOfTelefonoCelular));
        _result.setTipoCelularID(_cursor.getInt(_cursorIndexOfTipoCelularID));
        _result.setCountryCallingCodeID(_cursor.getInt(_cursorIndexOfCountryCallingCodeID));
        _result.setPhoneCallingCodeID(_cursor.getInt(_cursorIndexOfPhoneCallingCodeID));
        _result.setCallingCode(_cursor.getString(_cursorIndexOfCallingCode));
        _result.setFechaCreacion(_cursor.getString(_cursorIndexOfFechaCreacion));
        _result.setProspectoID(_cursor.getString(_cursorIndexOfProspectoID));
        _result.setNumeroCotizaciones(_cursor.getInt(_cursorIndexOfNumeroCotizaciones));
        _result.setExecutiveCompany(_cursor.getString(_cursorIndexOfExecutiveCompany));
        _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.setTipoCelular(_tmpTipoCelular);
        _result.setDepartamento(_tmpDepartamento);
        _result.setProspecto(_tmpProspecto);
      } else {
        // When no contact has this prospect id, the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row in the table, across all executive companies and sync states. For example, it
   * gives 5 after five inserts into an empty table, and 0 after deleteAllContacts.
   */
  @Override
  public int countContact() {
    final String _sql = "SELECT COUNT(*) from ContactoModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The count query needs no arguments and runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the first column of that row holds the total.
      // The else branch returns 0 only as a fallback for a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
