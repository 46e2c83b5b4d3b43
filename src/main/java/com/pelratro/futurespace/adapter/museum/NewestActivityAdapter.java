/*
 * Shows a list of ActivityInfo records as single-line rows holding only the title.
 * onCreateViewHolder inflates item_newest, and NewestActivityViewHolder finds the title TextView.
 * onBindViewHolder sets the text and attaches a NewestActivityClickListener that reports the view
 * and position to mOnItemClickListener. The listener reads that field at click time, so
 * setOnItemClickListener has to be called before rows can be clicked.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class NewestActivityAdapter extends RecyclerView.Adapter<NewestActivityAdapter.NewestActivityViewHolder> {

    private Context mContext;
    private List<ActivityInfo> mActivityInfos;

    /**
     * Package-private so that NewestActivityClickListener can reach it.
     */
    OnItemViewListener mOnItemClickListener;

    public NewestActivityAdapter(Context context, List<ActivityInfo> activityInfos) {
        mContext = context;
        mActivityInfos = activityInfos;
    }

    public void setOnItemClickListener(OnItemViewListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public NewestActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_newest, null);
        return new NewestActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewestActivityViewHolder holder, final int position) {
        holder.titleView.setText(mActivityInfos.get(position).getTitle());
        // Attached again on each bind, so the captured position always matches the row's current
        // binding.
        holder.itemView.setOnClickListener(new NewestActivityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return mActivityInfos.size();
    }

    class NewestActivityViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public NewestActivityViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.newest_title);

        }
    }
}
