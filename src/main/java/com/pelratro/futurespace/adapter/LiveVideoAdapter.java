/*
 * Adapts a list of ItemInfo video records to ListView rows, reusing each row through a holder
 * stored in its tag. Each bind fills the title, publish time, source, content and duration, then
 * starts a Glide load of the cover picture. getCount and getItem accept a null or empty list,
 * while getView assumes the index is valid. setItemInfos replaces the list without notifying the
 * adapter.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class LiveVideoAdapter extends BaseAdapter {
    public Context ctx;
    private List<ItemInfo> mItemInfos;

    public LiveVideoAdapter(Context ctx, List<ItemInfo> itemInfos) {
        this.ctx = ctx;
        mItemInfos = itemInfos;
    }

    public void setItemInfos(List<ItemInfo> itemInfos) {
        mItemInfos = itemInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no views.
        return mItemInfos == null ? 0 : mItemInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; on a non-empty list an index outside its range
        // still throws.
        return mItemInfos != null && mItemInfos.size() != 0 ? mItemInfos.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        LiveVideoViewHolder mVideoViewHolder;
        if (rowView == null){
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            rowView = LayoutInflater.from(ctx).inflate(R.layout.live_video_item, null);
            mVideoViewHolder = new LiveVideoViewHolder();

            mVideoViewHolder.title = (TextView) rowView.findViewById(R.id.live_video_title);
            mVideoViewHolder.publishTimeText = (TextView) rowView.findViewById(R.id.video_time);
            mVideoViewHolder.time = (TextView) rowView.findViewById(R.id.live_video_time);
            mVideoViewHolder.videoPic = (ImageView) rowView.findViewById(R.id.live_video_pic);
            mVideoViewHolder.sourceText = (TextView) rowView.findViewById(R.id.video_source);
            mVideoViewHolder.contentText = (TextView) rowView.findViewById(R.id.video_content);

            // Storing the holder on the row lets a recycled row skip the findViewById lookups in
            // the else branch.
            rowView.setTag(mVideoViewHolder);
        } else {
            mVideoViewHolder = (LiveVideoViewHolder) rowView.getTag();
        }
        mVideoViewHolder.title.setText(mItemInfos.get(i).getTitle());
        mVideoViewHolder.publishTimeText.setText(mItemInfos.get(i).getTime());
        mVideoViewHolder.sourceText.setText(mItemInfos.get(i).getSource());
        mVideoViewHolder.contentText.setText(mItemInfos.get(i).getContent());

        String time = mItemInfos.get(i).getVideoTime();
        // A null or empty duration is shown as "00:00".
        if (TextUtils.isEmpty(time)){
            mVideoViewHolder.time.setText("00:00");
        } else {
            // Drops the first three characters, so "00:05:30" becomes "05:30"; a non-empty value
            // shorter than three characters would throw.
            mVideoViewHolder.time.setText(time.substring(3));
        }
        Glide.with(ctx)
             .load(mItemInfos.get(i).getVideoImg())
             .into(mVideoViewHolder.videoPic);

        return rowView;
    }

    class LiveVideoViewHolder{
        TextView title;
        TextView publishTimeText;
        TextView sourceText;
        TextView contentText;
        TextView time;//视频时长
        ImageView videoPic;
    }
}
