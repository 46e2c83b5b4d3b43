/*
 * Shows collected activity entries in a RecyclerView, each row with title, date range, image and a
 * status label, all read from the list given to the constructor. Images load through Glide into
 * the row's image view. Each bind attaches a new ActivityClickListener carrying that row's
 * position, which calls the listener from setOnItemClickListener, so that setter has to run before
 * any row is clicked.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.CollectBean.ActivityBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {

    Context mContext;
    List<ActivityBean.DataBean> list;
    OnItemViewListener mOnItemClickListener;

    public ActivityAdapter(Context mContext, List<ActivityBean.DataBean> list) {
        this.mContext=mContext;
        this.list=list;
    }
    public void setOnItemClickListener(OnItemViewListener onItemViewListener) {
        mOnItemClickListener = onItemViewListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_museum_activity_activity, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.museum_activity_title.setText(list.get(position).getTitle());
        // Start and end dates are joined with a hyphen, so a start of "A" and an end of "B" show
        // as "A-B".
        holder.museum_activity_time.setText(list.get(position).getStratDate()+"-"+list.get(position).getEndDate());
        Glide.with(mContext).load(list.get(position).getImgs()).into(holder.museum_activity_img);
        // Status "0" shows as not started and "1" as in progress; any other value, null included,
        // shows as ended. Calling equals on the literal keeps a null status from throwing.
        if ("0".equals(list.get(position).getStatus())){
            holder.museum_activity_state.setText("未开始");
        }else if ("1".equals(list.get(position).getStatus())){
            holder.museum_activity_state.setText("正在进行");
        }else {
            holder.museum_activity_state.setText("已结束");
        }
        // Replacing the listener on every bind keeps a recycled row from reporting the position of
        // the item it showed before.
        holder.itemView.setOnClickListener(new ActivityClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView museum_activity_img;
        private final TextView museum_activity_title;
        private final TextView museum_activity_state;
        private final TextView museum_activity_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            museum_activity_img = itemView.findViewById(R.id.museum_activity_img);
            museum_activity_title = itemView.findViewById(R.id.museum_activity_title);
            museum_activity_state = itemView.findViewById(R.id.museum_activity_state);
            museum_activity_time = itemView.findViewById(R.id.museum_activity_time);
        }
    }
}
