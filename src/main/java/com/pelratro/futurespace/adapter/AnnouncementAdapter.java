/*
 * Presents AnnouncementInfo items in a ListView, with a holder cached in each row's tag. Every row
 * shows the sender name, send time and a circle-cropped avatar loaded by Glide. Its body is either
 * text or an image depending on the message type; in the image case the message field itself is
 * loaded as the image source.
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
import com.pelratro.futurespace.bean.AnnouncementInfo;
import com.pelratro.futurespace.view.RoundImageView;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {
    private List<AnnouncementInfo> mInfos;
    private Context ctx;

    public AnnouncementAdapter(Context ctx, List<AnnouncementInfo> mInfos) {
        this.ctx = ctx;
        this.mInfos = mInfos;
    }

    @Override
    public int getCount() {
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
        AnnouncementViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_announcement, null);
            holder = new AnnouncementViewHolder();

            holder.headImage = (RoundImageView) view.findViewById(R.id.ann_head);
            holder.userName = (TextView) view.findViewById(R.id.ann_name);
            holder.time = (TextView) view.findViewById(R.id.ann_time);
            holder.messageText = (TextView) view.findViewById(R.id.ann_msg);
            holder.messageImage = (ImageView) view.findViewById(R.id.ann_img);

            view.setTag(holder);
        } else {
            holder = (AnnouncementViewHolder) view.getTag();
        }

        holder.userName.setText(mInfos.get(i).getUserName());
        holder.time.setText(mInfos.get(i).getSendTime());

        // Type "0" shows the message as text and hides the image, and "1" loads the message string
        // with Glide and hides the text. A null or any other type touches neither view, so a
        // recycled row keeps whatever text, image and visibility its previous item left.
        String messageType = mInfos.get(i).getMessageType();
        if (messageType != null) {
            if (messageType.equals("0")) {
                holder.messageText.setText(mInfos.get(i).getMessage());
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageImage.setVisibility(View.GONE);
            } else if (messageType.equals("1")) {
                // The message string is the load source, so for type "1" it holds the image
                // location rather than readable text.
                Glide.with(ctx).load(mInfos.get(i).getMessage()).into(holder.messageImage);
                holder.messageText.setVisibility(View.GONE);
                holder.messageImage.setVisibility(View.VISIBLE);
            }
        }

        // One default head serves as placeholder, error and null-source image, applied to the
        // RoundImageView together with circleCrop.
        RequestOptions options = new RequestOptions().circleCrop()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .fallback(R.mipmap.default_head);

        Glide.with(ctx).load(mInfos.get(i).getUserImg())
                .apply(options)
                .into(holder.headImage);

        return view;
    }

    class AnnouncementViewHolder {
        TextView userName;
        RoundImageView headImage;
        TextView messageText;
        ImageView messageImage;
        TextView time;
    }
}
