/*
 * Backs the division list with a snapshot of the Division table taken when the adapter is built.
 * getView recycles row views through a ViewHolderService kept in each view's tag. It fills the
 * holder's text fields from the Division at that position and gives every row the same default
 * logo.
 */
package com.zenvenix.lmis.division;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.Division;

import java.util.List;

/**
 * Lists the stored divisions, each row held by a ViewHolderService. The rows are read once in the
 * constructor.
 */
public class DivisionAdapter extends BaseAdapter {
    String TAG = DivisionAdapter.class.getName();
    private Context context;
    private List<Division> mList;

    public DivisionAdapter(Context context) {
        this.context = context;
        // This DataManager is used only for this one read and has clear() called on it at once.
        // The list it returned stays in mList.
        DataManager dataManager = new DataManager(context);
        mList = dataManager.getAllDivisions();
        dataManager.clear();
    }

    @Override
    public int getCount() {
        // getCount bounds the positions the list asks for, so getItem and getView only index mList
        // within 0 to size minus 1.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, which holds steady because mList does not change
        // after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View base = convertView;
        ViewHolderService holder;
        // A null convertView means there is no row to recycle: inflate one and keep its holder in
        // the tag, so a recycled row reuses that holder.
        if (base == null) {
            // Passing parent with attachToRoot false applies the item layout's LayoutParams while
            // leaving it to the ListView to add the row.
            base = LayoutInflater.from(context).inflate(R.layout.item_division, parent, false);
            holder = new ViewHolderService(base);
            base.setTag(holder);
        } else {
            holder = (ViewHolderService) base.getTag();
        }
        Division division = mList.get(position);
        holder.name.setText(division.getName());
        holder.address.setText(division.getAddress());
        holder.workStartTime.setText(division.getWorkStartTime());
        holder.workEndTime.setText(division.getWorkEndTime());
        holder.phone.setText(division.getPhone());
        holder.phone2.setText(division.getPhone2());
        // The logo is set on every bind, so a recycled row never keeps an image from an earlier
        // row.
        holder.logoService.setImageResource(R.drawable.logo_default);
        return base;
    }
}
