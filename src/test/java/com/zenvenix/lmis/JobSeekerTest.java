/*
 * Tests JobSeekerActivity, the job list. A plain open fetches the whole list, stores it and shows
 * it, and tapping a row opens that job's detail by id. A search can start from the dashboard's
 * search tile or from the list's own menu. Either way the form's fields come back to the list,
 * which posts them as JSON and shows them as keywords above the results. search() and
 * assertSearched() are shared by both routes, so the two checks are the same. The other tests
 * check that a failing answer or a missing network ends in a toast and leaves stored jobs
 * untouched.
 */
package com.zenvenix.lmis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvenix.lmis.dashboard.DashBoardActivity;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.jobseeker.JobDetailActivity;
import com.zenvenix.lmis.jobseeker.JobSearchActivity;
import com.zenvenix.lmis.jobseeker.JobSeekerActivity;
import com.zenvenix.lmis.utils.Constants;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class JobSeekerTest extends Screens {

    /**
     * Builds one job of a list answer. The company goes into name, and every job gets the same
     * title, ages and salaries, so rows differ only by id and company.
     */
    static String job(int id, String company) {
        return "{\"id\":" + id + ",\"name\":\"" + company + "\",\"jobTitle\":\"Driver\",\"logoPath\":\"\","
                + "\"minAge\":18,\"maxAge\":35,\"minSalary\":1500000,\"maxSalary\":2000000}";
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void jobsAreLoadedStoredListedAndTheTappedOneOpens() throws Exception {
        answer(200, "[" + job(7, "Khan Bank") + "," + job(9, "Erdenet") + "]");
        JobSeekerActivity activity = open(JobSeekerActivity.class, new Intent());
        // Rows appear only after the background load finishes, so the test waits for both of them.
        await(() -> rows(activity).getChildCount() == 2);
        assertEquals("/lmis_service/rest/api/getWorkList", server.takeRequest().getPath());
        // Row 1 is the second job. The age range gains " years old" and the salaries gain
        // thousands separators and ₮.
        assertEquals(Arrays.asList("Erdenet", "Driver", "18-35 years old", "1,500,000-2,000,000 ₮"),
                texts(rows(activity).getChildAt(1)));
        assertEquals(2, new DataManager(context).getAllJob().size());

        rows(activity).getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped job's id, 9, and not its row position.
        assertEquals(9, detail.getIntExtra(Constants.INTENT_DETAIL_ID, 0));
    }

    /**
     * Types a job and a company name, picks the second aimag and the first gender on the form that
     * intent starts, and taps Search.
     */
    private static Intent search(Intent intent) {
        JobSearchActivity form = open(JobSearchActivity.class, intent);
        ((EditText) form.findViewById(R.id.et_job_name)).setText("Driver");
        ((EditText) form.findViewById(R.id.et_company)).setText("Khan");
        ((Spinner) form.findViewById(R.id.spinner_aimag)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(1);
        form.findViewById(R.id.btn_job_search).performClick();
        // The form does not start the list itself. It finishes with RESULT_OK and returns its
        // fields as the result intent, which the caller hands to the activity that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    private void assertSearched(JobSeekerActivity activity) throws Exception {
        // Only the one job of the search answer should be listed.
        await(() -> rows(activity).getChildCount() == 1);
        RecordedRequest request = server.takeRequest();
        // A POST to searchWorkList, unlike the plain load, which asks getWorkList.
        assertEquals("POST /lmis_service/rest/api/searchWorkList HTTP/1.1", request.getRequestLine());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("Driver Khan", body.getString("jobName") + " " + body.getString("companyName"));
        // Spinner positions arrive as picked: aimag 2 and gender 1, while the three untouched
        // spinners stay at 0.
        assertEquals("0 2 0 1 0", body.getInt("jobType") + " " + body.getInt("aimag") + " "
                + body.getInt("sum") + " " + body.getInt("gender") + " " + body.getInt("sector"));
        // The keyword line joins the typed texts with each spinner's shown label, including the
        // first-entry labels of untouched spinners.
        assertEquals("Driver, Khan, Job type, Darkhan-Uul, Sum, Male, Sector",
                ((TextView) activity.findViewById(R.id.keyWords)).getText().toString());
        assertEquals("Khan Bank", texts(rows(activity).getChildAt(0)).get(0));
    }

    @Test
    public void theDashboardSearchTilePostsTheFormAndListsTheAnswer() throws Exception {
        answer(200, "[" + job(7, "Khan Bank") + "]");
        DashBoardActivity dashboard = open(DashBoardActivity.class, new Intent());
        GridView grid = dashboard.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The tile starts the form for a result, and this intent is reused as the request that the
        // result answers.
        Intent form = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(form, Activity.RESULT_OK, search(form));
        // The dashboard answers the result by starting the list, and opening that intent runs the
        // search.
        assertSearched(open(JobSeekerActivity.class, shadowOf(dashboard).getNextStartedActivity()));
    }

    @Test
    public void theMenuSearchPostsTheFormAndListsTheAnswer() throws Exception {
        answer(200, "[" + job(7, "Khan Bank") + "," + job(9, "Erdenet") + "]");
        // Answers are served in order: the first goes to the list's initial load and the second to
        // the search.
        answer(200, "[" + job(7, "Khan Bank") + "]");
        JobSeekerActivity activity = open(JobSeekerActivity.class, new Intent());
        await(() -> rows(activity).getChildCount() == 2);
        // Removes the initial load's request, so assertSearched reads the search request.
        server.takeRequest();
        shadowOf(activity).clickMenuItem(R.id.action_job_search);
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, search(form));
        // The same activity receives the result and reloads in place; no new list is started.
        assertSearched(activity);
    }

    @Test
    public void anErrorAnswerShowsTheErrorAndKeepsTheStoredJobs() throws Exception {
        new DataManager(context).createJob(new Job());
        answer(500, "");
        open(JobSeekerActivity.class, new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // The job stored before opening is still the only one, so a failed load does not clear the
        // table.
        assertEquals(1, new DataManager(context).getAllJob().size());
    }

    @Test
    public void aBodyThatIsNotAnArrayShowsTheErrorAndKeepsTheStoredJobs() throws Exception {
        new DataManager(context).createJob(new Job());
        // A JSON object where an array is expected also counts as an error.
        answer(200, "{\"id\":1}");
        JobSeekerActivity activity = open(JobSeekerActivity.class, new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DataManager(context).getAllJob().size());
        // No adapter is ever set, so nothing from the answer is listed.
        assertNull(rows(activity).getAdapter());
    }

    @Test
    public void anOfflineSearchShowsTheConnectionProblemAndSendsNothing() {
        // Reports the mobile network as disconnected, so the screen's connectivity check fails
        // before any request.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        open(JobSeekerActivity.class, new Intent().putExtra("isSearch", true));
        // The toast is checked right after open, with no waiting, and the server count shows that
        // nothing was sent.
        assertEquals(context.getString(R.string.internet_connection_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
