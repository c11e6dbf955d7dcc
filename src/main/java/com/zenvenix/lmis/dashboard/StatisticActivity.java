/*
 * Fetches the job count for each aimag, replaces the TopJobByAimag table with them, and shows them
 * in a list. url() and adapter() are the two hooks a subclass overrides to reuse this screen with
 * another address and another row adapter. The storing and the list view stay shared between them.
 */
package com.zenvenix.lmis.dashboard;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.TopJobByAimag;
import com.zenvenix.lmis.utils.RestListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics screen: loads the job count of each aimag into the TopJobByAimag table and lists them
 * with DashBoardAimagAdapter.
 */
public class StatisticActivity extends RestListActivity {
    String TAG = StatisticActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url() is dispatched dynamically, so a subclass that overrides it loads its own address
        // through the same store and show.
        load(R.layout.activity_list, url());
    }

    protected String url() {
        return REST_AIMAG_LIST;
    }

    protected BaseAdapter adapter() {
        return new DashBoardAimagAdapter(context);
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        // TopJobByAimag ids are generated, so without this clear each visit would append a second
        // copy of every row.
        dataManager.cleanTopJobByAimag();
        for (int i = 0; i < jsonarray.length(); i++) {
            // getString and getInt throw JSONException on a missing key, and the base class then
            // shows its error. The table has already been cleared by then, so only the rows
            // created before the bad entry remain.
            JSONObject obj = jsonarray.getJSONObject(i);
            TopJobByAimag topJobByAimag = new TopJobByAimag();
            topJobByAimag.setAimagName(obj.getString("aimagName"));
            topJobByAimag.setImageName(obj.getString("imageName"));
            topJobByAimag.setNumber(obj.getInt("number"));
            dataManager.createTopJobByAimag(topJobByAimag);
        }
    }

    @Override
    protected void show() {
        ListView listView = findViewById(R.id.list);
        // Calling adapter() instead of naming a class lets a subclass swap the row adapter while
        // keeping the same list view.
        listView.setAdapter(adapter());
    }
}
