/*
 * Shows earlier videos as RecyclerView cards with a title, date, viewer count and Glide-loaded
 * cover, all read from HistoryVideoInfo by position. Each holder gets one PastVideoClickListener,
 * built with this adapter, when it is created. The OnItemViewListener passed to setListener is
 * kept in a package-visible field. setInfos only swaps the list reference, so callers must notify
 * the adapter after calling it.
 */
package com.pelratro.futurespace.adapter;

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
import com.pelratro.futurespace.bean.HistoryVideoInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

/**
 * 往期视频适配器
 */
public class PastVideoAdapter extends RecyclerView.Adapter<PastVideoAdapter.PastVideoViewHolder> {

    OnItemViewListener mListener;
    private Context ctx;
    private List<HistoryVideoInfo> mInfos;

    public PastVideoAdapter(Context ctx, List<HistoryVideoInfo> infos) {
        this.ctx = ctx;
        mInfos = infos;
    }

    public void setInfos(List<HistoryVideoInfo> infos) {
        mInfos = infos;
    }

    public void setListener(OnItemViewListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public PastVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PastVideoViewHolder holder = new PastVideoViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_past_video, parent, false));
        // The listener is created once per holder rather than on each bind.
        holder.itemView.setOnClickListener(new PastVideoClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PastVideoViewHolder holder, int position) {
        holder.title.setText(mInfos.get(position).getTitle());
        holder.dateText.setText(mInfos.get(position).getDate());
        holder.personNumText.setText(mInfos.get(position).getViewPersion());
        // Glide loads the cover asynchronously and replaces any earlier request on the same
        // ImageView, so a recycled card does not keep loading the previous cover.
        Glide.with(ctx).load(mInfos.get(position).getLiveImg()).into(holder.coverImg);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; it is not checked.
        return mInfos.size();
    }

    class PastVideoViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView coverImg;
        TextView dateText;
        TextView personNumText;
        public PastVideoViewHolder(@NonNull View view){
            super(view);
            title = (TextView) view.findViewById(R.id.past_video_title);
            coverImg = (ImageView) view.findViewById(R.id.past_video_img);
            dateText = (TextView) view.findViewById(R.id.time);
            personNumText = (TextView) view.findViewById(R.id.person_num);
        }
    }
}
