/*
 * Builds search result rows for a ListView from a list of ItemInfo, laying out each row from
 * item_result_item with counts, a picture area, a title and body text. getView inflates once,
 * caches the views in a ResultItemHolder kept as the tag, resets the views it toggles, then sets
 * them for each item from its countShow and type codes. When a keyword has been set through
 * setLight, the title and body go through highLight, which colours each literal occurrence of the
 * keyword.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemInfo> mItemInfos;
    /**
     * Keyword to colour in titles and bodies; null or empty means no highlighting.
     */
    private String light = null;

    public ResultItemAdapter(Context mContext, List<ItemInfo> mItemInfos) {
        this.mContext = mContext;
        this.mItemInfos = mItemInfos;
    }
    public void setLight(String light) {
        this.light = light;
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
        ResultItemHolder holder;
        if(convertView == null){
            holder = new ResultItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_result_item,null);
            holder.numLayout = (LinearLayout) convertView.findViewById(R.id.num_layout);
            holder.viewCount = (TextView) convertView.findViewById(R.id.view);
            holder.commentCount = (TextView) convertView.findViewById(R.id.comment);
            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.pic_layout);
            holder.bitmap = (ImageView) convertView.findViewById(R.id.bitmap);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.img_play);
            holder.time = (TextView) convertView.findViewById(R.id.video_time);
            holder.topicText = (TextView) convertView.findViewById(R.id.topic_tv);
            convertView.setTag(holder);
        }else {
            holder = (ResultItemHolder) convertView.getTag();
        }
        // The topic label is never used by these rows, so it is hidden on every bind.
        holder.topicText.setVisibility(View.GONE);
        // Read and comment counts are shown only when countShow is "1"; other rows show the icons alone.
        if("1".equals(mItemInfos.get(position).getCountShow())){
            holder.numLayout.setVisibility(View.VISIBLE);
            holder.viewCount.setText(mItemInfos.get(position).getRead());
            holder.commentCount.setText(mItemInfos.get(position).getComment());
        }else {
            // Clearing the text keeps a recycled row from showing the previous item's counts.
            holder.viewCount.setText("");
            holder.commentCount.setText("");
        }
        // These three visibilities are reset before the type check, so a recycled row from another
        // type starts from the same state.
        holder.playIcon.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);
        holder.picLayout.setVisibility(View.VISIBLE);
        // Type "1" shows the play icon and duration and loads the separate video image. Type "4"
        // hides the picture area. Any other type loads the first URL from the ';'-separated pic
        // field.
        if("1".equals(mItemInfos.get(position).getType())){
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            // An empty duration shows "00:00". Otherwise the first three characters are dropped,
            // so "00:03:25" shows as "03:25".
            holder.time.setText(TextUtils.isEmpty(mItemInfos.get(position).getVideoTime())? "00:00": mItemInfos.get(position).getVideoTime().substring(3));
            Glide.with(mContext).load(mItemInfos.get(position).getVideoImg()).into(holder.bitmap);
        }else if("4".equals(mItemInfos.get(position).getType())){
            holder.picLayout.setVisibility(View.GONE);
        }else {
            String[] ss = mItemInfos.get(position).getPic().split(";");
            Glide.with(mContext).load(ss[0]).into(holder.bitmap);
        }

        if(TextUtils.isEmpty(light)) {
            holder.title.setText(mItemInfos.get(position).getTitle());
            holder.text.setText(mItemInfos.get(position).getContent());
        }else {
            holder.title.setText(highLight(light,mItemInfos.get(position).getTitle()));
            holder.text.setText(highLight(light,mItemInfos.get(position).getContent()));
        }
        return convertView;
    }
    /**
     * Pattern.quote makes the keyword match as plain text, so characters such as '.' or '+' are
     * not read as regex syntax. Matching is case sensitive and finds runs that do not overlap,
     * from left to right; for example, keyword "an" in "banana" gives spans 1–3 and 3–5.
     * EXCLUSIVE_EXCLUSIVE leaves text inserted later at a span edge uncoloured.
     */
    private SpannableString highLight(String keyword,String text) {
        SpannableString spannable = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tablayout_indicator_color)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    class ResultItemHolder{
        TextView commentCount;
        TextView viewCount;
        ImageView bitmap;
        RelativeLayout picLayout;
        LinearLayout numLayout;
        TextView title;
        TextView text;
        ImageView playIcon;
        TextView time;
        TextView topicText;
    }
}
