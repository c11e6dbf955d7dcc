/*
 * Wraps the app's local ORMLite database behind one group of methods per entity: create inserts a
 * row, getAll and get-by-id read rows, and clean hands a table reset to the helper. Each call
 * fetches its DAO from a lazily acquired helper and stores it in a field, so callers need not open
 * anything first. Database errors are printed and swallowed: write methods return nothing, and
 * read methods return null. Callers should call clear when finished, which releases the helper; a
 * later call acquires it again.
 */
package com.zenvenix.lmis.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.zenvenix.lmis.entities.Division;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.entities.JobDetail;
import com.zenvenix.lmis.entities.JobOffer;
import com.zenvenix.lmis.entities.Korea;
import com.zenvenix.lmis.entities.News;
import com.zenvenix.lmis.entities.Program;
import com.zenvenix.lmis.entities.TopJob;
import com.zenvenix.lmis.entities.TopJobByAimag;
import com.zenvenix.lmis.utils.Constants;

import java.sql.SQLException;
import java.util.List;

public class DataManager implements Constants
{
  String TAG = DataManager.class.getName();
  
  /**
   * Null until the first database call and again after clear. getHelper and clear keep it paired
   * with a single acquisition from OpenHelperManager.
   */
  private DatabaseHelper databaseHelper = null;
  private Context context;
  
  /**
   * Each DAO field is reassigned from the helper on every call rather than reused from an earlier
   * one, so it follows the current helper after clear has dropped the old one.
   */
  private Dao<News, Integer> newsDAO;
  private Dao<Program, Integer> programDAO;
  private Dao<JobDetail, Integer> jobDetailDAO;
  private Dao<Job, Integer> jobDAO;
  private Dao<Division, Integer> divisionDAO;
  private Dao<Korea, Integer> koreaDAO;
  private Dao<TopJob, Integer> topJobDAO;
  private Dao<JobOffer, Integer> jobOfferDAO;
  private Dao<TopJobByAimag, Integer> topJobByAimagDAO;
  
  public DataManager(Context context)
  {
    // Only stores the context; no database work happens until the first data method runs.
    this.context = context;
  }
  
  private DatabaseHelper getHelper()
  {
    // OpenHelperManager counts each getHelper against releaseHelper. The null check limits this
    // instance to one acquisition, which clear gives back.
    if (databaseHelper == null)
      databaseHelper =
          OpenHelperManager.getHelper(context, DatabaseHelper.class);
    return databaseHelper;
  }
  
  /**
   * Inserts one row through the DAO. A failure is printed, and the caller gets no signal that the
   * row was not written.
   */
  public void createNews(News news)
  {
    try
    {
      newsDAO = getHelper().getNewsDao();
      newsDAO.create(news);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  /**
   * Runs an unfiltered query, so every news row is returned. The list may be empty, and it is null
   * only when a SQLException occurs.
   */
  public List<News> getAllNews()
  {
    List<News> mList = null;
    try
    {
      newsDAO = getHelper().getNewsDao();
      QueryBuilder<News, Integer> newsQb = newsDAO.queryBuilder();
      mList = newsQb.query();
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return mList;
  }
  
  public News getNews(int id)
  {
    News news;
    try
    {
      newsDAO = getHelper().getNewsDao();
      QueryBuilder<News, Integer> newsQb = newsDAO.queryBuilder();
      Where<News, Integer> where = newsQb.where();
      where.eq("id", id);
      // The where clause is attached to newsQb, so query returns only rows whose id column equals
      // the argument, and the first of them is taken.
      news = newsQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return news;
  }
  
  /**
   * Hands off to the helper's reset for the news table and returns the boolean that reset reports.
   */
  public boolean cleanNews()
  {
    return getHelper().resetNews();
  }
  
  // Program
  
  public void createProgram(Program program)
  {
    try
    {
      programDAO = getHelper().getProgramDao();
      programDAO.create(program);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public List<Program> getAllProgram()
  {
    List<Program> mList = null;
    try
    {
      programDAO = getHelper().getProgramDao();
      QueryBuilder<Program, Integer> programQb = programDAO.queryBuilder();
      mList = programQb.query();
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return mList;
  }
  
  public Program getProgram(int id)
  {
    Program program;
    try
    {
      programDAO = getHelper().getProgramDao();
      QueryBuilder<Program, Integer> programQb = programDAO.queryBuilder();
      Where<Program, Integer> where = programQb.where();
      where.eq("id", id);
      program = programQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return program;
  }
  
  public boolean cleanProgram()
  {
    return getHelper().resetProgram();
  }
  
  // Job
  
  public void createJob(Job job)
  {
    try
    {
      jobDAO = getHelper().getJobDao();
      jobDAO.create(job);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public List<Job> getAllJob()
  {
    List<Job> mList = null;
    try
    {
      jobDAO = getHelper().getJobDao();
      QueryBuilder<Job, Integer> jobQb = jobDAO.queryBuilder();
      mList = jobQb.query();
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return mList;
  }
  
  public boolean cleanJob()
  {
    return getHelper().resetJob();
  }
  
  public void createJobDetail(JobDetail job)
  {
    try
    {
      jobDetailDAO = getHelper().getJobDetailDAO();
      jobDetailDAO.create(job);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  /**
   * Reads from the job detail table through jobDetailDAO, not from the table that createJob and
   * getAllJob use.
   */
  public JobDetail getJob(int id)
  {
    JobDetail job;
    try
    {
      jobDetailDAO = getHelper().getJobDetailDAO();
      QueryBuilder<JobDetail, Integer> jobDetailQb =
          jobDetailDAO.queryBuilder();
      Where<JobDetail, Integer> where = jobDetailQb.where();
      where.eq("id", id);
      job = jobDetailQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    } catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
      return null;
    }
    return job;
  }
  
  public boolean cleanJobDetail()
  {
    return getHelper().resetJobDetail();
  }
  
  // Division
  
  public List<Division> getAllDivisions()
  {
    List<Division> queryList;
    try
    {
      divisionDAO = getHelper().getDivisionDAO();
      QueryBuilder<Division, Integer> divisionQb =
          divisionDAO.queryBuilder();
      queryList = divisionQb.query();
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return queryList;
  }
  
  public void createDivision(Division division)
  {
    try
    {
      divisionDAO = getHelper().getDivisionDAO();
      divisionDAO.create(division);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public boolean cleanDivision()
  {
    return getHelper().resetDivision();
  }
  
  // Korea
  
  public List<Korea> getAllKoreaInformation()
  {
    List<Korea> korea;
    try
    {
      koreaDAO = getHelper().getKoreaDAO();
      QueryBuilder<Korea, Integer> koreaQb =
          koreaDAO.queryBuilder();
      korea = koreaQb.query();
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return korea;
  }
  
  public void createKorea(Korea korea)
  {
    try
    {
      koreaDAO = getHelper().getKoreaDAO();
      koreaDAO.create(korea);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public Korea getKorea(int id)
  {
    Korea korea;
    try
    {
      koreaDAO = getHelper().getKoreaDAO();
      QueryBuilder<Korea, Integer> koreaQb =
          koreaDAO.queryBuilder();
      Where<Korea, Integer> where = koreaQb.where();
      where.eq("id", id);
      korea = koreaQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return korea;
  }
  
  public boolean cleanKorea()
  {
    return getHelper().resetKorea();
  }
  
  // Top job
  public List<TopJob> getAllTopJobs()
  {
    List<TopJob> queryList;
    try
    {
      topJobDAO = getHelper().getTopJobDAO();
      QueryBuilder<TopJob, Integer> topJobQb =
          topJobDAO.queryBuilder();
      queryList = topJobQb.query();
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return queryList;
  }
  
  public TopJob getTopJob(int id)
  {
    TopJob job;
    try
    {
      topJobDAO = getHelper().getTopJobDAO();
      QueryBuilder<TopJob, Integer> topJobQb =
          topJobDAO.queryBuilder();
      Where<TopJob, Integer> where = topJobQb.where();
      where.eq("id", id);
      job = topJobQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return job;
  }
  
  public void createTopJob(TopJob topJob)
  {
    try
    {
      topJobDAO = getHelper().getTopJobDAO();
      topJobDAO.create(topJob);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public boolean cleanTopJob()
  {
    return getHelper().resetTopJob();
  }
  
  // Top Job by Aimag
  
  public TopJobByAimag getTopJobByAimag(int id)
  {
    TopJobByAimag job;
    try
    {
      topJobByAimagDAO = getHelper().getTopJobByAimagDAO();
      QueryBuilder<TopJobByAimag, Integer> topJobByAimagQb =
          topJobByAimagDAO.queryBuilder();
      Where<TopJobByAimag, Integer> where = topJobByAimagQb.where();
      where.eq("id", id);
      job = topJobByAimagQb.query().get(0);
    } catch (SQLException s)
    {
      s.printStackTrace();
      return null;
    }
    return job;
  }
  
  public void createTopJobByAimag(TopJobByAimag topJobByAimag)
  {
    try
    {
      topJobByAimagDAO = getHelper().getTopJobByAimagDAO();
      topJobByAimagDAO.create(topJobByAimag);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  /**
   * This is the list that DashBoardAimagAdapter reads once when it is constructed.
   */
  public List<TopJobByAimag> getAllTopJobAimag()
  {
    List<TopJobByAimag> queryList;
    try
    {
      topJobByAimagDAO = getHelper().getTopJobByAimagDAO();
      QueryBuilder<TopJobByAimag, Integer> topJobByAimagQb =
          topJobByAimagDAO.queryBuilder();
      queryList = topJobByAimagQb.query();
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return queryList;
  }
  
  // Job Offer
  
  public List<JobOffer> getAllJobOffer()
  {
    List<JobOffer> queryList;
    try
    {
      jobOfferDAO = getHelper().getJobOfferDAO();
      QueryBuilder<JobOffer, Integer> jobOfferQb =
          jobOfferDAO.queryBuilder();
      queryList = jobOfferQb.query();
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return queryList;
  }
  
  /**
   * Given a value of "  Driver ", the pattern becomes %driver%, which matches names containing the
   * trimmed, lowercased text anywhere. A null value throws inside the try, and the method returns
   * null.
   */
  public List<JobOffer> getAllJobOfferByName(String value)
  {
    List<JobOffer> queryList;
    try
    {
      jobOfferDAO = getHelper().getJobOfferDAO();
      QueryBuilder<JobOffer, Integer> jobOfferQb =
          jobOfferDAO.queryBuilder();
      Where<JobOffer, Integer> where = jobOfferQb.where();
      // bound as an argument so quotes in the search text cannot alter the query
      where.like("name", new SelectArg("%" + value.toLowerCase().trim() + "%"));
      queryList = jobOfferQb.query();
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    
    return queryList;
  }
  
  public void createJobOffer(JobOffer jobOffer)
  {
    try
    {
      jobOfferDAO = getHelper().getJobOfferDAO();
      jobOfferDAO.create(jobOffer);
    } catch (SQLException s)
    {
      s.printStackTrace();
    }
  }
  
  public boolean cleanTopJobByAimag()
  {
    return getHelper().resetTopJobByAimag();
  }
  
  /**
   * Like the other clean methods, returns whatever the helper's reset reports for its table.
   */
  public boolean cleanJobOffer()
  {
    return getHelper().resetJobOffer();
  }
  
  public void clear()
  {
    // Releases only if this instance acquired a helper. Calling clear twice, or before any query,
    // therefore does not lower another holder's count.
    if (databaseHelper != null)
    {
      // Lowers the manager's usage count by one. The helper is closed only when no other holder
      // remains.
      OpenHelperManager.releaseHelper();
      databaseHelper = null;
    }
  }
}
