/*
 * Fetches the divisions and rewrites the Division table from them on the OkHttp worker thread. It
 * then binds a new DivisionAdapter, which reads the table back. The base class posts show only
 * after store returns, so the adapter never sees a half-written table.
 */
package com.zenvenix.lmis.division;

import android.os.Bundle;
import android.widget.ListView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.Division;
import com.zenvenix.lmis.utils.RestListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Divisions screen: loads the divisions from the service into the Division table and lists them.
 */
public class DivisionActivity extends RestListActivity {
    String TAG = DivisionActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(R.layout.activity_list, REST_DIVISION_LIST);
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        // Division ids are generated, so clearing first is what keeps a second visit from listing
        // every division twice.
        dataManager.cleanDivision();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject obj = jsonarray.getJSONObject(i);
            Division division = new Division();
            division.setName(obj.getString("name"));
            division.setAddress(obj.getString("address"));
            division.setWorkStartTime(obj.getString("workStartTime"));
            division.setWorkEndTime(obj.getString("workEndTime"));
            division.setPhone(obj.getString("phone"));
            // Every key, phone2 included, must be present. A missing one throws JSONException, and
            // the base class shows the error with only the rows already created.
            division.setPhone2(obj.getString("phone2"));
            dataManager.createDivision(division);
        }
    }

    @Override
    protected void show() {
        ListView listView = findViewById(R.id.list);
        // A new adapter on each load is needed because DivisionAdapter reads its rows only in its
        // constructor.
        listView.setAdapter(new DivisionAdapter(context));
    }
}
