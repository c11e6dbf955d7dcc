/*
 * Drives JobDetailActivity against a canned job-detail answer. The screen asks the service for the
 * id in its intent, fills its layout and saves the job through DataManager. show() queues the
 * answer before opening, because the request goes out as the activity starts, and then waits for
 * the title. The second test sends an unparseable start date to check that saving still works
 * without dates.
 */
package com.zenvenix.lmis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.JobDetail;
import com.zenvenix.lmis.jobseeker.JobDetailActivity;
import com.zenvenix.lmis.utils.Constants;

import org.junit.Test;

public class JobDetailTest extends Screens {

    /** Opens the detail of job 7, answered with startDate, and waits until it shows. */
    private JobDetailActivity show(String startDate) throws Exception {
        // Only startDate varies between the tests; every other field is fixed.
        answer(200, "{\"name\":\"Driver\",\"employerName\":\"Khan Bank\",\"startDate\":\"" + startDate + "\","
                + "\"endDate\":\"2027-1-5\",\"workingType\":\"Transport\",\"salaryMin\":500000,\"salaryMax\":800000,"
                + "\"workHour\":\"9-18\",\"aimagNiislel\":\"Ulaanbaatar\",\"sumDuureg\":\"Bayanzurkh\","
                + "\"gender\":\"Male\",\"ageMin\":18,\"ageMax\":35,\"experience\":\"1 year\",\"occ\":\"Driver\","
                + "\"edu\":\"Bachelor\",\"lang\":\"English\",\"computerknowledge\":\"Excel\",\"phoneNumber\":\"9911\"}");
        JobDetailActivity activity =
                open(JobDetailActivity.class, new Intent().putExtra(Constants.INTENT_DETAIL_ID, 7));
        TextView title = activity.findViewById(R.id.jobDetailTitle);
        // The title stays empty until the answer has been applied on the UI thread, so an empty
        // title means the load is not done yet.
        await(() -> title.length() > 0);
        return activity;
    }

    @Test
    public void theJobIsLoadedByIdStoredAndShown() throws Exception {
        JobDetailActivity activity = show("2026-12-5");
        assertEquals("/lmis_service/rest/api/getJobMore?id=7", server.takeRequest().getPath());
        // All texts of the detail layout joined with "|". The end date's month gains a leading
        // zero, the salary is min-max followed by ₮, and the location is the two place fields
        // joined by a comma. The empty entries are views that this answer does not fill.
        assertEquals("Driver|Khan Bank|2026-12-5|2027-01-5|Transport|500000-800000₮|9-18|Ulaanbaatar, Bayanzurkh"
                        + "|||Male|18-35|1 year|Driver|Bachelor|English|Excel|||||||9911||||",
                String.join("|", texts((View) activity.findViewById(R.id.jobDetailTitle).getParent())));
        // The job is stored as row 1, with the employer name as its company name.
        assertEquals("Khan Bank", new DataManager(context).getJob(1).getCompanyName());
    }

    @Test
    public void aDateThatDoesNotParseIsStoredAsNoDate() throws Exception {
        JobDetailActivity activity = show("soon");
        JobDetail stored = new DataManager(context).getJob(1);
        assertEquals("Driver", stored.getJobName());
        // Only the start date fails to parse, yet both stored dates are null.
        assertNull(stored.getPubDate());
        assertNull(stored.getValidDate());
        assertEquals("Khan Bank", ((TextView) activity.findViewById(R.id.jobDetailCompany)).getText().toString());
    }
}
