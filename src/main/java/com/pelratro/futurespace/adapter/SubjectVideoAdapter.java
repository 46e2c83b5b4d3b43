/*
 * Shows topic videos in a RecyclerView, each row holding a title and the item's video image from
 * the subject_video_item layout. Row clicks go to a SubjectVideoClickListener built with a
 * reference to this adapter, and mListener holds the OnItemViewListener set through setListener.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

/**
 * 专题 视频界面Adapter
 */

public class SubjectVideoAdapter extends RecyclerView.Adapter<SubjectVideoAdapter.SubjectVideoHolder> {

    private Context ctx;
    private List<ItemInfo> mInfos;
    OnItemViewListener mListener;

    public SubjectVideoAdapter(Context ctx, List<ItemInfo> infos) {
        this.ctx = ctx;
        this.mInfos = infos;
    }
    public void setListener(OnItemViewListener mListener) {
        this.mListener = mListener;
    }
    @Override
    public SubjectVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubjectVideoHolder holder = new SubjectVideoHolder(LayoutInflater.from(ctx).inflate(R.layout.subject_video_item,null));
        // Attached once, when the holder is created, so a recycled holder keeps the same listener
        // and needs no setup on each bind.
        holder.itemView.setOnClickListener(new SubjectVideoClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(SubjectVideoHolder holder, int position) {
        holder.title.setText(mInfos.get(position).getTitle());
        // Unlike the picture-based adapters, this reads getVideoImg. It loads the image on each
        // bind, so a reused holder shows the right one.
        Glide.with(ctx).load(mInfos.get(position).getVideoImg()).into(holder.videoPic);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    class SubjectVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoPic;
        private TextView title;
        public SubjectVideoHolder(View view) {
            super(view);
            videoPic = (ImageView) view.findViewById(R.id.subject_video_pic);
            title = (TextView) view.findViewById(R.id.subject_video_title);
        }
    }

}
