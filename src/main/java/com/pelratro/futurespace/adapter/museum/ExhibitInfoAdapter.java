/*
 * Presents one combined RecyclerView list of video entries followed by image entries, both given
 * as lists of strings. getItemCount adds the two sizes, treating a null list as empty, and
 * getItemViewType marks positions below the video count as video rows and the rest as image rows.
 * onBindViewHolder uses that type to choose which list and index to load with Glide. On video rows
 * it also shows the play icon and the time text. Each bind attaches a new click listener built
 * from this adapter and the position.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class ExhibitInfoAdapter extends RecyclerView.Adapter<ExhibitInfoAdapter.ExhibitInfoViewHolder>{

    private static final String TAG = "ExhibitInfoAdapter";
    /**
     * View-type values that getItemViewType returns and onBindViewHolder switches on.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_IMG = 1;
    private Context mContext;
    private List<String> mVideos;
    private List<String> mImgs;

    OnItemViewListener mOnItemClickListener;
    public ExhibitInfoAdapter(Context context, List<String> videos, List<String> imgs){

        mContext = context;
        mVideos = videos;
        mImgs = imgs;
    }

    public void setOnItemClickListener(OnItemViewListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ExhibitInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExhibitInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exhibit_info,null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ExhibitInfoViewHolder holder, final int position) {
        // A fresh listener on each bind keeps the captured position in step with the row after
        // recycling.
        holder.itemView.setOnClickListener(new ExhibitInfoClickListener(this,position));
        int type = getItemViewType(position);
        switch (type){
            case TYPE_VIDEO:
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("02:20");
                // Videos fill positions 0 to size-1, so a video row's position indexes mVideos
                // directly.
                Glide.with(mContext).load(mVideos.get(position)).into(holder.image);
                break;
            case TYPE_IMG:
                // With no videos, image positions start at 0 and index mImgs directly.
                if(mVideos == null || mVideos.size() ==0 ){
                    Glide.with(mContext).load(mImgs.get(position)).into(holder.image);
                }else{
                    // Otherwise the video count is subtracted: with 2 videos and 3 images,
                    // position 3 maps to mImgs index 1.
                    Glide.with(mContext).load(mImgs.get(position - mVideos.size())).into(holder.image);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: "+((mVideos == null?0:mVideos.size())+(mImgs == null?0:mImgs.size())) );
        // A null list counts as zero, so null videos and 4 images give 4 rows.
        return (mVideos == null?0:mVideos.size())+(mImgs == null?0:mImgs.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the video count is an image, and an empty or null video list
        // makes every position an image.
        if (mVideos == null || mVideos.size() == 0 || position >= mVideos.size()){
            return TYPE_IMG;
        } else {
            return TYPE_VIDEO;
        }
    }

    /**
     * Caches the image, play icon and time views of one row.
     */
    class ExhibitInfoViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ImageView playIcon;
        TextView time;

        public ExhibitInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.exhibit_info_img);
            playIcon = (ImageView)itemView.findViewById(R.id.exhibit_info_play);
            time = (TextView)itemView.findViewById(R.id.exhibit_info_time);
        }
    }
}
