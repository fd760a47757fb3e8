/*
 * Checks under Robolectric that logging in fills each catalog table in Room with the rows the stub
 * API serves for the user's company, and that a later catalog load replaces those rows rather than
 * adding to them. tableSizes reads nine table sizes off the main thread through off, and served
 * counts the matching rows in the stub's store, so the expected and actual lists line up by
 * position. A second test deletes one sector and checks that the other sectors and the channels
 * stay.
 */
package com.lanvivan.crm_android;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lanvivan.crm_android.Manangers.DatabaseManager;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Modules.TabHub.TabHub;
import com.lanvivan.crm_android.Utilities.DataUtilities;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job K1: the catalogs land in the Room tables that the forms read. */
@RunWith(RobolectricTestRunner.class)
public class CatalogsTest {

    Device device;

    @Before
    public void start() throws Exception {
        device = new Device();
    }

    @After
    public void stop() throws InterruptedException {
        device.close();
    }

    /** Room refuses the main thread, as on a device. */
    static <T> T off(Callable<T> query) throws Exception {
        // Each call makes its own single-thread executor and blocks on get, so a failing query
        // surfaces here as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    List<Integer> tableSizes() throws Exception {
        DatabaseManager db = DatabaseManager.getAppDatabase(device.app);
        // The order is part of the contract: index 1 is sectors and index 3 is channels, which the
        // second test reads by position, and the whole list must match the order of expected in
        // the first test.
        return off(() -> Arrays.asList(db.countryDAO().getAllCountries().size(), db.catalogoSectorDAO().getAllCatalogoSector().size(),
                db.interestLevelModelDAO().getAllInterestLevelModel().size(), db.canalDAO().getAllCanal().size(),
                db.CompanyBranchModelDAO().getAllCompanyBranchModel().size(), db.contactDepartmentModelDAO().getAllContactDepartament().size(),
                db.TagColorDAO().getAllTagColor().size(), db.activitiesResponseDAO().getAllTasks().size(),
                db.companyNameModelDAO().getAllCompanyName().size()));
    }

    int served(String table, Predicate<JsonObject> rows) {
        // Counts the rows in the stub server's table that pass the filter, which is the number the
        // app should have stored.
        return (int) device.api.data().table(table).all().stream().filter(rows).count();
    }

    @Test
    public void k1LoginFillsEachCatalogOfTheUsersCompanyAndAReloadReplacesThem() throws Exception {
        device.login("admin@colegio.test", "Colegio123!");
        device.follow(TabHub.class);
        Predicate<JsonObject> all = row -> true;
        // A row without CompanyID counts for every company; otherwise only rows of company "2"
        // count, the company this test expects for the login.
        Predicate<JsonObject> company2 = row -> !row.has("CompanyID") || row.get("CompanyID").getAsString().equals("2");
        // Branches also drop rows flagged Deleted. The company-name table should hold only
        // prospects of company 2 with TipoPersona 2 and Habilitado 1.
        List<Integer> expected = Arrays.asList(served("countries", all), served("sectors", all), served("interestLevels", all),
                served("channels", company2), served("branches", company2.and(row -> !row.get("Deleted").getAsBoolean())),
                served("departments", all), served("tagColors", all), served("tasks", company2),
                served("prospects", row -> row.get("CompanyID").getAsString().equals("2") && row.get("TipoPersona").getAsInt() == 2
                        && row.get("Habilitado").getAsInt() == 1));
        device.waitUntil(() -> {
            try {
                return tableSizes().equals(expected);
            } catch (Exception e) {
                return false;
            }
        });

        DataUtilities.getCatalogs(device.app);
        // The count of 2 covers the login's OnlyMoral load and this reload's, so the reload has
        // started writing; the sleep then leaves it time to finish.
        device.waitUntil(() -> device.api.calls().stream().filter(c -> c.path.endsWith("GetProspects") && c.query.containsKey("OnlyMoral")).count() == 2);
        Thread.sleep(300);
        // Equal sizes after the reload show replacement: appended rows would double each count.
        assertEquals(expected, tableSizes());
    }

    @Test
    public void k1DeletingOneSectorLeavesTheOtherSectorsAndTheChannels() throws Exception {
        device.login("admin@colegio.test", "Colegio123!");
        device.follow(TabHub.class);
        DatabaseManager db = DatabaseManager.getAppDatabase(device.app);
        int channels = served("channels", row -> !row.has("CompanyID") || row.get("CompanyID").getAsString().equals("2"));
        device.waitUntil(() -> {
            try {
                // Waits for both sectors and channels to be loaded so the deletion below works on
                // full tables.
                return tableSizes().get(1) == served("sectors", row -> true) && tableSizes().get(3) == channels;
            } catch (Exception e) {
                return false;
            }
        });
        CatalogoSector first = off(() -> db.catalogoSectorDAO().getAllCatalogoSector()).get(0);
        off(() -> {
            db.catalogoSectorDAO().deleteCatalogoSector(first);
            return null;
        });
        // Exactly one row fewer, so the delete removed only the chosen sector.
        assertEquals(served("sectors", row -> true) - 1, (int) tableSizes().get(1));
        assertEquals(null, off(() -> db.catalogoSectorDAO().getCatalogoSectorById(first.getCatalogoSectorID())));
        // The channel count is unchanged, so deleting through the sector DAO does not touch the
        // channels table.
        assertEquals(channels, (int) tableSizes().get(3));
    }
}
