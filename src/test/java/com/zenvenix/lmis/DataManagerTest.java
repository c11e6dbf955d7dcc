/*
 * Exercises DataManager over the app's ORMLite database. It covers lookup by id, case- and
 * space-insensitive name search on job offers, emptying a table, and the helper's upgrade. Each
 * test relies on a fresh database, so the first row created gets id 1.
 */
package com.zenvenix.lmis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.database.DatabaseHelper;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.entities.JobDetail;
import com.zenvenix.lmis.entities.JobOffer;
import com.zenvenix.lmis.entities.News;

import org.junit.Test;

public class DataManagerTest extends Screens {

    @Test
    public void getJobIsNullForAMissingId() {
        DataManager dataManager = new DataManager(context);
        JobDetail job = new JobDetail();
        job.setJobName("Driver");
        dataManager.createJobDetail(job);
        // Id 1 is the row just created and id 2 was never inserted, so getJob gives null for it
        // instead of throwing.
        assertEquals("Driver", dataManager.getJob(1).getJobName());
        assertNull(dataManager.getJob(2));
    }

    @Test
    public void jobOffersMatchLowerCasedTrimmedTextAndTakeQuotesSafely() {
        DataManager dataManager = new DataManager(context);
        for (String name : new String[] {"nurse", "night nurse", "driver's mate"}) {
            JobOffer offer = new JobOffer();
            offer.setName(name);
            dataManager.createJobOffer(offer);
        }
        // The query is trimmed and lower-cased to "nurse". That text is contained in "nurse" and
        // "night nurse" but not in "driver's mate", which gives 2.
        assertEquals(2, dataManager.getAllJobOfferByName("  NURSE ").size());
        assertEquals("driver's mate", dataManager.getAllJobOfferByName("Driver's").get(0).getName());
        // A text made of quotes and an OR clause matches no name, so quotes in the query are taken
        // as literal characters.
        assertEquals(0, dataManager.getAllJobOfferByName("' OR '1'='1").size());
    }

    @Test
    public void cleanEmptiesTheTableAndLeavesItUsable() {
        DataManager dataManager = new DataManager(context);
        dataManager.createNews(new News());
        assertTrue(dataManager.cleanNews());
        assertTrue(dataManager.getAllNews().isEmpty());
        // The insert after cleanNews shows that the table still exists and only its rows were
        // removed.
        dataManager.createNews(new News());
        assertEquals(1, dataManager.getAllNews().size());
    }

    @Test
    public void onUpgradeRecreatesTheTablesEmpty() {
        DataManager dataManager = new DataManager(context);
        dataManager.createJob(new Job());
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // Calls the upgrade from version 1 to 2 directly. The row created before it is gone
        // afterwards and a new insert succeeds, so the tables come back empty. releaseHelper
        // balances the getHelper above.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        OpenHelperManager.releaseHelper();
        assertTrue(dataManager.getAllJob().isEmpty());
        dataManager.createJob(new Job());
        assertEquals(1, dataManager.getAllJob().size());
    }
}
