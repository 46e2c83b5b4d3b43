/*
 * Binds a list of VideoInfo objects to ListView-style rows, inflating video_item rows and reusing
 * them through a holder stored in each row's tag. getView fills the title, time, view count and
 * comment count from the item at the given position. It then either loads the item's URL into the
 * thumbnail with Glide or clears it, depending on StorageUtils.shouldDisplayImage. The list is
 * held by reference, so changes to it appear only after the adapter is notified.
 */
package com.pelratro.futurespace.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.VideoInfo;
import com.pelratro.futurespace.util.StorageUtils;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context ctx;
    private List<VideoInfo> videos;

    public VideoAdapter(Context ctx, List<VideoInfo> videos) {
        this.ctx = ctx;
        this.videos = videos;
    }


    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow position rather than the item and
        // change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder videoHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its five child
        // views are looked up once and kept in the tag, which lets later reuses skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.video_item, null);
            videoHolder = new VideoViewHolder();


            videoHolder.title = (TextView) convertView.findViewById(R.id.video_title);
            videoHolder.thumbnail = (ImageView) convertView.findViewById(R.id.video_img);
            videoHolder.time = (TextView) convertView.findViewById(R.id.video_time);
            videoHolder.viewNum = (TextView) convertView.findViewById(R.id.video_viewNum);
            videoHolder.commentNum = (TextView) convertView.findViewById(R.id.video_commentNum);
            convertView.setTag(videoHolder);

        } else {
            // A reused row carries the holder that was attached to it when it was inflated.
            videoHolder = (VideoViewHolder) convertView.getTag();

        }

        // Every field is rewritten on each call because a reused row still shows the previous
        // item's values.
        videoHolder.title.setText(videos.get(position).getTitle());
        videoHolder.time.setText(videos.get(position).getTime());
        videoHolder.viewNum.setText(videos.get(position).getViewNum());
        videoHolder.commentNum.setText(videos.get(position).getCommentNum());
        // The thumbnail loads only when StorageUtils.shouldDisplayImage allows it. Otherwise the
        // row's image is cleared.
        if (StorageUtils.shouldDisplayImage(ctx)) {
            Glide.with(ctx).load(videos.get(position).getUrl()).into(videoHolder.thumbnail);
        } else {
            Glide.with(ctx).clear(videoHolder.thumbnail);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so they are looked up only once per row.
     */
    class VideoViewHolder {
        TextView title;
        ImageView thumbnail;
        TextView time;
        TextView viewNum;
        TextView commentNum;
    }
}
