/*
 * Builds the start screen's grid and sends each tapped tile to the activity at the same index of
 * SCREENS. Only the search tile is started for a result. When a result comes back as RESULT_OK,
 * onActivityResult forwards its extras to JobSeekerActivity, so a finished search ends on the
 * seeker list rather than back on the dashboard.
 */
package com.zenvenix.lmis.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.division.DivisionActivity;
import com.zenvenix.lmis.joboffer.JobOfferActivity;
import com.zenvenix.lmis.jobseeker.JobSearchActivity;
import com.zenvenix.lmis.jobseeker.JobSeekerActivity;
import com.zenvenix.lmis.news.NewsActivity;
import com.zenvenix.lmis.program.ProgramActivity;
import com.zenvenix.lmis.topjob.TopJobActivity;
import com.zenvenix.lmis.utils.Constants;

/**
 * The start screen: one DashBoardAdapter tile a screen. The search tile opens the search form for a
 * result and hands that result on to the job list.
 */
public class DashBoardActivity extends AppCompatActivity implements Constants {
    String TAG = DashBoardActivity.class.getName();

    // The screens in the order of the SCREEN_* values, which are the tiles' positions.
    private static final Class<?>[] SCREENS = {JobSearchActivity.class, ProgramActivity.class,
            StatisticActivity.class, TopJobActivity.class, JobOfferActivity.class,
            JobSeekerActivity.class, NewsActivity.class, DivisionActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        GridView gridView = findViewById(R.id.gridview);
        // DashBoardAdapter's tile positions must line up with SCREENS, because the click handler
        // uses the position as an array index.
        gridView.setAdapter(new DashBoardAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SCREENS has eight entries, so a tile at position 8 or beyond would throw
                // ArrayIndexOutOfBoundsException here.
                Intent intent = new Intent(DashBoardActivity.this, SCREENS[position]);
                // SCREEN_SEARCH_JOB is used both as the tile position and as the request code, so
                // this is the one tap that comes back through onActivityResult.
                if (position == SCREEN_SEARCH_JOB) {
                    startActivityForResult(intent, SCREEN_SEARCH_JOB);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search form is started for a result in this class, so RESULT_OK means a
        // completed search. A cancelled search leaves the dashboard showing.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, JobSeekerActivity.class);
            // putExtras copies the returned intent's extras, so JobSeekerActivity receives them
            // under the same keys the search form set.
            intent.putExtras(data);
            startActivity(intent);
        }
    }
}
