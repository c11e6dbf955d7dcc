/*
 * Checks the list screens reached from the dashboard against one canned answer each. load() queues
 * the answer, opens the screen, waits for the expected row count and checks which service path was
 * requested. Each test then checks only row texts and what a tap starts. rows() finds the list
 * whichever widget kind a screen uses. The last test shows that a failed load keeps stored rows
 * and shows an error toast.
 */
package com.zenvenix.lmis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvenix.lmis.dashboard.StatisticActivity;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.division.DivisionActivity;
import com.zenvenix.lmis.entities.News;
import com.zenvenix.lmis.joboffer.JobOfferActivity;
import com.zenvenix.lmis.news.NewsActivity;
import com.zenvenix.lmis.news.NewsDetailActivity;
import com.zenvenix.lmis.program.ProgramActivity;
import com.zenvenix.lmis.topjob.TopJobActivity;
import com.zenvenix.lmis.topjob.TopJobDetailActivity;
import com.zenvenix.lmis.utils.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListScreensTest extends Screens {

    private static ViewGroup rows(Activity activity) {
        View list = activity.findViewById(R.id.list);
        // A screen has either a view with id list or a RecyclerView. Both are ViewGroups, so their
        // rows can be counted and walked the same way.
        return (ViewGroup) (list != null ? list : activity.findViewById(R.id.recycler_view));
    }

    /** Opens type with intent, answered with body, and waits for its rows; checks the path asked. */
    private <T extends Activity> T load(Class<T> type, Intent intent, String body, int count, String path)
            throws Exception {
        answer(200, body);
        T activity = open(type, intent);
        // Waiting on the row count also waits for the background load and its UI update.
        await(() -> rows(activity).getChildCount() == count);
        // The server's queue starts empty in every test, so this is the request that the answer
        // just served.
        assertEquals("/lmis_service/rest/api/" + path, server.takeRequest().getPath());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void divisionsAreLoadedStoredAndListed() throws Exception {
        // One division; %s gives each a distinct name.
        String division = "{\"name\":\"Office %s\",\"address\":\"Street\",\"workStartTime\":\"09:00\","
                + "\"workEndTime\":\"18:00\",\"phone\":\"7011\",\"phone2\":\"7012\"}";
        Activity activity = load(DivisionActivity.class, new Intent(),
                "[" + String.format(division, "A") + "," + String.format(division, "B") + "]", 2, "getDepartment");
        View row = rows(activity).getChildAt(1);
        // Row 1 holds the second division, with its texts in layout order.
        assertEquals(Arrays.asList("Office B", "Street", "09:00", "18:00", "7011", "7012"), texts(row));
        assertNotNull(((ImageView) row.findViewById(R.id.logoService)).getDrawable());
        // Both divisions were also written to the database.
        assertEquals(2, new DataManager(context).getAllDivisions().size());
    }

    @Test
    public void programsAreListedAndATapOpensTheDocument() throws Exception {
        Activity activity = load(ProgramActivity.class, new Intent(), "[{\"id\":4,\"name\":\"Youth\",\"startDate\":"
                + "\"2026-1-1\",\"endDate\":\"2026-12-31\",\"fileName\":\"youth.txt\"},{\"id\":6,\"name\":\"Herders\","
                + "\"startDate\":\"2026-3-1\",\"endDate\":\"2027-2-28\",\"fileName\":\"herders.txt\"}]", 2,
                "getHutulburList");
        // The first text is the row number counted from 1, so 2 here, not the program id 6. The
        // month of each date gains a leading zero.
        assertEquals(Arrays.asList("2", "Herders", "2026-03-1", "2027-02-28"), texts(rows(activity).getChildAt(1)));
        rows(activity).getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A tap starts a VIEW intent for the program's file, named under the server's file path,
        // and leaves the opening to whatever handles that URL.
        assertEquals(Constants.SERVER_URL + "lmiscms/assets/0.0.1-SNAPSHOT/ctx/files/herders.txt",
                view.getDataString());
    }

    @Test
    public void statisticsListEachAimagWithItsIconAndJobCount() throws Exception {
        Activity activity = load(StatisticActivity.class, new Intent(), "[{\"aimagName\":\"Ulaanbaatar\","
                + "\"imageName\":\"ulaanbaatar\",\"number\":5},{\"aimagName\":\"Orkhon\",\"imageName\":\"orkhon\","
                + "\"number\":2}]", 2, "getAimagJobs");
        View row = rows(activity).getChildAt(1);
        assertEquals(Arrays.asList("Orkhon", "2"), texts(row));
        // The icon is chosen from imageName; a null drawable would mean no match.
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void aPopularJobOpensItsCountsPerAimag() throws Exception {
        Activity activity = load(TopJobActivity.class, new Intent(),
                "[{\"id\":3,\"name\":\"Driver\"},{\"id\":5,\"name\":\"Accountant\"}]", 2, "getTopJobList");
        // Again the row number, not the id 5.
        assertEquals(Arrays.asList("2", "Accountant"), texts(rows(activity).getChildAt(1)));
        rows(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopJobDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail asks for the tapped job's id, 5, and lists its counts per aimag in the same
        // way as the statistics screen.
        Activity detail = load(TopJobDetailActivity.class, intent,
                "[{\"aimagName\":\"Orkhon\",\"imageName\":\"orkhon\",\"number\":4}]", 1, "getTopJobMore?id=5");
        assertEquals(Arrays.asList("Orkhon", "4"), texts(rows(detail).getChildAt(0)));
    }

    @Test
    public void newsAreListedByTitleAndOpenTheirDetail() throws Exception {
        Activity activity = load(NewsActivity.class, new Intent(), "[{\"id\":4,\"title\":\"Fair\",\"news\":\"\","
                + "\"createdDate\":\"2026-12-1\"},{\"id\":8,\"title\":\"Report\",\"news\":\"<p>Jobs <b>rose</b></p>\","
                + "\"createdDate\":\"2026-12-8\"}]", 2, "getNewsList");
        ListView list = (ListView) rows(activity);
        // The list shows only the titles.
        assertEquals(Arrays.asList("Fair", "Report"), texts(list));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap passes position 1, and the started intent carries that item's id, 8.
        assertEquals(8, intent.getIntExtra(Constants.INTENT_DETAIL_ID, 0));
        // The detail is read straight after opening, with no answer queued and no wait, so its
        // fields do not come from a service answer.
        Activity detail = open(NewsDetailActivity.class, intent);
        assertEquals("Report", text(detail, R.id.newsTitle));
        // The HTML markup in the news body is rendered as text, leaving only the words; trim
        // allows for whitespace around them.
        assertEquals("Jobs rose", text(detail, R.id.newsContent).trim());
        // The created date is shown as sent, with no padding, unlike the program dates.
        assertEquals("2026-12-8", text(detail, R.id.newsCreatedDate));
    }

    @Test
    public void jobOffersAreFilteredByTheSearchText() throws Exception {
        Activity activity = load(JobOfferActivity.class, new Intent(), "[{\"name\":\"Farm worker\"},"
                + "{\"name\":\"Housekeeper\"},{\"name\":\"Construction Worker\"}]", 3, "getBnsuAvah");
        EditText search = activity.findViewById(R.id.et_search);
        // Filtering trims and ignores case, so " WORKER " matches two of the three names.
        search.setText(" WORKER ");
        // The filter is applied through the main looper, so the looper must run before the rows
        // are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Farm worker", "Construction Worker"), texts(rows(activity)));
        search.setText("pilot");
        shadowOf(getMainLooper()).idle();
        // A text that matches no name leaves no rows at all.
        assertEquals(0, rows(activity).getChildCount());
    }

    @Test
    public void aServerErrorKeepsTheStoredRowsAndTellsTheUser() throws Exception {
        News news = new News();
        news.setTitle("Kept");
        new DataManager(context).createNews(news);
        // An error status with an empty body.
        answer(500, "");
        open(NewsActivity.class, new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // The row stored before opening is unchanged.
        assertEquals("Kept", new DataManager(context).getAllNews().get(0).getTitle());
    }
}
