/*
 * Shows a list of ItemInfo records as rows with a title, some content text, an optional picture
 * loaded by Glide, and a divider line. onCreateViewHolder inflates item_museum_info, and
 * MuseumInfoViewHolder looks up its child views once. onBindViewHolder then fills them for one
 * position and attaches a MuseumInfoClickListener. That listener reads mOnItemClickListener, so
 * setOnItemClickListener must be called before a row can be clicked. Each row reads the list
 * passed to the constructor directly, so getItemCount follows any later change to that list.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class MuseumInfoRecyclerAdapter extends RecyclerView.Adapter<MuseumInfoRecyclerAdapter.MuseumInfoViewHolder> {

    private Context mContext;
    private List<ItemInfo> mItemInfos;

    /**
     * Package-private so that MuseumInfoClickListener in the same package can call it.
     */
    OnItemViewListener mOnItemClickListener;

    public MuseumInfoRecyclerAdapter(Context context, List<ItemInfo> itemInfos) {
        mContext = context;
        mItemInfos = itemInfos;
    }

    public void setOnItemClickListener(OnItemViewListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public MuseumInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_museum_info, null);
        return new MuseumInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MuseumInfoViewHolder holder, final int position) {
        // A fresh listener is attached on every bind, so a recycled row always reports its current
        // position rather than the one it was first bound to.
        holder.itemView.setOnClickListener(new MuseumInfoClickListener(this, position));
        // Colours are set on every bind, so a recycled row always ends up with white text and the
        // same dark background.
        holder.titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        holder.contentView.setTextColor(mContext.getResources().getColor(R.color.white));

        holder.container.setBackgroundColor(Color.parseColor("#182F57"));

        // Only the last row hides its divider. Because holders are recycled, the else branch has
        // to restore VISIBLE for a row that was last earlier on.
        if (position == mItemInfos.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(mItemInfos.get(position).getTitle());
        holder.contentView.setText(mItemInfos.get(position).getContent());

        // TextUtils.isEmpty is true for both null and "", so the image is hidden when there is no
        // picture. Setting visibility in both branches keeps a recycled row from showing a stale
        // image.
        if (TextUtils.isEmpty(mItemInfos.get(position).getPic())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // only the first of the ';'-separated pictures is shown
            String[] imageUrls = mItemInfos.get(position).getPic().split(";");

            // For example, a pic value of "a.jpg;b.jpg" splits into two entries, and only "a.jpg"
            // is loaded. A value with no ';' gives a one-element array.
            Glide.with(mContext)
                    .load(imageUrls[0])
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    class MuseumInfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;
        TextView dividerView;
        LinearLayout container;

        public MuseumInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.museum_info_linear);
            titleView = (TextView) itemView.findViewById(R.id.museum_info_title);
            contentView = (TextView) itemView.findViewById(R.id.museum_info_content);
            imageView = (ImageView) itemView.findViewById(R.id.museum_info_img);
            dividerView = (TextView) itemView.findViewById(R.id.museum_info_divider);
        }
    }
}
