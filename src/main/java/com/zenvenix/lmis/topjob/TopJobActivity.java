package com.zenvenix.lmis.topjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.TopJob;
import com.zenvenix.lmis.utils.RestListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popular jobs screen: loads the top jobs into the TopJob table and lists them with TopJobAdapter.
 * Tapping a row opens that job's counts per aimag.
 */
public class TopJobActivity extends RestListActivity {
    String TAG = TopJobActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(R.layout.activity_recycler, REST_TOPJOB_LIST);
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        dataManager.cleanTopJob();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject obj = jsonarray.getJSONObject(i);
            TopJob topJob = new TopJob();
            topJob.setId(obj.getInt("id"));
            topJob.setName(obj.getString("name"));
            dataManager.createTopJob(topJob);
        }
    }

    @Override
    protected void show() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TopJobAdapter(context));
    }

    /**
     * TopJobAdapter sets each row's id to the top job's id.
     */
    public void topJobItemOnClick(View v) {
        Intent intent = new Intent(this, TopJobDetailActivity.class);
        intent.putExtra(INTENT_DETAIL_ID, v.getId());
        startActivity(intent);
    }
}
