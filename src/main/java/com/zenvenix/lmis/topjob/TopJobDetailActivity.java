package com.zenvenix.lmis.topjob;

import android.widget.BaseAdapter;

import com.zenvenix.lmis.dashboard.StatisticActivity;

/**
 * One popular job's counts per aimag: the statistics screen on that job's list, shown with
 * TopJobDetailAdapter.
 */
public class TopJobDetailActivity extends StatisticActivity {

    @Override
    protected String url() {
        return REST_TOPJOB_DETAIL_LIST + getIntent().getIntExtra(INTENT_DETAIL_ID, 1);
    }

    @Override
    protected BaseAdapter adapter() {
        return new TopJobDetailAdapter(context);
    }
}
