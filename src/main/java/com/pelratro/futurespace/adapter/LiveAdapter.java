/*
 * Shows live-stream entries in a RecyclerView, one card per LiveInfo with a title, a cover image
 * loaded through Glide, a description and a view count. The entry's flag string picks one of three
 * label texts and status icons. Clicks go through a listener attached to each holder when it is
 * created, and that listener receives this adapter. The OnItemViewListener given to setListener is
 * kept in a package-visible field. setLiveInfos only replaces the list reference and does not
 * notify the adapter.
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
import com.pelratro.futurespace.bean.LiveInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

/**
 * 直播适配器
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder>{
    //点击事件接口
    OnItemViewListener mListener;
    private Context ctx;
    private List<LiveInfo> mLiveInfos;

    public LiveAdapter(Context ctx, List<LiveInfo> liveInfos) {
        this.ctx = ctx;
        mLiveInfos = liveInfos;
    }

    public void setLiveInfos(List<LiveInfo> liveInfos) {
        mLiveInfos = liveInfos;
    }

    public void setListener(OnItemViewListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveViewHolder holder = new LiveViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_live_video, parent, false));
        // One listener is made per holder at creation time rather than on each bind.
        holder.itemView.setOnClickListener(new LiveClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
        holder.title.setText(mLiveInfos.get(position).getTitle());
        // Glide loads the image asynchronously into the ImageView, tied to the lifecycle of the
        // given context.
        Glide.with(ctx).load(mLiveInfos.get(position).getLiveImg()).into(holder.liveImg);
        holder.descText.setText(mLiveInfos.get(position).getDescroption());
        holder.viewCountText.setText(mLiveInfos.get(position).getViewCount());
        // Putting the literal on the left means a null flag matches no branch instead of throwing.
        // Flags other than "1", "2" and "3" leave the label and icon untouched by this bind.
        if ("1".equals(mLiveInfos.get(position).getFlag())){
            holder.enterText.setText("\u8fdb\u5165\u76f4\u64ad");
            holder.liveIcon.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.liveing));
        } else if("2".equals(mLiveInfos.get(position).getFlag())){
            holder.enterText.setText("\u5373\u5c06\u76f4\u64ad");
            holder.liveIcon.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.icon_live_pre));
        }else if("3".equals(mLiveInfos.get(position).getFlag())){
            holder.enterText.setText("\u7ee7\u7eed\u76f4\u64ad");
            holder.liveIcon.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.icon_live01));
        }
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list, because size() is called without a check.
        return mLiveInfos.size();
    }

    class LiveViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView liveImg;
        TextView descText;
        TextView viewCountText;
        TextView enterText;
        ImageView liveIcon;
        public LiveViewHolder(@NonNull View view){
            super(view);
            title = (TextView) view.findViewById(R.id.live_title);
            liveImg = (ImageView) view.findViewById(R.id.live_img);
            descText = (TextView) view.findViewById(R.id.live_desc);
            viewCountText = (TextView) view.findViewById(R.id.live_people_num);
            enterText = (TextView) view.findViewById(R.id.enter_live);
            liveIcon = (ImageView) view.findViewById(R.id.live_icon);
        }

    }
}
