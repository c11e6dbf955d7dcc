/*
 * Shows one job vacancy fetched from the server by the id passed in the launching intent. onCreate
 * checks the network and starts runJobDetail, which sends an asynchronous OkHttp request. Its
 * callback runs off the main thread: it parses the JSON into a JobDetail, stores it through
 * DataManager and posts setData to the main thread to fill the views. The progress dialog opened
 * before the request is closed by the callback or by onDestroy, which also cancels the pending
 * call.
 */
package com.zenvenix.lmis.jobseeker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.JobDetail;
import com.zenvenix.lmis.utils.Constants;
import com.zenvenix.lmis.utils.CustomProgressDialog;
import com.zenvenix.lmis.utils.NetworkInformation;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Constants brings INTENT_DETAIL_ID, REST_JOB_DETAIL and dateFormat into scope
 * without qualification.
 */
public class JobDetailActivity extends AppCompatActivity implements Constants {

    private Context context;
    private DataManager dataManager;
    private int jobId;
    private CustomProgressDialog progressDialog;
    private OkHttpClient client;
    /**
     * Kept so that onDestroy can cancel the request runJobDetail enqueued. It stays null when the
     * device was offline and no request was made.
     */
    private Call call;
    String TAG = JobDetailActivity.class.getName();

    private TextView jobTitle, company, pubDate, validDate, sector,salary,hour,location,
        insurance,benefit,gender,age,expReq,profession,education,language,computer,special,
        material,recieveType,phase,address,phone,mobile,post,mail,fax,web;

    /**
     * Written on the OkHttp callback thread and read by the Runnable posted to the main thread.
     */
    private JobDetail mJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        context = this;
        client = new OkHttpClient();
        dataManager = new DataManager(context);
        progressDialog = new CustomProgressDialog(this);

        // If the intent has no INTENT_DETAIL_ID extra, the request is made for id 1.
        jobId = getIntent().getIntExtra(INTENT_DETAIL_ID, 1);

        // Without a connection no request is sent and only a toast is shown, so the views keep
        // their layout text.
        if (NetworkInformation.isConnected(this)) {
            try {
                runJobDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_connection_problem), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The URL is the REST_JOB_DETAIL prefix with the id appended as text, so id 42 requests that
     * prefix followed by "42". enqueue returns at once and the callbacks run on an OkHttp worker
     * thread, which is why every toast and view update below goes through runOnUiThread.
     */
    public void runJobDetail() throws Exception {

        System.out.print(REST_JOB_DETAIL + jobId + "\n");
        progressDialog.show();

        Request request = new Request.Builder().url(REST_JOB_DETAIL + jobId).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onFailure");
                e.printStackTrace();
                // Cancelled by onDestroy: the screen is gone, so there is no one to tell.
                if (call.isCanceled()) {
                    return;
                }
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
                // The dialog is dismissed before the status check, so it closes on every response,
                // successful or not.
                progressDialog.dismiss();

                // A status outside 200 to 299 shows the error and then throws. The throw ends the
                // callback, so nothing is parsed or stored, and the close above has already
                // released the body.
                if (!response.isSuccessful()) {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    });
                    throw new IOException("Unexpected code " + response);
                }

                // string() reads the whole body into memory and closes it, so the response needs
                // no separate close on this path.
                final String resp = response.body().string();
                System.out.println("resp " + resp);
                // The stored detail is replaced only once the whole record has parsed. If parsing
                // fails, the stored detail stays and the error is shown.
                try {
                    // getString and getInt throw JSONException for a missing key or a value they
                    // cannot coerce, so a single bad field sends control to the catch below.
                    JSONObject obj = new JSONObject(resp);
                    String mJobName = obj.getString("name");
                    String mCompany = obj.getString("employerName");
                    Date mPubDate = null;
                    Date mValidDate = null;
                    // The dates are parsed in their own try so that a bad date format does not
                    // throw away the record, and a date that fails to parse stays null. If
                    // startDate parses but endDate does not, only the valid date is null. A
                    // missing date key still throws JSONException to the outer catch.
                    try {
                        mPubDate = Constants.dateFormat.parse(obj.getString("startDate"));
                        mValidDate = Constants.dateFormat.parse(obj.getString("endDate"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String mSector = obj.getString("workingType");
                    int mSalaryMin = obj.getInt("salaryMin");
                    int mSalaryMax = obj.getInt("salaryMax");
                    String mHour = obj.getString("workHour");
                    String mAimag = obj.getString("aimagNiislel");
                    String mSum = obj.getString("sumDuureg");
                    String mGender = obj.getString("gender");
                    int mAgeMin = obj.getInt("ageMin");
                    int mAgeMax = obj.getInt("ageMax");
                    String mExp = obj.getString("experience");
                    String mProf = obj.getString("occ");
                    String mEdu = obj.getString("edu");
                    String mLang = obj.getString("lang");
                    String mComp = obj.getString("computerknowledge");
                    String mMobile = obj.getString("phoneNumber");

                    mJob = new JobDetail();
                    mJob.setJobName(mJobName);
                    mJob.setCompanyName(mCompany);
                    mJob.setPubDate(mPubDate);
                    mJob.setValidDate(mValidDate);
                    mJob.setActivityType(mSector);
                    mJob.setMinSalary(mSalaryMin);
                    mJob.setMaxSalary(mSalaryMax);
                    mJob.setWorkHour(mHour);
                    mJob.setAimagNiislel(mAimag);
                    mJob.setSumDuureg(mSum);
                    mJob.setGender(mGender);
                    mJob.setMinAge(mAgeMin);
                    mJob.setMaxAge(mAgeMax);
                    mJob.setExpRequired(mExp);
                    mJob.setProfession(mProf);
                    mJob.setEducation(mEdu);
                    mJob.setLanguage(mLang);
                    mJob.setComputer(mComp);
                    mJob.setMobile(mMobile);

                    // These calls run on the callback thread, so the database write happens off
                    // the main thread, and the views are filled only after it returns.
                    dataManager.cleanJobDetail();
                    dataManager.createJobDetail(mJob);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(mJob);
                        }
                    });

                } catch (JSONException e) {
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

    /**
     * Touches views, so it must run on the main thread; runJobDetail posts it there.
     */
    public void setData(JobDetail job) {
        try {
            jobTitle = findViewById(R.id.jobDetailTitle);
            jobTitle.setText(job.getJobName());

            company = findViewById(R.id.jobDetailCompany);
            company.setText(job.getCompanyName());

            pubDate = findViewById(R.id.jobDetailPubDate);
            // Any exception in this block ends the method. All views after that point keep their
            // layout text. A null date, left by a failed parse, shows as no text.
            pubDate.setText(job.getPubDate() == null ? "" : dateFormat.format(job.getPubDate()));

            validDate = findViewById(R.id.jobDetailValidDate);
            validDate.setText(job.getValidDate() == null ? "" : dateFormat.format(job.getValidDate()));

            sector = findViewById(R.id.jobDetailSector);
            sector.setText(job.getActivityType());

            salary = findViewById(R.id.jobDetailSalary);
            // For a minimum of 500000 and a maximum of 800000 the text is "500000-800000" followed
            // by the jobseeker_salary string, with no space added between them.
            salary.setText(job.getMinSalary()+"-"+job.getMaxSalary()+getString(R.string.jobseeker_salary));

            hour = findViewById(R.id.jobDetailHour);
            hour.setText(job.getWorkHour());

            location = findViewById(R.id.jobDetailLoc);
            // The two location fields are joined with a comma and a space, so aimagNiislel "X" and
            // sumDuureg "Y" give "X, Y".
            location.setText(job.getAimagNiislel()+", "+job.getSumDuureg());

            insurance = findViewById(R.id.jobDetailInsurance);

            benefit = findViewById(R.id.jobDetailBenefit);

            gender = findViewById(R.id.jobDetailGender);
            gender.setText(job.getGender());

            age = findViewById(R.id.jobDetailAge);
            // Ages 18 and 35 show as "18-35". The int values are printed as they are, so a 0 from
            // the server shows as 0.
            age.setText(job.getMinAge()+"-"+job.getMaxAge());

            expReq = findViewById(R.id.jobDetailExp);
            expReq.setText(job.getExpRequired());

            profession = findViewById(R.id.jobDetailProf);
            profession.setText(job.getProfession());

            education = findViewById(R.id.jobDetailEdu);
            education.setText(job.getEducation());

            language = findViewById(R.id.jobDetailLang);
            language.setText(job.getLanguage());

            computer = findViewById(R.id.jobDetailComputer);
            computer.setText(job.getComputer());

            special = findViewById(R.id.jobDetailSpecial);

            material = findViewById(R.id.jobDetailMaterial);

            recieveType = findViewById(R.id.jobDetailRecieve);

            phase = findViewById(R.id.jobDetailPhase);

            address = findViewById(R.id.jobDetailAddress);

            phone = findViewById(R.id.jobDetailPhone);

            mobile = findViewById(R.id.jobDetailMobile);
            mobile.setText(job.getMobile());

            post = findViewById(R.id.jobDetailPost);

            mail = findViewById(R.id.jobDetailMail);

            fax = findViewById(R.id.jobDetailFax);

            web = findViewById(R.id.jobDetailWeb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // A load still under way would keep its dialog's window and this screen alive.
        progressDialog.dismiss();
        // The null check covers the offline case, where onCreate never called runJobDetail.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
