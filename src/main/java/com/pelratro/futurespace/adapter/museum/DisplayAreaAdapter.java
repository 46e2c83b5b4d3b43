/*
 * Feeds DisplayInfo items into a RecyclerView, each row showing the item's image, loaded by Glide
 * from getImgs, and its title. Every bind builds a click listener object from this adapter and the
 * bound position. setOnItemClickListener stores an OnItemViewListener in a package-visible field
 * next to the list. The item count is the list size, so the list must not be null.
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

public class DisplayAreaAdapter extends RecyclerView.Adapter<DisplayAreaAdapter.DisplayAreaViewHolder>{


    private Context mContext;
    private List<DisplayInfo> mDisplayInfos;

    /**
     * Set through setOnItemClickListener; it has package visibility, so classes in this package
     * can reach it.
     */
    OnItemViewListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemViewListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public DisplayAreaAdapter(Context context, List<DisplayInfo> displayInfos){
        mContext = context;
        mDisplayInfos = displayInfos;
    }

    @NonNull
    @Override
    public DisplayAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without a parent view group.
        return new DisplayAreaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_display_area, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final DisplayAreaViewHolder holder, final int position) {
        // A new listener is attached on each bind so it captures the position this holder shows
        // now, not the one it showed before it was recycled.
        holder.itemView.setOnClickListener(new DisplayAreaClickListener(this,position));
        Glide.with(mContext).load(mDisplayInfos.get(position).getImgs()).into(holder.image);
        holder.title.setText(mDisplayInfos.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDisplayInfos.size();
    }

    /**
     * Looks up the title and image views once, when the holder is created.
     */
    class DisplayAreaViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView image;

        public DisplayAreaViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.display_area_item_title);
            image = (ImageView) itemView.findViewById(R.id.display_area_item_img);
        }
    }

}
