/*
 * Feeds an AdapterView with one cell per aimag entry, each showing an icon, the aimag name and its
 * job count. The constructor loads all entries once from DataManager. getCount reports how many
 * there are, and getView builds or recycles a cell and fills it from the entry at that position.
 */
package com.zenvenix.lmis.topjob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.TopJobByAimag;

import java.util.List;

public class TopJobDetailAdapter extends BaseAdapter {
    String TAG = TopJobDetailAdapter.class.getName();
    private List<TopJobByAimag> mList;
    private Context context;

    public TopJobDetailAdapter(Context context) {
        this.context = context;
        DataManager dataManager = new DataManager(context);
        mList = dataManager.getAllTopJobAimag();
        dataManager.clear();
        Log.d(TAG, "mList size: " + mList.size());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View base = convertView;
        ViewHolderService holder = null;
        // A new cell is inflated and its holder stored as the view's tag. A recycled cell reuses
        // the holder from its tag, so each cell's child views are looked up only once.
        if (base == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            base = inflater.inflate(R.layout.item_dashboard_aimag, null);

            holder = new ViewHolderService(base);
            base.setTag(holder);
        } else {
            holder = (ViewHolderService) base.getTag();
        }
        // The icon is found by name at run time: an image name of abc resolves to the drawable
        // ic_aimag_abc in this app's package.
        Drawable dr = context.getResources().getDrawable(context.getResources().getIdentifier("ic_aimag_" + mList.get(position).getImageName(), "drawable", context.getPackageName()));
        // When no drawable comes back, the icon view is left unchanged.
        if (dr != null) {
            holder.icon.setImageDrawable(dr);
        }
        holder.name.setText(mList.get(position).getAimagName());
        // Prefixing an empty string turns the number into text for setText.
        holder.total.setText("" + mList.get(position).getNumber());
        return base;
    }

    class ViewHolderService {
        public ImageView icon;
        public TextView name;
        public TextView total;

        public ViewHolderService(View base) {
            icon = base.findViewById(R.id.icon);
            name = base.findViewById(R.id.name);
            total = base.findViewById(R.id.total);
        }
    }
}
