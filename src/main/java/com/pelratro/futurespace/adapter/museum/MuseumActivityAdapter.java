/*
 * Fills ListView rows with ActivityInfo entries: a title, a start-to-end date range, an image
 * loaded by Glide from getImgs, and a status label. Rows are reused through a holder kept in the
 * view tag. All shown fields are reset on every call, since a reused row still holds the last
 * item's content.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.museum.ActivityInfo;

import java.util.List;

public class MuseumActivityAdapter extends BaseAdapter {

    private Context mContext;
    private List<ActivityInfo> mActivityInfos;

    public MuseumActivityAdapter(Context context, List<ActivityInfo> activityInfos){
        mContext = context;
        mActivityInfos = activityInfos;
    }
    @Override
    public int getCount() {
        return mActivityInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mActivityInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it moves with the item's place in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MuseumActivityViewHolder holder;
        // The holder is built once per inflated row and stored in the tag; reused rows fetch it
        // back instead of searching the views again.
        if (convertView == null) {
            holder = new MuseumActivityViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_museum_activity, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            holder.museum_activity_img = (ImageView) convertView.findViewById(R.id.museum_activity_img);
            holder.museum_activity_title = (TextView) convertView.findViewById(R.id.museum_activity_title);
            holder.museum_activity_state = (TextView) convertView.findViewById(R.id.museum_activity_state);
            holder.museum_activity_time = (TextView) convertView.findViewById(R.id.museum_activity_time);
            convertView.setTag(holder);
        } else {
            holder = (MuseumActivityViewHolder) convertView.getTag();
        }
        holder.museum_activity_title.setText(mActivityInfos.get(position).getTitle());
        // Start and end are joined with a hyphen, so dates A and B show as "A-B", and a null date
        // appears as "null".
        holder.museum_activity_time.setText(mActivityInfos.get(position).getStratDate()+"-"+mActivityInfos.get(position).getEndDate());
        Glide.with(mContext).load(mActivityInfos.get(position).getImgs()).into(holder.museum_activity_img);
        // Status "0" and "1" choose the first two labels; anything else, null included, shows the
        // third.
        if ("0".equals(mActivityInfos.get(position).getStatus())) {
            holder.museum_activity_state.setText("未开始");
        } else if("1".equals(mActivityInfos.get(position).getStatus())){
            holder.museum_activity_state.setText("正在进行");
        }else {
            holder.museum_activity_state.setText("已结束");
        }
        return convertView;
    }

    /**
     * Holds one row's card, image and three text views.
     */
    class MuseumActivityViewHolder{
        CardView cardView;
        ImageView museum_activity_img;
        TextView museum_activity_title;
        TextView museum_activity_state;
        TextView museum_activity_time;
    }
}
