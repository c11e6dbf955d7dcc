/*
 * Backs a RecyclerView list of top jobs in the same way as the program list. The constructor reads
 * every top job once from DataManager, and each bound row shows a 1-based number and the job name.
 * Rows are inflated from item_topjob, and their views are held in ViewHolder.
 */
package com.zenvenix.lmis.topjob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.TopJob;
import com.zenvenix.lmis.utils.Constants;

import java.util.List;

public class TopJobAdapter extends RecyclerView.Adapter<TopJobAdapter.ViewHolder> implements Constants {
    String TAG = TopJobAdapter.class.getName();
    private List<TopJob> mList;
    private Context context;

    public TopJobAdapter(Context context) {
        this.context = context;
        DataManager dataManager = new DataManager(context);
        mList = dataManager.getAllTopJobs();
        dataManager.clear();
        Log.d(TAG, "mList size: " + mList.size());
    }

    @Override
    public TopJobAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_topjob, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TopJobAdapter.ViewHolder holder, final int i) {
        TopJob topJob = mList.get(i);
        // The sum is evaluated before the concatenation with an empty string, so position 0
        // becomes the text 1.
        holder.id.setText(i + 1 + "");
        holder.topJobName.setText(topJob.getName());
        // The row layout takes the top job's id as its view id, in place of the id from the layout
        // file.
        holder.topJobLayout.setId(topJob.getId());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView id;
        public RelativeLayout topJobLayout;
        public TextView topJobName;

        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            topJobLayout = v.findViewById(R.id.topJobLayout);
            topJobName = v.findViewById(R.id.topJobName);
        }
    }
}
