/*
 * Binds DisplayInfo items into a RecyclerView. Each row shows the item's title in the area view,
 * its description in the content view and its image, loaded by Glide from getImgs. Each bind
 * attaches a new click listener built from this adapter and the position. setOnItemClickListener
 * keeps an OnItemViewListener in a package-visible field.
 */
package com.pelratro.futurespace.adapter.museum;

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
import com.pelratro.futurespace.bean.museum.DisplayInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class InterestDisplayAdapter extends RecyclerView.Adapter<InterestDisplayAdapter.InterestDisplayViewHolder> {
    private Context mContext;
    private List<DisplayInfo> mDisplayInfos;

    public InterestDisplayAdapter(Context mContext, List<DisplayInfo> mDisplayInfos) {
        this.mContext = mContext;
        this.mDisplayInfos = mDisplayInfos;
    }

    OnItemViewListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemViewListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public InterestDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InterestDisplayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_interest_display,null));
    }

    @Override
    public void onBindViewHolder(@NonNull InterestDisplayViewHolder holder, int position) {
        // The item's title is shown in the area view.
        holder.area.setText(mDisplayInfos.get(position).getTitle());
        holder.content.setText(mDisplayInfos.get(position).getDesc());
        Glide.with(mContext).load(mDisplayInfos.get(position).getImgs()).into(holder.image);
        // The listener is created on each bind so it holds the position the holder currently
        // shows.
        holder.itemView.setOnClickListener(new InterestDisplayClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // The count reads the list live, so the list must be non-null.
        return mDisplayInfos.size();
    }

    /**
     * Caches four child views, which the constructor looks up once.
     */
    class InterestDisplayViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView content;
        TextView area;

        public InterestDisplayViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.interest_display_img);
            title = (TextView)itemView.findViewById(R.id.interest_display_title);
            content = (TextView)itemView.findViewById(R.id.interest_display_content);
            area = (TextView)itemView.findViewById(R.id.interest_display_area);
        }
    }
}
