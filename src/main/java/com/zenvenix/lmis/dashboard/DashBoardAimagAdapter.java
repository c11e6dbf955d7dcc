/*
 * Shows one row per aimag top-job record, each with an icon, a name and a count. The records are
 * loaded from the database once in the constructor, so the adapter shows a snapshot and needs a
 * new instance to pick up later writes.
 */
package com.zenvenix.lmis.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class DashBoardAimagAdapter extends BaseAdapter
{
  String TAG = DashBoardAimagAdapter.class.getName();
  private Context context;
  private List<TopJobByAimag> mList;
  private DataManager dataManager;
  
  public DashBoardAimagAdapter(Context context)
  {
    this.context = context;
    // The list is read once and the helper is released straight after through clear, so the
    // adapter holds no database helper for its lifetime.
    dataManager = new DataManager(context);
    mList = dataManager.getAllTopJobAimag();
    dataManager.clear();
  }
  
  @Override public int getCount()
  {
    return mList.size();
  }
  
  @Override public Object getItem(int position)
  {
    return null;
  }
  
  @Override public long getItemId(int position)
  {
    return 0;
  }
  
  @Override public View getView(int position, View convertView, ViewGroup parent)
  {
    View v = convertView;
    ViewHolderService viewHolder;
    
    if (convertView == null)
    {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.item_dashboard_aimag, null);
      viewHolder = new ViewHolderService(v);
      v.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolderService) v.getTag();
    }
    
    Drawable icon;
    
    // The icon resource name is built from a fixed prefix plus the record's image name: an image
    // name of ab looks up the drawable ic_aimag_ab.
    icon =
        context.getResources().getDrawable(
            context.getResources().getIdentifier("ic_aimag_" + mList.get(position).getImageName(), "drawable",
                context.getPackageName()));
    
    if (icon != null)
    {
      viewHolder.icon.setImageDrawable(icon);
    }
    // Concatenating with an empty string makes setText take a CharSequence. A bare int would be
    // read as a string resource id.
    viewHolder.name.setText("" + mList.get(position).getAimagName());
    viewHolder.total.setText("" + mList.get(position).getNumber());
    
    return v;
  }
  
  class ViewHolderService
  {
    public ImageView icon;
    public TextView name;
    public TextView total;
    
    public ViewHolderService(View base)
    {
      icon = base.findViewById(R.id.icon);
      name = base.findViewById(R.id.name);
      total = base.findViewById(R.id.total);
    }
  }
}
