/*
 * Lists DisplayInfo entries in ListView rows with a title, description, area name and an image
 * loaded by Glide, reusing rows through a holder stored in the tag. The divider is hidden on the
 * last row only.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.museum.DisplayInfo;

import java.util.List;

public class MuseumDisplayAdapter extends BaseAdapter {
    private Context mContext;
    private List<DisplayInfo> mDisplayInfos;

    public MuseumDisplayAdapter(Context context, List<DisplayInfo> displayInfos){
        mContext = context;
        mDisplayInfos = displayInfos;
    }
    @Override
    public int getCount() {
        return mDisplayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MuseumDisplayViewHolder holder;
        // Only a new row is inflated and has its five views cached; a reused row takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new MuseumDisplayViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_museum_display, null);
            holder.divider = (TextView)convertView.findViewById(R.id.display_divider);
            holder.title = (TextView) convertView.findViewById(R.id.display_title);
            holder.desc = (TextView) convertView.findViewById(R.id.display_desc);
            holder.image = (ImageView) convertView.findViewById(R.id.display_img);
            holder.areaName = (TextView) convertView.findViewById(R.id.display_area);
            convertView.setTag(holder);
        } else {
            holder = (MuseumDisplayViewHolder) convertView.getTag();
        }
        holder.title.setText(mDisplayInfos.get(position).getTitle());
        holder.desc.setText(mDisplayInfos.get(position).getDesc());
        holder.areaName.setText(mDisplayInfos.get(position).getAreaName());
        // Loading into a reused image view with Glide replaces any earlier request for that view.
        Glide.with(mContext).load(mDisplayInfos.get(position).getImgs()).into(holder.image);
        // With 3 items, position 2 hides the divider and positions 0 and 1 show it. Both branches
        // are needed because rows are reused.
        if (position == mDisplayInfos.size()-1){
            // GONE also removes the divider's space from the layout, unlike INVISIBLE.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class MuseumDisplayViewHolder{
        TextView divider;
        ImageView image;
        TextView title;
        TextView desc;
        TextView areaName;
    }
}
