/*
 * Collects job search criteria from two text fields and five spinners and hands them back to the
 * screen that started it, without running any search itself. onCreate fills each spinner from a
 * string-array resource behind a prompt entry at index 0, and keeps each backing list so a
 * position can later be mapped back to its label. The search button packs both the selected
 * positions and their labels into a result Intent, sets RESULT_OK and finishes. JobSeekerActivity
 * starts this screen for a result and turns those extras into its search request.
 */
package com.zenvenix.lmis.jobseeker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;

public class JobSearchActivity extends AppCompatActivity {
    String TAG= JobSearchActivity.class.getName();

    private Spinner jobTypeSpinner, aimagSpinner, sumSpinner, genderSpinner, sectorSpinner;
    /**
     * Backing lists for the spinners. onClick reads them again to turn a selected position into
     * its label, so each must stay in the same order as its adapter.
     */
    ArrayList<String> aimagList, sumList, genderList, sectorList;
    private ArrayList<String> jobTypeList;
    private Context context;
    private CustomProgressDialog progressDialog;
    private EditText jobNameET, companyNameET;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        context = this;
        progressDialog = new CustomProgressDialog(this);

        jobNameET = findViewById(R.id.et_job_name);
        companyNameET = findViewById(R.id.et_company);

        jobTypeSpinner = findViewById(R.id.spinner_job_type);
        aimagSpinner = findViewById(R.id.spinner_aimag);
        sumSpinner = findViewById(R.id.spinner_sum);
        genderSpinner = findViewById(R.id.spinner_gender);
        sectorSpinner = findViewById(R.id.spinner_sector);

        String[] jobTypes = getResources().getStringArray(R.array.jobtypes);
        String[] aimags = getResources().getStringArray(R.array.aimags);
        String[] gender = getResources().getStringArray(R.array.gender);
        String[] sector = getResources().getStringArray(R.array.sector);

        jobTypeList = new ArrayList<String>();
        aimagList = new ArrayList<String>();
        sumList = new ArrayList<String>();
        genderList = new ArrayList<String>();
        sectorList = new ArrayList<String>();

        // The prompt goes in first, so it is the default selection at position 0 and every
        // resource entry sits one place later. With a three-entry jobtypes array the list holds
        // four items, and picking the first entry yields position 1.
        jobTypeList.add(getString(R.string.jobsearch_job_type));
        aimagList.add(getString(R.string.jobsearch_aimag));
        // sumList gets only this prompt and no resource entries, so the sum spinner has a single
        // item and reports position 0.
        sumList.add(getString(R.string.jobsearch_sum));
        genderList.add(getString(R.string.jobsearch_gender));
        sectorList.add(getString(R.string.jobsearch_sector));

        Collections.addAll(jobTypeList, jobTypes);
        Collections.addAll(aimagList, aimags);
        Collections.addAll(genderList, gender);
        Collections.addAll(sectorList, sector);

        // Each adapter wraps its list directly, so a list index and the matching spinner position
        // are the same number.
        ArrayAdapter<String> jobTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, jobTypeList);
        jobTypeSpinner.setAdapter(jobTypeAdapter);

        ArrayAdapter<String> aimagAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, aimagList);
        aimagSpinner.setAdapter(aimagAdapter);
        ArrayAdapter<String> sumAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sumList);
        sumSpinner.setAdapter(sumAdapter);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
        genderSpinner.setAdapter(genderAdapter);
        ArrayAdapter<String> sectorAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sectorList);
        sectorSpinner.setAdapter(sectorAdapter);

        Button searchButton = findViewById(R.id.btn_job_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No target component is set because this Intent only carries the result back to
                // the caller.
                Intent intent = new Intent();
                intent.putExtra("isSearch", true);
                intent.putExtra("jobName", jobNameET.getText().toString());
                intent.putExtra("companyName", companyNameET.getText().toString());
                // Positions are sent as ints, where 0 means the prompt was left selected; the
                // receiver reads them with a default of -1.
                intent.putExtra("jobType", jobTypeSpinner.getSelectedItemPosition());
                intent.putExtra("aimag", aimagSpinner.getSelectedItemPosition());
                intent.putExtra("sum", sumSpinner.getSelectedItemPosition());
                intent.putExtra("gender", genderSpinner.getSelectedItemPosition());
                intent.putExtra("sector", sectorSpinner.getSelectedItemPosition());

                // Each label comes from the same list the adapter shows, at the same position; the
                // receiver only displays these names.
                intent.putExtra("jobTypeName", jobTypeList.get(jobTypeSpinner.getSelectedItemPosition()));
                intent.putExtra("aimagName", aimagList.get(aimagSpinner.getSelectedItemPosition()));
                intent.putExtra("sumName", sumList.get(sumSpinner.getSelectedItemPosition()));
                intent.putExtra("genderName", genderList.get(genderSpinner.getSelectedItemPosition()));
                intent.putExtra("sectorName", sectorList.get(sectorSpinner.getSelectedItemPosition()));

                // The result must be set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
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
        super.onDestroy();
    }
}
