/*
 * Renders messages in a ListView, each row showing the sender's name, the message text, the send
 * time passed through DateUtils.parseDate and getTimeAgo, and the sender's avatar. Rows are reused
 * through a holder kept in the row's tag. Glide loads the avatar with a circular crop and shows a
 * default head image while loading, on failure and when the image value is null.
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
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.MessageInfo;
import com.pelratro.futurespace.util.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context ctx;
    private List<MessageInfo> mInfos;

    public MessageAdapter(Context ctx, List<MessageInfo> infos) {
        this.ctx = ctx;
        mInfos = infos;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null check here.
        return mInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MessageViewHolder viewHolder;
        View rowView = view;
        // The test is on the incoming view, so in the else branch rowView and view are the same
        // object, which is why the tag is read from view.
        if (view == null){
            viewHolder = new MessageViewHolder();
            rowView = LayoutInflater.from(ctx).inflate(R.layout.item_message, null);
            viewHolder.headImg = (ImageView) rowView.findViewById(R.id.msg_head);
            viewHolder.messageText = (TextView) rowView.findViewById(R.id.msg_msg);
            viewHolder.nameText = (TextView) rowView.findViewById(R.id.msg_name);
            viewHolder.time = (TextView) rowView.findViewById(R.id.msg_time);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(mInfos.get(i).getUserName());
        viewHolder.time.setText(DateUtils.getTimeAgo(DateUtils.parseDate(mInfos.get(i).getSendTime())));
        viewHolder.messageText.setText(mInfos.get(i).getMessage());
        // A new options object is built on every getView call.
        RequestOptions options = new RequestOptions()//options配置（支持链式传参）
                .circleCrop()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .fallback(R.mipmap.default_head);
        // Glide clears any earlier request on the same ImageView, so a recycled row stops loading
        // the previous sender's avatar once this load starts.
        Glide.with(ctx).load(mInfos.get(i).getUserImg()).apply(options).into(viewHolder.headImg);//加载图片

        return rowView;
    }

    class MessageViewHolder{
        ImageView headImg;
        TextView nameText;
        TextView messageText;
        TextView time;

    }
}
