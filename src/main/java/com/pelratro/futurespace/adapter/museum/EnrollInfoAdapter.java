/*
 * Shows ActivityInfo entries as enrollment rows, each with a title, an apply date after a fixed
 * prefix, and a status label. getView reuses rows through a holder kept in the view's tag. It maps
 * the item's status string to one of three fixed labels.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.museum.ActivityInfo;

import java.util.List;

public class EnrollInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<ActivityInfo> mEnrollInfos;

    /**
     * The list is kept by reference; the count and rows always read it live.
     */
    public EnrollInfoAdapter(Context context, List<ActivityInfo> enrollInfos){
        mContext = context;
        mEnrollInfos = enrollInfos;
    }
    @Override
    public int getCount() {
        return mEnrollInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mEnrollInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnrollInfoViewHolder holder;
        // Inflating and caching child views happens only when there is no row to reuse; otherwise
        // the holder comes back from the tag.
        if (convertView == null) {
            holder = new EnrollInfoViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enroll_info, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_enroll_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_enroll_date);
            holder.people = (TextView) convertView.findViewById(R.id.item_enroll_people);
            convertView.setTag(holder);
        } else {
            holder = (EnrollInfoViewHolder) convertView.getTag();
        }
        holder.title.setText(mEnrollInfos.get(position).getTitle());
        // The apply date is concatenated onto a fixed prefix, so a null date shows as the text
        // "null".
        holder.date.setText("报名时间 : "+mEnrollInfos.get(position).getUserApplyDate());
        // Status "0" and "1" pick the first two labels, and any other value, null included, falls
        // through to the third. Null cannot throw here because the constant is the receiver of
        // equals.
        if ("0".equals(mEnrollInfos.get(position).getStatus())) {
            holder.people.setText("未开始");
        } else if("1".equals(mEnrollInfos.get(position).getStatus())){
            holder.people.setText("正在进行");
        }else {
            holder.people.setText("已结束");
        }
        return convertView;
    }

    /**
     * Holds the three text views of one inflated row.
     */
    class EnrollInfoViewHolder{
        TextView title;
        TextView date;
        TextView people;
    }
}
