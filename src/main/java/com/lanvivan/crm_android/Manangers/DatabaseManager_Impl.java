/*
 * Backs the CRM app's local SQLite store through Room, for eleven entity tables plus Room's own
 * bookkeeping table. createOpenHelper builds the open path: a RoomOpenHelper delegate for schema
 * version 3 creates, drops and checks the tables, and the configuration's factory wraps that
 * delegate in a SupportSQLiteOpenHelper. createInvalidationTracker names the same eleven tables
 * for change notification, and clearAllTables empties them in one transaction before compacting
 * the file. Each DAO accessor builds its implementation lazily on first use and caches it in a
 * volatile field, with this database object as the shared lock. Any table added to or removed from
 * the schema must be changed in every one of these places together.
 */
package com.lanvivan.crm_android.Manangers;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract hooks and DAO accessors declared by DatabaseManager. The schema text in
 * createAllTables, the expected TableInfo objects in onValidateSchema, the table list in
 * createInvalidationTracker and the DELETE list in clearAllTables all describe the same eleven
 * tables and must stay consistent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  // Every DAO field starts null and is assigned at most once, inside its accessor's synchronized
  // block. volatile makes the accessor's unlocked first read see either null or a fully built
  // instance, never a partly constructed one.
  private volatile CreateTagDAO _createTagDAO;

  private volatile TagColorDAO _tagColorDAO;

  // Filled by CompanyBranchModelDAO(), whose capitalised name differs from the lowercase accessors
  // lower in the class.
  private volatile CompanyBranchModelDAO _companyBranchModelDAO;

  private volatile CompanyNameModelDAO _companyNameModelDAO;

  private volatile ContactDepartmentModelDAO _contactDepartmentModelDAO;

  private volatile ContactoModelDAO _contactoModelDAO;

  private volatile ActivitiesResponseDAO _activitiesResponseDAO;

  private volatile CanalDAO _canalDAO;

  private volatile CountryDAO _countryDAO;

  private volatile InterestLevelModelDAO _interestLevelModelDAO;

  private volatile CatalogoSectorDAO _catalogoSectorDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version handed to SQLite. The two strings passed after the
    // delegate are compared by RoomOpenHelper against the identity_hash row stored in the database
    // file to decide whether the on-disk schema is the one this code expects. The first string
    // must equal the value written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only when SQLite reports a brand-new database, or after dropAllTables during a
      // destructive fallback. IF NOT EXISTS keeps a repeat run from failing on tables that already
      // exist. Every NOT NULL column here must be mirrored by notNull true in onValidateSchema, or
      // the first validation after a migration fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The AUTOINCREMENT key means SQLite never reuses an id, even after rows are deleted.
        // Every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CreateTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagID` TEXT, `tagName` TEXT, `tagValue` TEXT, `colorID` TEXT, `prospectoID` TEXT, `colorValue` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TCL_ID` TEXT, `TCL_COLOR` TEXT)");
        // This table's key column is localid rather than id. Its four INTEGER NOT NULL columns
        // reject a null on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompanyBranchModel` (`localid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SucursalID` TEXT, `Nombre` TEXT, `Description` TEXT, `DEFAULT_BRANCH` INTEGER NOT NULL, `Deleted` INTEGER NOT NULL, `CompanyID` TEXT, `SUC_CREATED` TEXT, `SUC_CREATED_BY` INTEGER NOT NULL, `SUC_UPDATED` TEXT, `SUC_UPDATED_BY` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompanyNameModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ProspectoID` TEXT, `RazonSocial` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactDepartmentModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DepartamentoID` INTEGER NOT NULL, `Nombre` TEXT)");
        // The widest table, with thirty columns. The lowercase prefixed columns such as
        // departamento_departamento_id are nullable, while the similar top-level DepartamentoID is
        // NOT NULL, so the two can hold different values in one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactoModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ContactoID` TEXT, `Nombre` TEXT, `Apellidos` TEXT, `Correo` TEXT, `Telefono` TEXT, `Intereses` TEXT, `DepartamentoID` INTEGER NOT NULL, `CompanyID` TEXT, `InformacionAdicional` TEXT, `Cargo` TEXT, `TelefonoCelular` TEXT, `TipoCelularID` INTEGER NOT NULL, `CountryCallingCodeID` INTEGER NOT NULL, `PhoneCallingCodeID` INTEGER NOT NULL, `CallingCode` TEXT, `FechaCreacion` TEXT, `ProspectoID` TEXT, `NumeroCotizaciones` INTEGER NOT NULL, `executiveCompany` TEXT, `syncState` INTEGER NOT NULL, `tipo_celular_tipo_celular_id` INTEGER, `tipo_celular_nombre` TEXT, `departamento_departamento_id` INTEGER, `departamento_nombre` TEXT, `prospecto_prospecto_id` TEXT, `prospecto_nombre` TEXT, `prospecto_apellido` TEXT, `RazonSocial` TEXT, `TipoPersona` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivitiesResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TareaID` INTEGER NOT NULL, `Nombre` TEXT, `Descripcion` TEXT, `Icono` TEXT, `CompanyID` TEXT, `Habilitado` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Canal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CanalID` INTEGER NOT NULL, `NombreCanal` TEXT, `Descripcion` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CountryID` INTEGER NOT NULL, `CountryName` TEXT, `TwoCharCountryCode` TEXT, `ThreeCharCountryCode` TEXT, `CallingCodes` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InterestLevelModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ClasificacionProspectoID` INTEGER NOT NULL, `Nombre` TEXT)");
        // Unlike CanalID, CountryID and the other catalogue ids, CatalogoSectorID is declared
        // without NOT NULL, so rows with a null id are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogoSector` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CatalogoSectorID` INTEGER, `Nombre` TEXT)");
        // Room's bookkeeping table lives outside the entity list. dropAllTables and clearAllTables
        // leave it alone, so the stored identity survives those operations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on a fixed id keeps exactly one row, even if table creation runs
        // again. The hash written here is what RoomOpenHelper reads back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b3e1bec32f901585b3b8c2113d36d80')");
      }

      // Drops only the eleven entity tables, leaving room_master_table in place. Registered
      // callbacks hear onDestructiveMigration after the tables are already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CreateTag`");
        _db.execSQL("DROP TABLE IF EXISTS `TagColor`");
        _db.execSQL("DROP TABLE IF EXISTS `CompanyBranchModel`");
        _db.execSQL("DROP TABLE IF EXISTS `CompanyNameModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactDepartmentModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivitiesResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Canal`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `InterestLevelModel`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogoSector`");
        // mCallbacks comes from the RoomDatabase base class and is null when no callbacks were
        // registered. The loop caches the size and indexes the list directly instead of creating
        // an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards to registered callbacks once the tables exist, so a callback can seed rows into
      // freshly created tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is stored first and change tracking is set up on this same connection before any
      // callback runs. That way a callback that writes through the database already triggers
      // observer notifications.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps touch the tables. It removes any full-text-search sync
      // triggers Room installed, so migrations can alter tables freely.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: nothing needs restoring after a migration for these tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the live database. Tables are checked in a fixed order, and the first mismatch ends the
      // check with a failure result carrying both descriptions. RoomOpenHelper uses this result to
      // confirm the schema after migrations, and a failure there stops the database from opening
      // with this message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 7 equals the CreateTag column count. Entries are keyed by name, so
        // insertion order does not matter, but each column's type, notNull flag and primary key
        // position must match exactly.
        final HashMap<String, TableInfo.Column> _columnsCreateTag = new HashMap<String, TableInfo.Column>(7);
        // Arguments are name, declared type, notNull, position in the primary key (1 for the
        // single key column, 0 otherwise), default value (none here) and where the definition came
        // from.
        _columnsCreateTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("tagID", new TableInfo.Column("tagID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("tagValue", new TableInfo.Column("tagValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("colorID", new TableInfo.Column("colorID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("prospectoID", new TableInfo.Column("prospectoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateTag.put("colorValue", new TableInfo.Column("colorValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because createAllTables declares no foreign keys or indices. Adding
        // an index there without adding it here makes the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreateTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreateTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreateTag = new TableInfo("CreateTag", _columnsCreateTag, _foreignKeysCreateTag, _indicesCreateTag);
        // read inspects the table as it exists on disk. A missing table yields an info with no
        // columns, so the comparison below fails rather than throwing.
        final TableInfo _existingCreateTag = TableInfo.read(_db, "CreateTag");
        // Returning at the first mismatch means later tables are not inspected, so only one
        // problem is reported per validation.
        if (! _infoCreateTag.equals(_existingCreateTag)) {
          // The message names the table and its entity class, then prints both descriptions so a
          // developer can diff them.
          return new RoomOpenHelper.ValidationResult(false, "CreateTag(com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag).\n"
                  + " Expected:\n" + _infoCreateTag + "\n"
                  + " Found:\n" + _existingCreateTag);
        }
        // Capacity 3 matches the three TagColor columns created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTagColor = new HashMap<String, TableInfo.Column>(3);
        _columnsTagColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagColor.put("TCL_ID", new TableInfo.Column("TCL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagColor.put("TCL_COLOR", new TableInfo.Column("TCL_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagColor = new TableInfo("TagColor", _columnsTagColor, _foreignKeysTagColor, _indicesTagColor);
        final TableInfo _existingTagColor = TableInfo.read(_db, "TagColor");
        if (! _infoTagColor.equals(_existingTagColor)) {
          return new RoomOpenHelper.ValidationResult(false, "TagColor(com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor).\n"
                  + " Expected:\n" + _infoTagColor + "\n"
                  + " Found:\n" + _existingTagColor);
        }
        // The eleven entries include localid as the key column with position 1; a column named id
        // here would not match this table.
        final HashMap<String, TableInfo.Column> _columnsCompanyBranchModel = new HashMap<String, TableInfo.Column>(11);
        _columnsCompanyBranchModel.put("localid", new TableInfo.Column("localid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("SucursalID", new TableInfo.Column("SucursalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER NOT NULL in the CREATE statement is why notNull is true for DEFAULT_BRANCH and
        // the other three integer columns of this table.
        _columnsCompanyBranchModel.put("DEFAULT_BRANCH", new TableInfo.Column("DEFAULT_BRANCH", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("Deleted", new TableInfo.Column("Deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("CompanyID", new TableInfo.Column("CompanyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("SUC_CREATED", new TableInfo.Column("SUC_CREATED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("SUC_CREATED_BY", new TableInfo.Column("SUC_CREATED_BY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("SUC_UPDATED", new TableInfo.Column("SUC_UPDATED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyBranchModel.put("SUC_UPDATED_BY", new TableInfo.Column("SUC_UPDATED_BY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyBranchModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyBranchModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyBranchModel = new TableInfo("CompanyBranchModel", _columnsCompanyBranchModel, _foreignKeysCompanyBranchModel, _indicesCompanyBranchModel);
        final TableInfo _existingCompanyBranchModel = TableInfo.read(_db, "CompanyBranchModel");
        if (! _infoCompanyBranchModel.equals(_existingCompanyBranchModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CompanyBranchModel(com.lanvivan.crm_android.Models.User.CompanyBranchModel).\n"
                  + " Expected:\n" + _infoCompanyBranchModel + "\n"
                  + " Found:\n" + _existingCompanyBranchModel);
        }
        // CompanyNameModel's ProspectoID is TEXT here, matching the CREATE statement. The
        // same-named column in ContactoModel is also TEXT, while ids in several other tables are
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCompanyNameModel = new HashMap<String, TableInfo.Column>(3);
        _columnsCompanyNameModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyNameModel.put("ProspectoID", new TableInfo.Column("ProspectoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyNameModel.put("RazonSocial", new TableInfo.Column("RazonSocial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyNameModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyNameModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyNameModel = new TableInfo("CompanyNameModel", _columnsCompanyNameModel, _foreignKeysCompanyNameModel, _indicesCompanyNameModel);
        final TableInfo _existingCompanyNameModel = TableInfo.read(_db, "CompanyNameModel");
        if (! _infoCompanyNameModel.equals(_existingCompanyNameModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CompanyNameModel(com.lanvivan.crm_android.Models.Prospects.CompanyNameModel).\n"
                  + " Expected:\n" + _infoCompanyNameModel + "\n"
                  + " Found:\n" + _existingCompanyNameModel);
        }
        // DepartamentoID is notNull true here because the CREATE statement declares it INTEGER NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsContactDepartmentModel = new HashMap<String, TableInfo.Column>(3);
        _columnsContactDepartmentModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDepartmentModel.put("DepartamentoID", new TableInfo.Column("DepartamentoID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDepartmentModel.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactDepartmentModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactDepartmentModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactDepartmentModel = new TableInfo("ContactDepartmentModel", _columnsContactDepartmentModel, _foreignKeysContactDepartmentModel, _indicesContactDepartmentModel);
        final TableInfo _existingContactDepartmentModel = TableInfo.read(_db, "ContactDepartmentModel");
        if (! _infoContactDepartmentModel.equals(_existingContactDepartmentModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactDepartmentModel(com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel).\n"
                  + " Expected:\n" + _infoContactDepartmentModel + "\n"
                  + " Found:\n" + _existingContactDepartmentModel);
        }
        // Capacity 30 equals the column count of the ContactoModel CREATE statement. Adding a
        // column means updating the statement, this map and the capacity hint together.
        final HashMap<String, TableInfo.Column> _columnsContactoModel = new HashMap<String, TableInfo.Column>(30);
        _columnsContactoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("ContactoID", new TableInfo.Column("ContactoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Apellidos", new TableInfo.Column("Apellidos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Correo", new TableInfo.Column("Correo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Telefono", new TableInfo.Column("Telefono", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Intereses", new TableInfo.Column("Intereses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("DepartamentoID", new TableInfo.Column("DepartamentoID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("CompanyID", new TableInfo.Column("CompanyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("InformacionAdicional", new TableInfo.Column("InformacionAdicional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("Cargo", new TableInfo.Column("Cargo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("TelefonoCelular", new TableInfo.Column("TelefonoCelular", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("TipoCelularID", new TableInfo.Column("TipoCelularID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("CountryCallingCodeID", new TableInfo.Column("CountryCallingCodeID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("PhoneCallingCodeID", new TableInfo.Column("PhoneCallingCodeID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("CallingCode", new TableInfo.Column("CallingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("FechaCreacion", new TableInfo.Column("FechaCreacion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("ProspectoID", new TableInfo.Column("ProspectoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("NumeroCotizaciones", new TableInfo.Column("NumeroCotizaciones", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("executiveCompany", new TableInfo.Column("executiveCompany", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncState is INTEGER NOT NULL, so it is marked notNull here, as in the CREATE statement.
        _columnsContactoModel.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The prefixed columns from here down are notNull false, matching their nullable
        // declarations in createAllTables.
        _columnsContactoModel.put("tipo_celular_tipo_celular_id", new TableInfo.Column("tipo_celular_tipo_celular_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("tipo_celular_nombre", new TableInfo.Column("tipo_celular_nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("departamento_departamento_id", new TableInfo.Column("departamento_departamento_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("departamento_nombre", new TableInfo.Column("departamento_nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("prospecto_prospecto_id", new TableInfo.Column("prospecto_prospecto_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("prospecto_nombre", new TableInfo.Column("prospecto_nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("prospecto_apellido", new TableInfo.Column("prospecto_apellido", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactoModel.put("RazonSocial", new TableInfo.Column("RazonSocial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TipoPersona is the only nullable INTEGER among this table's non-prefixed columns; every
        // other non-prefixed integer is NOT NULL.
        _columnsContactoModel.put("TipoPersona", new TableInfo.Column("TipoPersona", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactoModel = new TableInfo("ContactoModel", _columnsContactoModel, _foreignKeysContactoModel, _indicesContactoModel);
        final TableInfo _existingContactoModel = TableInfo.read(_db, "ContactoModel");
        if (! _infoContactoModel.equals(_existingContactoModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactoModel(com.lanvivan.crm_android.Models.Contacto.ContactoModel).\n"
                  + " Expected:\n" + _infoContactoModel + "\n"
                  + " Found:\n" + _existingContactoModel);
        }
        // Habilitado and TareaID are the two non-key INTEGER NOT NULL columns of
        // ActivitiesResponse.
        final HashMap<String, TableInfo.Column> _columnsActivitiesResponse = new HashMap<String, TableInfo.Column>(7);
        _columnsActivitiesResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("TareaID", new TableInfo.Column("TareaID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("Descripcion", new TableInfo.Column("Descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("Icono", new TableInfo.Column("Icono", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("CompanyID", new TableInfo.Column("CompanyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitiesResponse.put("Habilitado", new TableInfo.Column("Habilitado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivitiesResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivitiesResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivitiesResponse = new TableInfo("ActivitiesResponse", _columnsActivitiesResponse, _foreignKeysActivitiesResponse, _indicesActivitiesResponse);
        final TableInfo _existingActivitiesResponse = TableInfo.read(_db, "ActivitiesResponse");
        if (! _infoActivitiesResponse.equals(_existingActivitiesResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivitiesResponse(com.lanvivan.crm_android.Models.Activities.ActivitiesResponse).\n"
                  + " Expected:\n" + _infoActivitiesResponse + "\n"
                  + " Found:\n" + _existingActivitiesResponse);
        }
        // Canal has four columns, and only CanalID besides the key is non-nullable.
        final HashMap<String, TableInfo.Column> _columnsCanal = new HashMap<String, TableInfo.Column>(4);
        _columnsCanal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanal.put("CanalID", new TableInfo.Column("CanalID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanal.put("NombreCanal", new TableInfo.Column("NombreCanal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanal.put("Descripcion", new TableInfo.Column("Descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCanal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCanal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCanal = new TableInfo("Canal", _columnsCanal, _foreignKeysCanal, _indicesCanal);
        final TableInfo _existingCanal = TableInfo.read(_db, "Canal");
        if (! _infoCanal.equals(_existingCanal)) {
          return new RoomOpenHelper.ValidationResult(false, "Canal(com.lanvivan.crm_android.Models.Prospects.Canal).\n"
                  + " Expected:\n" + _infoCanal + "\n"
                  + " Found:\n" + _existingCanal);
        }
        // Six columns. CallingCodes is stored as a single nullable TEXT value.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(6);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("CountryID", new TableInfo.Column("CountryID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("CountryName", new TableInfo.Column("CountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("TwoCharCountryCode", new TableInfo.Column("TwoCharCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("ThreeCharCountryCode", new TableInfo.Column("ThreeCharCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("CallingCodes", new TableInfo.Column("CallingCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(com.lanvivan.crm_android.Models.Prospects.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // ClasificacionProspectoID is INTEGER NOT NULL in the CREATE statement, hence notNull
        // true.
        final HashMap<String, TableInfo.Column> _columnsInterestLevelModel = new HashMap<String, TableInfo.Column>(3);
        _columnsInterestLevelModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestLevelModel.put("ClasificacionProspectoID", new TableInfo.Column("ClasificacionProspectoID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestLevelModel.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterestLevelModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterestLevelModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterestLevelModel = new TableInfo("InterestLevelModel", _columnsInterestLevelModel, _foreignKeysInterestLevelModel, _indicesInterestLevelModel);
        final TableInfo _existingInterestLevelModel = TableInfo.read(_db, "InterestLevelModel");
        if (! _infoInterestLevelModel.equals(_existingInterestLevelModel)) {
          return new RoomOpenHelper.ValidationResult(false, "InterestLevelModel(com.lanvivan.crm_android.Models.Prospects.InterestLevelModel).\n"
                  + " Expected:\n" + _infoInterestLevelModel + "\n"
                  + " Found:\n" + _existingInterestLevelModel);
        }
        // Last table checked, so a CatalogoSector mismatch is reported only when all ten earlier
        // tables already match.
        final HashMap<String, TableInfo.Column> _columnsCatalogoSector = new HashMap<String, TableInfo.Column>(3);
        _columnsCatalogoSector.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false mirrors the CREATE statement, which leaves CatalogoSectorID nullable.
        _columnsCatalogoSector.put("CatalogoSectorID", new TableInfo.Column("CatalogoSectorID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogoSector.put("Nombre", new TableInfo.Column("Nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogoSector = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogoSector = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogoSector = new TableInfo("CatalogoSector", _columnsCatalogoSector, _foreignKeysCatalogoSector, _indicesCatalogoSector);
        final TableInfo _existingCatalogoSector = TableInfo.read(_db, "CatalogoSector");
        if (! _infoCatalogoSector.equals(_existingCatalogoSector)) {
          return new RoomOpenHelper.ValidationResult(false, "CatalogoSector(com.lanvivan.crm_android.Models.Prospects.CatalogoSector).\n"
                  + " Expected:\n" + _infoCatalogoSector + "\n"
                  + " Found:\n" + _existingCatalogoSector);
        }
        // Reached only when all eleven tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b3e1bec32f901585b3b8c2113d36d80", "6f6bef7a41b7fcf0162d04fd69d4e92d");
    // configuration.name becomes the database file name. SupportSQLiteOpenHelper treats a null
    // name as an in-memory database. Attaching _openCallback routes SQLite's create, upgrade and
    // open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room builder produces the helper. Creating it does not open the
    // file; opening happens on the first readable or writable database request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch so that observers of query results are notified when rows
  // change. A table left out of this list would change without notifying anyone.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables to map back to their owners, and no views
    // that depend on tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CreateTag","TagColor","CompanyBranchModel","CompanyNameModel","ContactDepartmentModel","ContactoModel","ActivitiesResponse","Canal","Country","InterestLevelModel","CatalogoSector");
  }

  // Removes every row from all eleven tables but keeps the tables and room_master_table. Deleting
  // rows does not reset AUTOINCREMENT counters, so if the highest CreateTag id was 57, the next
  // insert after clearing still gets 58.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed in
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deleting all tables in one transaction makes the clear all-or-nothing. No foreign keys are
    // declared, so the DELETE order does not matter.
    try {
      // Uses the RoomDatabase transaction methods rather than calling _db directly, so Room's own
      // bookkeeping around the transaction still happens.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CreateTag`");
      _db.execSQL("DELETE FROM `TagColor`");
      _db.execSQL("DELETE FROM `CompanyBranchModel`");
      _db.execSQL("DELETE FROM `CompanyNameModel`");
      _db.execSQL("DELETE FROM `ContactDepartmentModel`");
      _db.execSQL("DELETE FROM `ContactoModel`");
      _db.execSQL("DELETE FROM `ActivitiesResponse`");
      _db.execSQL("DELETE FROM `Canal`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `InterestLevelModel`");
      _db.execSQL("DELETE FROM `CatalogoSector`");
      // If any DELETE throws, this line is skipped and endTransaction in the finally block rolls
      // every deletion back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, then checkpoints and may vacuum, even after
      // a failed DELETE.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main database file. The result
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, releasing the space left by the deleted rows.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns quickly once the DAO exists. Two
  // threads that both see null then serialise on this database object, and the second re-check
  // keeps it to a single instance.
  @Override
  public CanalDAO canalDAO() {
    if (_canalDAO != null) {
      return _canalDAO;
    } else {
      // Every accessor locks on the same object, so first-time creation of different DAOs is
      // serialised too, not only repeated creation of the same one.
      synchronized(this) {
        // Re-checking inside the lock covers the case where another thread assigned the field
        // between the first check and acquiring the lock.
        if(_canalDAO == null) {
          // The DAO is handed this database instance, so each DAO belongs to exactly one database
          // object.
          _canalDAO = new DatabaseManagerCanalDAO_Impl(this);
        }
        return _canalDAO;
      }
    }
  }

  // Same pattern as canalDAO(). The cached CountryDAO stays for the life of this database object.
  @Override
  public CountryDAO countryDAO() {
    if (_countryDAO != null) {
      return _countryDAO;
    } else {
      synchronized(this) {
        if(_countryDAO == null) {
          _countryDAO = new DatabaseManagerCountryDAO_Impl(this);
        }
        return _countryDAO;
      }
    }
  }

  // Returns the single InterestLevelModelDAO for this database, creating it on the first call
  // only.
  @Override
  public InterestLevelModelDAO interestLevelModelDAO() {
    if (_interestLevelModelDAO != null) {
      return _interestLevelModelDAO;
    } else {
      synchronized(this) {
        if(_interestLevelModelDAO == null) {
          _interestLevelModelDAO = new DatabaseManagerInterestLevelModelDAO_Impl(this);
        }
        return _interestLevelModelDAO;
      }
    }
  }

  // Same lazy, single-instance creation, backed by the _catalogoSectorDAO field.
  @Override
  public CatalogoSectorDAO catalogoSectorDAO() {
    if (_catalogoSectorDAO != null) {
      return _catalogoSectorDAO;
    } else {
      synchronized(this) {
        if(_catalogoSectorDAO == null) {
          _catalogoSectorDAO = new DatabaseManagerCatalogoSectorDAO_Impl(this);
        }
        return _catalogoSectorDAO;
      }
    }
  }

  // Lazily builds and caches the DAO, with the same lock and re-check as the other accessors.
  @Override
  public ActivitiesResponseDAO activitiesResponseDAO() {
    if (_activitiesResponseDAO != null) {
      return _activitiesResponseDAO;
    } else {
      synchronized(this) {
        if(_activitiesResponseDAO == null) {
          _activitiesResponseDAO = new DatabaseManagerActivitiesResponseDAO_Impl(this);
        }
        return _activitiesResponseDAO;
      }
    }
  }

  // The return inside the synchronized block reads the field while still holding the lock, so it
  // sees the instance assigned just above or by an earlier thread.
  @Override
  public ContactoModelDAO contactoModelDAO() {
    if (_contactoModelDAO != null) {
      return _contactoModelDAO;
    } else {
      synchronized(this) {
        if(_contactoModelDAO == null) {
          _contactoModelDAO = new DatabaseManagerContactoModelDAO_Impl(this);
        }
        return _contactoModelDAO;
      }
    }
  }

  // Same double-checked creation. A later call without the lock sees the instance through the
  // volatile field.
  @Override
  public ContactDepartmentModelDAO contactDepartmentModelDAO() {
    if (_contactDepartmentModelDAO != null) {
      return _contactDepartmentModelDAO;
    } else {
      synchronized(this) {
        if(_contactDepartmentModelDAO == null) {
          _contactDepartmentModelDAO = new DatabaseManagerContactDepartmentModelDAO_Impl(this);
        }
        return _contactDepartmentModelDAO;
      }
    }
  }

  // Single cached instance, created under this database object's monitor.
  @Override
  public CompanyNameModelDAO companyNameModelDAO() {
    if (_companyNameModelDAO != null) {
      return _companyNameModelDAO;
    } else {
      synchronized(this) {
        if(_companyNameModelDAO == null) {
          _companyNameModelDAO = new DatabaseManagerCompanyNameModelDAO_Impl(this);
        }
        return _companyNameModelDAO;
      }
    }
  }

  // Capitalised accessor name kept as declared in DatabaseManager; callers must spell it this way.
  // The behaviour matches the lowercase accessors.
  @Override
  public CompanyBranchModelDAO CompanyBranchModelDAO() {
    if (_companyBranchModelDAO != null) {
      return _companyBranchModelDAO;
    } else {
      synchronized(this) {
        if(_companyBranchModelDAO == null) {
          _companyBranchModelDAO = new DatabaseManagerCompanyBranchModelDAO_Impl(this);
        }
        return _companyBranchModelDAO;
      }
    }
  }

  // Same capitalised naming as CompanyBranchModelDAO(). It lazily creates the DAO behind
  // _tagColorDAO exactly once.
  @Override
  public TagColorDAO TagColorDAO() {
    if (_tagColorDAO != null) {
      return _tagColorDAO;
    } else {
      synchronized(this) {
        if(_tagColorDAO == null) {
          _tagColorDAO = new DatabaseManagerTagColorDAO_Impl(this);
        }
        return _tagColorDAO;
      }
    }
  }

  // The last accessor follows the same pattern. Repeated calls return the instance stored in
  // _createTagDAO without taking the lock.
  @Override
  public CreateTagDAO CreateTagDAO() {
    if (_createTagDAO != null) {
      return _createTagDAO;
    } else {
      synchronized(this) {
        if(_createTagDAO == null) {
          _createTagDAO = new DatabaseManagerCreateTagDAO_Impl(this);
        }
        return _createTagDAO;
      }
    }
  }
}
