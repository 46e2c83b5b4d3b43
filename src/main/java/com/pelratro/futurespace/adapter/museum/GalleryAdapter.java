/*
 * Shows a list of image URL strings in a RecyclerView as square thumbnails loaded with Glide. Each
 * holder sizes its image to a quarter of the default display width when it is created. Each bind
 * attaches a new click listener built from this adapter and the position.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private Context mContext;
    private List<String> mList;

    /**
     * Stored by setOnItemClickListener; it has package visibility.
     */
    OnItemViewListener mOnItemClickListener;

    public GalleryAdapter(Context context, List<String> imageList){
        mContext = context;
        mList = imageList;
    }

    public void setOnItemClickListener(OnItemViewListener listener){
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gallery,null));
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryViewHolder holder, final int position) {
        // The listener is rebuilt on every bind so its position stays current after recycling.
        holder.itemView.setOnClickListener(new GalleryClickListener(this,position));
        Glide.with(mContext).load(mList.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.item_gallery_img);
            // The size comes from the whole display width, not the RecyclerView's width. On a
            // 1080-pixel-wide display each image is 1080/4 = 270 pixels, and integer division
            // drops any remainder.
            WindowManager wm =(WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth()/4;
            // Width and height get the same value, so every image view is square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
            image.setLayoutParams(params);
        }
    }
}
