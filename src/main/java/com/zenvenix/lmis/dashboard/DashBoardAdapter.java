/*
 * Supplies a dashboard list with one tile per entry of three parallel string-array resources: menu
 * labels, background drawable names and icon drawable names. The arrays are read once in the
 * constructor. getView turns the drawable names into resources at bind time and recycles rows
 * through a view holder kept in the row's tag.
 */
package com.zenvenix.lmis.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenix.lmis.R;

public class DashBoardAdapter extends BaseAdapter
{
  String TAG = DashBoardAdapter.class.getName();
  private Context context;
  /**
   * These parallel arrays are indexed by adapter position. getCount follows mMenus, so the
   * background and icon arrays need at least as many entries.
   */
  private String[] mMenus, mBackgrounds,mIcons;
  
  public DashBoardAdapter(Context context)
  {
    this.context = context;
    mMenus = context.getResources().getStringArray(R.array.dashboard_menus);
    mBackgrounds = context.getResources().getStringArray(
        R.array.dashboard_backgrounds);
    mIcons = context.getResources().getStringArray(
        R.array.dashboard_icons);
  }
  
  @Override public View getView(int position, View convertView, ViewGroup parent)
  {
    View v = convertView;
    ViewHolderService viewHolder;
    
    // A fresh row is inflated and its child views are looked up once. Storing the holder as the
    // tag lets recycled rows skip findViewById.
    if (convertView == null)
    {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.item_dashboard, null);
      viewHolder = new ViewHolderService(v);
      v.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolderService) convertView.getTag();
    }
    
    Drawable d, icon;
    // The array entry is a drawable name, not an id. It is turned into a resource id at runtime
    // through getIdentifier within this package, so renaming a drawable also means updating the
    // array resource.
    d =
        context.getResources().getDrawable(
            context.getResources().getIdentifier(mBackgrounds[position], "drawable",
                context.getPackageName()));
    
    icon =
        context.getResources().getDrawable(
            context.getResources().getIdentifier(mIcons[position], "drawable",
                context.getPackageName()));
    
    
    if (d != null)
    {
      viewHolder.itemBackground.setBackgroundDrawable(d);
    }
    if (icon != null)
    {
      viewHolder.icon.setImageDrawable(icon);
    }
    viewHolder.desc.setText(mMenus[position]);
    
    return v;
  }
  
  @Override public int getCount()
  {
    return mMenus.length;
  }
  
  @Override public Object getItem(int position)
  {
    return null;
  }
  
  @Override public long getItemId(int position)
  {
    return 0;
  }
  
  class ViewHolderService
  {
    public ImageView icon;
    public TextView desc;
    public RelativeLayout itemBackground;
    
    public ViewHolderService(View base)
    {
      icon = base.findViewById(R.id.icon);
      desc = base.findViewById(R.id.desc);
      itemBackground = base.findViewById(R.id.itemBackground);
    }
  }
}
