/*
 * Feeds an AdapterView, such as a ListView, from a list of ItemInfo. Each row shows the title, the
 * content as a description and the video image, loaded through Glide. getView reuses a recycled
 * row when one is offered and reaches its child views through a holder kept in the view's tag.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

public class VideoMoreAdapter extends BaseAdapter {

    private Context ctx;
    private List<ItemInfo> mItemInfos;

    public VideoMoreAdapter(Context c, List<ItemInfo> lists) {
        ctx = c;
        mItemInfos = lists;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes appear only after the
        // AdapterView is notified.
        return mItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoMoreViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the tag set here is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_more_video, null);
            holder = new VideoMoreViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.video_title);
            holder.videoDesc = (TextView) convertView.findViewById(R.id.video_desc);
            holder.videoImage = (ImageView) convertView.findViewById(R.id.video_img);
            convertView.setTag(holder);
        } else {
            holder = (VideoMoreViewHolder) convertView.getTag();
        }

        // Texts and image are set on every call so a reused row drops the previous item's content.
        holder.title.setText(mItemInfos.get(position).getTitle());
        holder.videoDesc.setText(mItemInfos.get(position).getContent());
        Glide.with(ctx)
                .load(mItemInfos.get(position).getVideoImg())
                .into(holder.videoImage);
        return convertView;
    }

    class VideoMoreViewHolder {
        TextView title;
        TextView videoDesc;
        ImageView videoImage;
    }
}
