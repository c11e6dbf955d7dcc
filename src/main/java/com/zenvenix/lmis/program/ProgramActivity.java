package com.zenvenix.lmis.program;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.Program;
import com.zenvenix.lmis.utils.RestListActivity;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Programs screen: loads the programs into the Program table and lists them with ProgramAdapter.
 * Tapping a row opens the program's document.
 */
public class ProgramActivity extends RestListActivity {
    String TAG = ProgramActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(R.layout.activity_recycler, REST_PROGRAM_LIST);
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        dataManager.cleanProgram();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject obj = jsonarray.getJSONObject(i);
            Program program = new Program();
            program.setId(obj.getInt("id"));
            program.setName(obj.getString("name"));
            program.setFileName(obj.getString("fileName"));
            // A date that does not parse stays null, and the row shows no text for it.
            try {
                program.setStartDate(dateFormat.parse(obj.getString("startDate")));
                program.setEndDate(dateFormat.parse(obj.getString("endDate")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dataManager.createProgram(program);
        }
    }

    @Override
    protected void show() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProgramAdapter(context));
    }

    /**
     * ProgramAdapter sets each row's id to the program id.
     */
    public void programItemOnClick(View v) {
        Program program = dataManager.getProgram(v.getId());
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(REST_PROGRAM_BASE_PATH + program.getFileName())));
    }
}
