/*
 * Fills a ListView with recommended items from a list of ItemInfo, using the title, description
 * and image views of the item_more_video layout. Each row is inflated once and its views are
 * cached in a SubjectRecommentHolder stored as the tag. The title, content and first picture are
 * set on every bind.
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

public class SubjectRecommentAdapter extends BaseAdapter {
    private List<ItemInfo> mItemInfos;
    private Context mContext;

    public SubjectRecommentAdapter(Context mContext, List<ItemInfo> mItemInfos) {
        this.mContext = mContext;
        this.mItemInfos = mItemInfos;
    }

    @Override
    public int getCount() {
        return mItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectRecommentHolder holder;
        if(convertView == null) {
            holder = new SubjectRecommentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more_video,null);
            holder.title = (TextView) convertView.findViewById(R.id.video_title);
            // Unlike RecommendAdapter, this adapter also fills the video_desc view of the shared
            // layout.
            holder.videoDesc = (TextView) convertView.findViewById(R.id.video_desc);
            holder.videoImage = (ImageView) convertView.findViewById(R.id.video_img);
            convertView.setTag(holder);
        }else {
            holder = (SubjectRecommentHolder) convertView.getTag();
        }
        holder.title.setText(mItemInfos.get(position).getTitle());
        holder.videoDesc.setText(mItemInfos.get(position).getContent());
        // Only the first of the ';'-separated picture URLs is loaded; a pic without ';' gives a
        // one-element array holding the whole string.
        String[] ss = mItemInfos.get(position).getPic().split(";");
        Glide.with(mContext).load(ss[0]).into(holder.videoImage);
        return convertView;
    }
    class SubjectRecommentHolder {
        TextView title;
        TextView videoDesc;
        ImageView videoImage;
    }
}
