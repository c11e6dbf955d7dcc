/*
 * Creates and maintains the SQLite file "lmis.db" through OrmLite, with one table for each of nine
 * entity classes, and hands out one cached DAO per entity. The platform calls onCreate when the
 * file does not exist yet and onUpgrade when the stored version is lower than DATABASE_VERSION.
 * onUpgrade drops all nine tables and rebuilds them through onCreate, so every stored row is lost.
 * The reset methods do the same drop and create for a single table while the database is open. The
 * DAO getters fill their fields on first use and close clears them, so a getter called after close
 * fetches a fresh DAO.
 */
package com.zenvenix.lmis.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenvenix.lmis.entities.Division;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.entities.JobDetail;
import com.zenvenix.lmis.entities.JobOffer;
import com.zenvenix.lmis.entities.Korea;
import com.zenvenix.lmis.entities.News;
import com.zenvenix.lmis.entities.Program;
import com.zenvenix.lmis.entities.TopJob;
import com.zenvenix.lmis.entities.TopJobByAimag;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "lmis.db";

    /**
     * Raising this number makes the platform run onUpgrade the next time an existing file is
     * opened, and that wipes all nine tables.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Filled lazily by getNewsDao and set back to null by close. The eight DAO fields below follow
     * the same pattern, each with its own getter.
     */
    private Dao<News, Integer> newsDAO = null;

    private Dao<Program, Integer> programDAO = null;

    private Dao<Job, Integer> jobDAO = null;

    private Dao<JobDetail, Integer> jobDetailDAO = null;

    private Dao<Division, Integer> divisionDAO = null;

    private Dao<Korea, Integer> koreaDAO = null;

    private Dao<TopJob, Integer> topJobDAO = null;

    private Dao<TopJobByAimag, Integer> topJobByAimagDAO = null;

    private Dao<JobOffer, Integer> jobOfferDAO = null;

    /**
     * The null cursor factory leaves the platform's default cursors in use.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * A table that fails to create turns into a RuntimeException, so opening the database fails
     * instead of carrying on with part of the schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db,
            ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, News.class);
            TableUtils.createTable(connectionSource, Program.class);
            TableUtils.createTable(connectionSource, Job.class);
            TableUtils.createTable(connectionSource, JobDetail.class);
            TableUtils.createTable(connectionSource, Division.class);
            TableUtils.createTable(connectionSource, Korea.class);
            TableUtils.createTable(connectionSource, TopJob.class);
            TableUtils.createTable(connectionSource, TopJobByAimag.class);
            TableUtils.createTable(connectionSource, JobOffer.class);

        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The version numbers are never read, so every upgrade path does the same full drop and
     * rebuild. The true argument makes each drop ignore errors such as a missing table, so a table
     * that was never created does not stop the rest.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            TableUtils.dropTable(connectionSource, News.class, true);
            TableUtils.dropTable(connectionSource, Program.class, true);
            TableUtils.dropTable(connectionSource, Job.class, true);
            TableUtils.dropTable(connectionSource, JobDetail.class, true);
            TableUtils.dropTable(connectionSource, Division.class, true);
            TableUtils.dropTable(connectionSource, Korea.class, true);
            TableUtils.dropTable(connectionSource, TopJob.class, true);
            TableUtils.dropTable(connectionSource, TopJobByAimag.class, true);
            TableUtils.dropTable(connectionSource, JobOffer.class, true);
            // Every class that onCreate creates must be dropped above first. A table left in place
            // would make createTable fail on it, and onCreate would then throw.
            onCreate(db, connectionSource);
        } catch (java.sql.SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Empties the News table by dropping and recreating it through the helper's inherited
     * connection source, and returns false if either step throws. A false result can mean the drop
     * ran but the create did not, so the table may be absent until a later reset or a fresh
     * database.
     */
    public boolean resetNews() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, News.class, true);
            TableUtils.createTable(connectionSource, News.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }
    /**
     * Does the same drop and create as resetNews, applied to the Program table. The seven reset
     * methods after it differ only in the entity class.
     */
    public boolean resetProgram(){
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, Program.class, true);
            TableUtils.createTable(connectionSource, Program.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetJob() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, Job.class, true);
            TableUtils.createTable(connectionSource, Job.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetJobDetail() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, JobDetail.class, true);
            TableUtils.createTable(connectionSource, JobDetail.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetDivision() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, Division.class, true);
            TableUtils.createTable(connectionSource, Division.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetKorea() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, Korea.class, true);
            TableUtils.createTable(connectionSource, Korea.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetTopJob() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, TopJob.class, true);
            TableUtils.createTable(connectionSource, TopJob.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetTopJobByAimag() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, TopJobByAimag.class, true);
            TableUtils.createTable(connectionSource, TopJobByAimag.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    public boolean resetJobOffer() {
        boolean result = true;
        try {
            TableUtils.dropTable(connectionSource, JobOffer.class, true);
            TableUtils.createTable(connectionSource, JobOffer.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop database", e);
            result = false;
        }
        return result;
    }

    /**
     * Returns the cached DAO when there is one, and otherwise asks OrmLite's getDao for it and
     * keeps it, so later calls skip the lookup. An SQLException from getDao leaves the field null
     * and reaches the caller, and the next call tries again. The other eight getters follow the
     * same steps.
     */
    public Dao<News, Integer> getNewsDao() throws java.sql.SQLException {
        if (newsDAO == null) {
            newsDAO = getDao(News.class);
        }
        return newsDAO;
    }

    public Dao<Program, Integer> getProgramDao() throws SQLException {
        if (programDAO == null) {
            programDAO = getDao(Program.class);
        }
        return programDAO;
    }

    public Dao<Job, Integer> getJobDao() throws SQLException {
        if (jobDAO == null) {
            jobDAO = getDao(Job.class);
        }
        return jobDAO;
    }

    public Dao<JobDetail, Integer> getJobDetailDAO() throws SQLException {
        if (jobDetailDAO == null) {
            jobDetailDAO = getDao(JobDetail.class);
        }
        return jobDetailDAO;
    }

    public Dao<Division, Integer> getDivisionDAO() throws SQLException {
        if (divisionDAO == null) {
            divisionDAO = getDao(Division.class);
        }
        return divisionDAO;
    }

    public Dao<Korea, Integer> getKoreaDAO() throws SQLException {
        if (koreaDAO == null) {
            koreaDAO = getDao(Korea.class);
        }
        return koreaDAO;
    }

    public Dao<TopJob, Integer> getTopJobDAO() throws SQLException {
        if (topJobDAO == null) {
            topJobDAO = getDao(TopJob.class);
        }
        return topJobDAO;
    }

    public Dao<TopJobByAimag, Integer> getTopJobByAimagDAO() throws SQLException {
        if (topJobByAimagDAO == null) {
            topJobByAimagDAO = getDao(TopJobByAimag.class);
        }
        return topJobByAimagDAO;
    }

    public Dao<JobOffer, Integer> getJobOfferDAO() throws SQLException {
        if (jobOfferDAO == null) {
            jobOfferDAO = getDao(JobOffer.class);
        }
        return jobOfferDAO;
    }

    /**
     * The fields are cleared after the superclass closes its connection, so the getters stop
     * handing out DAOs built on the closed helper. Each getter builds its DAO again on its next
     * call.
     */
    @Override
    public void close() {
        super.close();
        newsDAO = null;
        programDAO = null;
        jobDAO = null;
        jobDetailDAO = null;
        divisionDAO = null;
        koreaDAO = null;
        topJobDAO = null;
        topJobByAimagDAO = null;
        jobOfferDAO = null;
    }
}
