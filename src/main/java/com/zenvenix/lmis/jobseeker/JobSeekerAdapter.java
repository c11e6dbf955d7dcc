package com.zenvenix.lmis.jobseeker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.Job;
import com.zenvenix.lmis.utils.Constants;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * @Description adapter class for recyclerview
 */

public class JobSeekerAdapter extends RecyclerView.Adapter<JobSeekerAdapter.ViewHolder> implements Constants{
    String TAG = JobSeekerAdapter.class.getName();
    private Context context;
    private List<Job> mList;

    // Provide a suitable constructor (depends on the kind of dataset)
    /**
     * Reads all stored jobs once, in the constructor. Later database changes need a new adapter,
     * which JobSeekerActivity creates after each load.
     */
    public JobSeekerAdapter(Context context) {
        this.context = context;
        DataManager dataManager = new DataManager(context);

        mList = dataManager.getAllJob();
        dataManager.clear();
        Log.d(TAG, "mList size: " + mList.size());
    }

    // Create new views (invoked by the layout manager)
    @Override
    public JobSeekerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jobseeker, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Job job = mList.get(position);
        // The job id becomes the container's view id. JobSeekerActivity.jobItemOnClick reads it
        // back to open the detail screen.
        holder.container.setId(job.getId());
        holder.jobCompanyLogo.setImageResource(R.drawable.logo_default);
        holder.jobCompanyName.setText(job.getName());
        holder.jobName.setText(job.getJobTitle());
        // Shown as "min-max" followed by the age label. For example, 18 and 35 give "18-35
        // <label>".
        holder.jobAge.setText(job.getMinAge() + "-" + job.getMaxAge() + " " + context.getString(R.string.jobseeker_age));

        // Locale.US gives comma grouping whatever the device locale. For example, 1500000 shows as
        // "1,500,000".
        String minSalary = NumberFormat.getNumberInstance(Locale.US).format(job.getMinSalary());
        String maxSalary = NumberFormat.getNumberInstance(Locale.US).format(job.getMaxSalary());

        holder.jobSalary.setText(minSalary + "-" + maxSalary + " " +
                context.getString(R.string.jobseeker_salary));
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getId();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView jobCompanyLogo;
        public TextView jobCompanyName, jobName, jobAge, jobSalary;

        public ViewHolder(View v) {
            super(v);

            jobCompanyLogo = v.findViewById(R.id.iv_company_logo);
            jobCompanyName = v.findViewById(R.id.tv_company_name);
            jobName = v.findViewById(R.id.tv_job_name);
            jobAge = v.findViewById(R.id.tv_age);
            jobSalary = v.findViewById(R.id.tv_salary);

            container = v.findViewById(R.id.container);

        }
    }
}
