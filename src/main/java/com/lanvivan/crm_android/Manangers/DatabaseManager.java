/*
 * Defines the app's single Room database at schema version 3, covering eleven entity tables, with
 * one DAO interface per table through which callers read and write rows. Callers get the shared
 * instance from getAppDatabase, which builds it once from the application context and registers
 * the two schema migrations. They then call an accessor such as countryDAO() and run that DAO's
 * queries. The static field db is the only mutable shared state, and destroyInstance clears it.
 * Ten of the DAOs insert with REPLACE, so writing a row whose key already exists overwrites it,
 * while ActivitiesResponseDAO aborts on such a conflict.
 */
package com.lanvivan.crm_android.Manangers;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.CompanyNameModel;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;

import java.util.List;

/**
 * Raise the version whenever an entity's table layout changes, and register a Migration for each
 * step from an older version in getAppDatabase. Room checks the migrated schema against these
 * entity classes and fails on any mismatch. Here a version 1 file reaches 3 through MIGRATION_1_2
 * and then MIGRATION_2_3.
 */
@Database(entities = {
    TagColor.class,
    CreateTag.class,
    CompanyBranchModel.class,
    CompanyNameModel.class,
    ContactoModel.class,
    ContactDepartmentModel.class,
    ActivitiesResponse.class,
    Canal.class,
    CatalogoSector.class,
    Country.class,
    InterestLevelModel.class
}, version = 3)

public abstract class DatabaseManager extends RoomDatabase {

    // Lazily created shared instance, written only by getAppDatabase and destroyInstance.
    private static DatabaseManager db;

    // Synchronized so two threads calling at once cannot both see null and build two databases
    // over the same file. The application context is passed so the instance does not keep an
    // activity alive. Room runs the registered migrations when it opens a file stored at an older
    // version.
    public static synchronized DatabaseManager getAppDatabase(Context context) {
        if (db == null) {
            db = Room.databaseBuilder(
                    context.getApplicationContext(),
                    DatabaseManager.class,
                    "crm-android-database"
            ).addMigrations(MIGRATION_1_2, MIGRATION_2_3)
             .build();
        }
        return db;
    }

    // Clears only the cached reference, so the next getAppDatabase call builds a new instance.
    public static void destroyInstance() {
        db = null;
    }

    // Room supplies the body of each abstract accessor below, returning the DAO for one entity
    // table.
    public abstract TagColorDAO TagColorDAO();

    public abstract CreateTagDAO CreateTagDAO();

    public abstract CompanyBranchModelDAO CompanyBranchModelDAO();

    public abstract CompanyNameModelDAO companyNameModelDAO();

    public abstract ContactoModelDAO contactoModelDAO();

    public abstract ContactDepartmentModelDAO contactDepartmentModelDAO();

    public abstract ActivitiesResponseDAO activitiesResponseDAO();

    public abstract CanalDAO canalDAO();

    public abstract CatalogoSectorDAO catalogoSectorDAO();

    public abstract CountryDAO countryDAO();

    public abstract InterestLevelModelDAO interestLevelModelDAO();

    // Migration from 1 to 2 (recreating the CompanyBranchModel table)
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Drops CompanyBranchModel and recreates it empty, so branch rows stored under version 1
        // are gone after the upgrade. The column names, types and NOT NULL flags must match what
        // Room derives from CompanyBranchModel, or the post-migration schema check fails.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS CompanyBranchModel");
            database.execSQL("CREATE TABLE CompanyBranchModel (localid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "SucursalID TEXT," +
                    "Nombre TEXT," +
                    "Description TEXT," +
                    "DEFAULT_BRANCH INTEGER NOT NULL," +
                    "Deleted INTEGER NOT NULL, " +
                    "CompanyID TEXT," +
                    "SUC_CREATED TEXT," +
                    "SUC_CREATED_BY INTEGER NOT NULL," +
                    "SUC_UPDATED TEXT," +
                    "SUC_UPDATED_BY INTEGER NOT NULL)");
        }
    };

    // Migration from 2 to 3 (recreating the TagColor and CreateTag tables)
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // Recreates both tag tables empty, discarding their version 2 rows. Each table gets an
        // autoincrementing id primary key, and the remaining columns must match the TagColor and
        // CreateTag entities for Room's schema check to pass.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS TagColor");
            database.execSQL("DROP TABLE IF EXISTS CreateTag");
            database.execSQL("CREATE TABLE TagColor (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "TCL_ID TEXT," +
                    "TCL_COLOR TEXT)");
            database.execSQL("CREATE TABLE CreateTag (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "tagID TEXT," +
                    "tagName TEXT," +
                    "tagValue TEXT," +
                    "colorID TEXT," +
                    "prospectoID TEXT," +
                    "colorValue TEXT)");
        }
    };

    // MARK: - Country DAO
    @Dao
    public interface CountryDAO {
        /**
         * With REPLACE, if a row with the same primary key or another unique key exists, SQLite
         * deletes it and inserts this one, so the call overwrites instead of failing. The same
         * rule holds for every REPLACE insert below.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCountry(Country country);
        
        /**
         * With REPLACE, two list entries that share a key leave only the later one stored; for
         * example, [A with id 1, B with id 1] ends with B.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCountries(List<Country> countries);
        
        @Update
        void updateCountry(Country country);
        
        @Delete
        void deleteCountry(Country country);
        
        @Query("SELECT * FROM Country")
        List<Country> getAllCountries();
        
        /**
         * Returns null when no row has that PaisID.
         */
        @Query("SELECT * FROM Country WHERE PaisID = :paisID")
        Country getCountryById(int paisID);
        
        /**
         * Returns how many rows were removed, 0 for an empty table.
         */
        @Query("DELETE FROM Country")
        int deleteAllCountry();
        
        @Query("SELECT count(*) from Country")
        int countCountries();
    }
    
    // MARK: - CatalogoSector DAO
    @Dao
    public interface CatalogoSectorDAO {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCatalogoSector(CatalogoSector sector);
        
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCatalogoSector(List<CatalogoSector> sectors);
        
        @Update
        void updateCatalogoSector(CatalogoSector sector);
        
        @Delete
        void deleteCatalogoSector(CatalogoSector sector);
        
        @Query("SELECT * FROM CatalogoSector")
        List<CatalogoSector> getAllCatalogoSector();
        
        /**
         * Matches on SECTOR_ID and returns null when no sector has that id.
         */
        @Query("SELECT * FROM CatalogoSector WHERE SECTOR_ID = :sectorID")
        CatalogoSector getCatalogoSectorById(int sectorID);
        
        @Query("DELETE FROM CatalogoSector")
        int deleteAllCatalogoSector();
        
        @Query("SELECT count(*) from CatalogoSector")
        int countCatalogoSector();
    }
    
    // MARK: - Canal DAO
    @Dao
    public interface CanalDAO {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCanal(Canal canal);
        
        /**
         * Replaces any stored channel that shares a key with a list entry; other rows are left
         * untouched.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCanals(List<Canal> canals);
        
        @Update
        void updateCanal(Canal canal);
        
        @Delete
        void deleteCanal(Canal canal);
        
        @Query("SELECT * FROM Canal")
        List<Canal> getAllCanal();
        
        @Query("SELECT * FROM Canal WHERE CanalID = :canalID")
        Canal getCanalById(int canalID);
        
        @Query("DELETE FROM Canal")
        int deleteAllCanal();
        
        @Query("SELECT count(*) from Canal")
        int countCanals();
    }
    
    // MARK: - ActivitiesResponse DAO
    @Dao
    public interface ActivitiesResponseDAO {
        @Insert
        void insertTask(ActivitiesResponse task);

        /**
         * All tasks are inserted in one transaction, so one conflicting key throws and rolls back
         * the whole list.
         */
        @Insert
        void insertAllTasks(List<ActivitiesResponse> tasks);

        @Update
        void updateTask(ActivitiesResponse task);

        @Delete
        void deleteTask(ActivitiesResponse task);

        @Query("SELECT * FROM ActivitiesResponse")
        List<ActivitiesResponse> getAllTasks();
        
        /**
         * Looks up by TareaID, not by the id primary key. When several rows share a TareaID, the
         * first row the cursor returns is used, and the result is null when none match.
         */
        @Query("SELECT * FROM ActivitiesResponse where TareaID = :id")
        ActivitiesResponse getTaskById(int id);

        @Query("DELETE FROM ActivitiesResponse")
        int deleteAllTasks();

        @Query("SELECT COUNT(*) from ActivitiesResponse")
        int countTasks();
    }

    // MARK: - ContactoModel DAO
    @Dao
    public interface ContactoModelDAO {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertContact(ContactoModel contact);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllContacts(List<ContactoModel> contacts);

        @Update
        void updateContact(ContactoModel contact);

        @Delete
        void deleteContact(ContactoModel contactoModel);

        /**
         * PROSPECTOID and prospectoID in these queries name the same column, because SQLite
         * identifiers ignore case.
         */
        @Query("SELECT * FROM ContactoModel where PROSPECTOID = :prospectoID")
        List<ContactoModel> getAllContacts(String prospectoID);
        
        @Query("SELECT * FROM ContactoModel where PROSPECTOID = :prospectoID AND synced = 1")
        List<ContactoModel> getAllSycedContacts(String prospectoID);

        /**
         * Selects a prospect's contacts whose local_id is NULL, without looking at synced.
         */
        @Query("SELECT * FROM ContactoModel where PROSPECTOID = :prospectoID AND local_id IS NULL")
        List<ContactoModel> getAllUnsycnContacts(String prospectoID);

        @Query("UPDATE ContactoModel SET synced = 1")
        void updateAllContacts(List<ContactoModel> contacto);

        /**
         * Returns one contact for the prospect, namely whichever matching row comes first, or null
         * when there is none.
         */
        @Query("SELECT * FROM ContactoModel WHERE prospectoID = :prospectoID")
        ContactoModel getContactByProspect(String prospectoID);

        @Query("SELECT * FROM ContactoModel WHERE contact_id = :contactoID AND prospectoID = :prospectoID")
        ContactoModel getContactByContactID(String contactoID, String prospectoID);
        
        @Query("SELECT * FROM ContactoModel WHERE contact_id = :contactoID AND prospectoID = :prospectoID AND fisic_contact = :fisicContactID")
        ContactoModel getFisicContactByContactID(String contactoID, String prospectoID, String fisicContactID);

        /**
         * LIKE matches patterns, so the caller must put any % or _ wildcards into contactoID.
         * Without them, the whole value must match, ignoring ASCII case.
         */
        @Query("SELECT * FROM ContactoModel where contact_id LIKE :contactoID AND prospectoID = :prospectoID")
        List<ContactoModel> getContactsByLikeness(String contactoID, String prospectoID);
        
        /**
         * Deletes each listed contact by its primary key.
         */
        @Delete
        void deleteSelectedContacts(List<ContactoModel> contactID);
        
        /**
         * GROUP BY yields each distinct company name once, and all NULL names collapse into a
         * single null entry.
         */
        @Query("SELECT nombre_empresa FROM ContactoModel GROUP BY nombre_empresa")
        List<String> getCompanyNames();

        @Query("DELETE FROM ContactoModel")
        int deleteAllContacts();
        
        /**
         * Keeps every row whose synced value is not 1 or is NULL, and returns the number deleted.
         */
        @Query("DELETE FROM ContactoModel where synced = 1")
        int deleteAllSycedContacts();

        @Query("SELECT count(*) from ContactoModel")
        int countContact();
    }

    // MARK: - ContactDepartmentModel DAO
    @Dao
    public interface ContactDepartmentModelDAO {
        /**
         * Overwrites a stored department that has the same key.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertContactDepartament(ContactDepartmentModel contact);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllContactDepartament(List<ContactDepartmentModel> contacts);

        @Update
        void updateContactDepartament(ContactDepartmentModel contact);

        @Delete
        void deleteContactDepartament(ContactDepartmentModel contactoModel);

        @Query("SELECT * FROM ContactDepartmentModel")
        List<ContactDepartmentModel> getAllContactDepartament();
        
        /**
         * Returns null when no department has that ID.
         */
        @Query("SELECT * FROM ContactDepartmentModel where ID = :id")
        ContactDepartmentModel getContactDepartamentById(int id);

        @Query("DELETE FROM ContactDepartmentModel")
        int deleteAllContactDepartament();

        @Query("SELECT count(*) from ContactDepartmentModel")
        int countContactDepartament();
    }

    // MARK: - CompanyNameModel DAO
    @Dao
    public interface CompanyNameModelDAO {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCompanyNameModel(CompanyNameModel contact);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCompanyNameModel(List<CompanyNameModel> contacts);

        @Update
        void updateCompanyNameModel(CompanyNameModel contact);

        @Delete
        void deleteCompanyNameModel(CompanyNameModel contactoModel);

        @Query("SELECT * FROM CompanyNameModel")
        List<CompanyNameModel> getAllCompanyName();

        /**
         * Returns the name column once per row, so duplicates are kept, unlike the grouped
         * getCompanyNames in ContactoModelDAO.
         */
        @Query("SELECT name FROM CompanyNameModel")
        List<String> getAllCompanyNameStrings();

        @Query("DELETE FROM CompanyNameModel")
        int deleteAllCompanyNameModel();

        @Query("SELECT count(*) from CompanyNameModel")
        int countCompanyNameModel();
    }

    // MARK: - CompanyBranchModel DAO
    @Dao
    public interface CompanyBranchModelDAO {
        /**
         * Overwrites a stored branch that has the same key, which here is the localid primary key
         * created by MIGRATION_1_2.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCompanyBranchModel(CompanyBranchModel contact);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCompanyBranchModel(List<CompanyBranchModel> contacts);

        @Update
        void updateCompanyBranchModel(CompanyBranchModel contact);

        @Delete
        void deleteCompanyBranchModel(CompanyBranchModel contact);

        @Query("SELECT * FROM CompanyBranchModel")
        List<CompanyBranchModel> getAllCompanyBranchModel();

        /**
         * SucursalID is a TEXT column, so the id is compared as a string; the result is null when
         * no branch matches.
         */
        @Query("SELECT * FROM CompanyBranchModel WHERE SucursalID = :id")
        CompanyBranchModel getCompanyBranchModelById(String id);

        @Query("DELETE FROM CompanyBranchModel")
        int deleteAllCompanyBranchModel();

        @Query("SELECT count(*) from CompanyBranchModel")
        int countCompanyBranchModel();
    }

    @Dao
    public interface TagColorDAO {
        /**
         * Overwrites a stored color that has the same key.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertTagColor(TagColor color);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllTagColor(List<TagColor> colors);

        @Update
        void updateTagColor(TagColor color);

        @Delete
        void deleteTagColor(TagColor color);

        @Query("SELECT * FROM TagColor")
        List<TagColor> getAllTagColor();

        /**
         * Returns the number of colors removed.
         */
        @Query("DELETE FROM TagColor")
        int deleteAllTagColors();

        @Query("SELECT count(*) from TagColor")
        int countTagColor();
    }

    @Dao
    public interface CreateTagDAO {
        /**
         * Overwrites a stored tag that has the same key.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCreateTag(CreateTag tag);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllCreateTag(List<CreateTag> tags);
        
        @Update
        void updateCreateTag(CreateTag tag);
        
        @Delete
        void deleteCreateTag(CreateTag tag);

        @Query("SELECT * FROM CreateTag")
        List<CreateTag> getAllCreateTag();
        
        /**
         * Returns distinct tag names with no prospect filter, so a name used on several prospects
         * appears once.
         */
        @Query("SELECT tagName FROM CreateTag GROUP BY tagName")
        List<String> getAllCreateTagNames();

        @Query("DELETE FROM CreateTag")
        int deleteAllCreateTag();

        @Query("SELECT count(*) from CreateTag")
        int countCreateTag();
    }
    
    @Dao
    public interface InterestLevelModelDAO {
        /**
         * Overwrites a stored level that has the same key.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertInterestLevelModel(InterestLevelModel level);
        
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllInterestLevelModel(List<InterestLevelModel> levels);
        
        @Update
        void updateInterestLevelModel(InterestLevelModel level);
        
        @Delete
        void deleteInterestLevelModel(InterestLevelModel level);

        @Query("SELECT * FROM InterestLevelModel")
        List<InterestLevelModel> getAllInterestLevelModel();
        
        /**
         * Returns null when no level has that NIVEL_INTERES_ID.
         */
        @Query("SELECT * FROM InterestLevelModel WHERE NIVEL_INTERES_ID = :id")
        InterestLevelModel getInterestLevelModelById(int id);

        @Query("DELETE FROM InterestLevelModel")
        int deleteAllInterestLevelModel();

        @Query("SELECT count(*) from InterestLevelModel")
        int countInterestLevelModel();
    }
}
