/*
 * Shows jobs fetched from a REST service, either the full list or a filtered search, by storing
 * them through DataManager and then letting JobSeekerAdapter read them back for the RecyclerView.
 * Search criteria arrive as extras in the launching Intent when isSearch is true, or from
 * JobSearchActivity through onActivityResult; both paths build the same JSON body and call
 * runJobList. runJobList shows the progress dialog and enqueues an OkHttp call whose callback runs
 * on a background thread, so toasts and the adapter change are posted with runOnUiThread. The
 * database must be cleared and refilled before the adapter is created, because the adapter takes
 * its rows in its constructor. onDestroy cancels the call still held in the call field.
 */
package com.zenvenix.lmis.jobseeker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.utils.Constants;
import com.zenvenix.lmis.utils.CustomProgressDialog;
import com.zenvenix.lmis.utils.NetworkInformation;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Constants gives unqualified access to JSON, REST_JOB_SEARCH, REST_JOB_LIST and
 * INTENT_DETAIL_ID.
 */
public class JobSeekerActivity extends AppCompatActivity implements Constants {
    String TAG = JobSeekerActivity.class.getName();

    private Context context;
    private DataManager dataManager;
    private OkHttpClient client;
    private Request request;
    /**
     * Only the latest call is kept, because each runJobList replaces it, so onDestroy can cancel
     * just that one.
     */
    private Call call;
    /**
     * Search body from the last parse. It keeps its previous value, null at first, if building
     * fails.
     */
    private JSONObject reqObj;

    private RecyclerView recyclerView;
    private CustomProgressDialog progressDialog;

    /**
     * The numeric criteria hold spinner positions as decimal text, such as "2" for the second
     * resource entry, or "-1" when the extra is missing, because they are pasted unquoted into the
     * JSON body.
     */
    String jobName, companyName, jobType, aimag, sum, gender, sector;

    TextView keyWords;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobseeker);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        context = this;
        client = new OkHttpClient();

        dataManager = new DataManager(this);
        progressDialog = new CustomProgressDialog(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        keyWords = findViewById(R.id.keyWords);

        Intent intent = getIntent();
        // A missing isSearch extra counts as false, so a plain launch loads the full list.
        if(intent.getBooleanExtra("isSearch",false)){

        // Concatenating with "" turns an absent string extra into the text "null" instead of a
        // null reference, so quote below always gets a string.
        jobName = "" + intent.getStringExtra("jobName");
        companyName = "" + intent.getStringExtra("companyName");
        jobType = String.valueOf(intent.getIntExtra("jobType", -1));
        aimag = String.valueOf(intent.getIntExtra("aimag", -1));
        sum = String.valueOf(intent.getIntExtra("sum", -1));
        gender = String.valueOf(intent.getIntExtra("gender", -1));
        sector = String.valueOf(intent.getIntExtra("sector", -1));
        // The summary line joins the typed text with the label extras, separated by commas; an
        // absent label shows as "null".
        keyWords.setText(jobName + ", " + companyName + ", " + intent.getStringExtra("jobTypeName") + ", "
                + intent.getStringExtra("aimagName") + ", " + intent.getStringExtra("sumName") + ", "
                + intent.getStringExtra("genderName") + ", " + intent.getStringExtra("sectorName"));

            try {
                // The body is built by string concatenation. Numeric fields go in unquoted, so
                // they must stay integer strings or parsing throws. jobName and companyName go in
                // as quoted JSON strings.
                reqObj = new JSONObject(
                        "{\"jobName\":" + JSONObject.quote(jobName)
                                + " ," + "\"companyName\":" + JSONObject.quote(companyName)
                                + " ," + "\"jobType\":" + jobType
                                + "," + "\"aimag\":" + aimag
                                + "," + "\"sum\":" + sum
                                + "," + "\"gender\":" + gender
                                + "," + "\"sector\":" + sector
                                + "}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only this launch search path checks connectivity first. The other two calls rely on
            // onFailure to report a network error.
            if (NetworkInformation.isConnected(this)) {
                try {
                    runJobList(true, reqObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT).show();
            }
        }else {
            try {
                runJobList(false, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSuccess;
        switch (item.getItemId()) {
            // Request code 1 is not checked in onActivityResult, which reacts to any RESULT_OK.
            case R.id.action_job_search:
                Intent intent = new Intent(context, JobSearchActivity.class);
                startActivityForResult(intent, 1);
                isSuccess = true;
                break;
            // The Up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
            // screen.
            case android.R.id.home:
                finish();
                isSuccess = true;
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
        }

        return isSuccess;
    }

    /**
     * The clicked view's id is a job id because JobSeekerAdapter sets each row container's id to
     * its job's id. JobDetailActivity receives that id under INTENT_DETAIL_ID.
     */
    public void jobItemOnClick(View v) {
        Log.d(TAG, "v id: " + v.getId());
        Intent i = new Intent(this, JobDetailActivity.class);
        i.putExtra(INTENT_DETAIL_ID, v.getId());
        startActivity(i);
    }

    /**
     * Sends either a POST of reqObj to the search endpoint or a plain GET to the list endpoint,
     * then handles the reply asynchronously. reqObj must be non-null when isSearch is true, or
     * toString throws before any request is built.
     */
    public void runJobList(boolean isSearch, JSONObject reqObj) throws Exception {

        // The dialog is shown here and dismissed in the callbacks, except when the call was
        // cancelled.
        progressDialog.show();
        if (isSearch) {
            RequestBody body = RequestBody.create(JSON, reqObj.toString());
            request = new Request.Builder()
                    .url(REST_JOB_SEARCH)
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(REST_JOB_LIST)
                    .build();
        }
        call = client.newCall(request);
        // enqueue returns at once, and the callbacks below run on an OkHttp background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onFailure");
                e.printStackTrace();
                // Cancelled by onDestroy: the screen is gone, so there is no one to tell.
                if (call.isCanceled()) {
                    return;
                }

                // Toasts need the main thread, so they are posted rather than shown here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                });

                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println("onResponse");
                // Dismissed before the status check so the dialog also closes on error replies.
                progressDialog.dismiss();
                // isSuccessful covers codes 200 to 299. Any other code shows the error, closes the
                // response to release its connection and throws, so the stored jobs and the
                // adapter stay as they were.
                if (!response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    });
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                // The body can be read only once, and reading it here keeps that work off the main
                // thread.
                String resp = response.body().string();
                System.out.println("resp " + resp);
                // The table is cleared once the body parses as a JSON array, so stored jobs are
                // replaced, not merged. Otherwise the stored jobs stay, the adapter is not
                // replaced and the error is shown.
                try {
                    JSONArray jsonarray = new JSONArray(resp);
                    dataManager.cleanJob();

                    for (int i = 0; i < jsonarray.length(); i++) {

                        // getJSONObject also throws if an element is not an object, with the same
                        // effect as a missing key.
                        JSONObject obj = jsonarray.getJSONObject(i);
                        // Every field is required. A missing key throws JSONException, which ends
                        // the loop and skips the adapter update, keeping only the rows written so
                        // far, and shows the error.
                        int mId = obj.getInt("id");
                        String mName = obj.getString("name");
                        String mJobTitle = obj.getString("jobTitle");
                        String mLogoPath = obj.getString("logoPath");
                        int mMinAge = obj.getInt("minAge");
                        int mMaxAge = obj.getInt("maxAge");
                        int mMinSalary = obj.getInt("minSalary");
                        int mMaxSalary = obj.getInt("maxSalary");

                        Job job = new Job();
                        job.setId(mId);
                        job.setName(mName);
                        job.setJobTitle(mJobTitle);
                        job.setLogoPath(mLogoPath);
                        job.setMinAge(mMinAge);
                        job.setMaxAge(mMaxAge);
                        job.setMinSalary(mMinSalary);
                        job.setMaxSalary(mMaxSalary);

                        // Rows are written one at a time as they parse, and the adapter reads them
                        // only after the loop.
                        dataManager.createJob(job);

                        Log.d(TAG, "mName " + mName);
                        Log.d(TAG, "mTitle " + mJobTitle);
                    }

                    // A fresh adapter is created instead of notifying the old one, because the
                    // adapter loads its list from the database in its constructor. A reply of []
                    // leaves it empty after cleanJob.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(new JobSeekerAdapter(context));
                        }
                    });
                } catch (JSONException e) {
                    // This catch covers both the array parse and every field read inside the loop.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onResume() {
        Log.d(TAG, "OnResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "OnDestroy");
        // A load still under way would keep its dialog's window and this screen alive.
        progressDialog.dismiss();
        // call is null when runJobList never reached newCall, for example after onCreate showed
        // the no-connection toast.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode: " + requestCode);
        Log.d(TAG, "resultCode: " + resultCode);

        // Only the search button sets RESULT_OK. Leaving the search screen with Back gives
        // RESULT_CANCELED and null data, and this check keeps that data from being read.
        if(resultCode == RESULT_OK) {
            // Same parsing as the launch path in onCreate, so both produce identical request
            // bodies for the same criteria.
            jobName = "" + data.getStringExtra("jobName");
            companyName = "" + data.getStringExtra("companyName");
            jobType = String.valueOf(data.getIntExtra("jobType", -1));
            aimag = String.valueOf(data.getIntExtra("aimag", -1));
            sum = String.valueOf(data.getIntExtra("sum", -1));
            gender = String.valueOf(data.getIntExtra("gender", -1));
            sector = String.valueOf(data.getIntExtra("sector", -1));

            keyWords.setText(jobName + ", " + companyName + ", " + data.getStringExtra("jobTypeName") + ", "
                    + data.getStringExtra("aimagName") + ", " + data.getStringExtra("sumName") + ", "
                    + data.getStringExtra("genderName") + ", " + data.getStringExtra("sectorName"));

            try {
                reqObj = new JSONObject(
                        "{\"jobName\":" + JSONObject.quote(jobName)
                                + " ," + "\"companyName\":" + JSONObject.quote(companyName)
                                + " ," + "\"jobType\":" + jobType
                                + "," + "\"aimag\":" + aimag
                                + "," + "\"sum\":" + sum
                                + "," + "\"gender\":" + gender
                                + "," + "\"sector\":" + sector
                                + "}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // There is no connectivity check here, so an offline failure reaches onFailure and
            // shows the error toast.
            try {
                runJobList(true, reqObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
