/*
 * Fills a RecyclerView with recommended items from a list of ItemInfo, each row showing a title
 * and a picture in the item_more_video layout. Where the picture comes from depends on the item's
 * type code. Row clicks go to a RecommendClickListener created with a reference to this adapter,
 * and mListener holds the OnItemViewListener set through setListener.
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
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendItemHolder> {

    private Context ctx;
    private List<ItemInfo> mInfos;
    OnItemViewListener mListener;




    public RecommendAdapter(Context ctx, List<ItemInfo> infos) {
        this.ctx = ctx;
        this.mInfos = infos;
    }

    public void setListener(OnItemViewListener listener) {
        this.mListener = listener;
    }

    @Override
    @NonNull
    public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendItemHolder holder = new RecommendItemHolder(LayoutInflater.from(ctx).inflate(R.layout.item_more_video,null));
        // The click listener is attached once per holder, when the holder is created, rather than
        // on every bind, so it is built from the adapter alone and not from a position.
        holder.itemView.setOnClickListener(new RecommendClickListener(RecommendAdapter.this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendItemHolder holder, int position) {
        holder.title.setText(mInfos.get(position).getTitle());
        // Visibility is reset first because a recycled holder may come from a type "4" row that
        // hid the image.
        holder.videoImage.setVisibility(View.VISIBLE);
        if("4".equals(mInfos.get(position).getType())){
            holder.videoImage.setVisibility(View.GONE);
        }else if("5".equals(mInfos.get(position).getType())||"6".equals(mInfos.get(position).getType())) {
            // The pic field may hold several URLs joined by ';', and only the first is loaded; for
            // example, "x.jpg;y.jpg" loads "x.jpg".
            String[] ss = mInfos.get(position).getPic().split(";");
            Glide.with(ctx).load(ss[0]).into(holder.videoImage);
        }else {
            Glide.with(ctx).load(mInfos.get(position).getPic()).into(holder.videoImage);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    class RecommendItemHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView videoImage;

        public RecommendItemHolder(@NonNull View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.video_title);
            videoImage = (ImageView) view.findViewById(R.id.video_img);

        }
    }

}
