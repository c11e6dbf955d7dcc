/*
 * Fetches job offers, rewrites the JobOffer table with their names, and lists the names matching
 * the search field. Every edit of the field calls show() again. show queries the table with the
 * current text and replaces the list's adapter, so the filtering happens in the database query
 * rather than inside the adapter.
 */
package com.zenvenix.lmis.joboffer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.JobOffer;
import com.zenvenix.lmis.utils.RestListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Job offers screen: loads the offers into the JobOffer table and lists those whose name holds the
 * search field's text.
 */
public class JobOfferActivity extends RestListActivity {
    String TAG = JobOfferActivity.class.getName();

    private EditText searchET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load sets the content view, so the search field can only be looked up after this call.
        load(R.layout.activity_job_offer, REST_JOB_OFFER_LIST);

        searchET = findViewById(R.id.et_search);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This can run before the answer has been stored; show then lists whatever rows an
                // earlier load left in the table.
                show();
            }
        });
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        // Offer ids are generated, so clearing first keeps a reload from doubling every name.
        dataManager.cleanJobOffer();
        for (int i = 0; i < jsonarray.length(); i++) {
            JobOffer jobOffer = new JobOffer();
            // Only the name of each offer is kept; any other keys in the JSON object are ignored.
            jobOffer.setName(jsonarray.getJSONObject(i).getString("name"));
            dataManager.createJobOffer(jobOffer);
        }
    }

    @Override
    protected void show() {
        List<String> names = new ArrayList<String>();
        // The text is read at call time, so each keystroke queries with the field's whole current
        // contents.
        for (JobOffer jobOffer : dataManager.getAllJobOfferByName(searchET.getText().toString())) {
            names.add(jobOffer.getName());
        }
        ListView listView = findViewById(R.id.list);
        // A new ArrayAdapter is built on each call because the filtered names are a fresh list
        // each time.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
