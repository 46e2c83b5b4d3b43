/*
 * Lists topic search results in a ListView from a list of SubjectInfo, reusing the
 * item_result_item layout but filling only its title, text and image views. The views are cached
 * in a ResultTopicHolder kept as the row tag. Topic name and description are shown plain, or, once
 * a keyword has been set through setLight, with each literal occurrence coloured by highLight. The
 * topic image is loaded with Glide on each bind.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.SubjectInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultTopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubjectInfo> mSubjectInfos;
    private String light = null;

    public ResultTopicAdapter(Context mContext, List<SubjectInfo> mSubjectInfos) {
        this.mContext = mContext;
        this.mSubjectInfos = mSubjectInfos;
    }
    public void setLight(String light) {
        // Takes effect on rows bound after the call; a null or empty keyword turns highlighting
        // off.
        this.light = light;
    }
    @Override
    public int getCount() {
        return mSubjectInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubjectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultTopicHolder holder;
        if(convertView == null) {
            // Only the three views read below are looked up; the other views in the shared layout
            // keep whatever state the layout gives them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_result_item,null);
            holder = new ResultTopicHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.bitmap = (ImageView) convertView.findViewById(R.id.bitmap);
            convertView.setTag(holder);
        }else {
            holder = (ResultTopicHolder) convertView.getTag();
        }
        if(TextUtils.isEmpty(light)) {
            holder.title.setText(mSubjectInfos.get(position).getTopicName());
            holder.text.setText(mSubjectInfos.get(position).getTopicDesc());
        }else {
            holder.title.setText(highLight(light,mSubjectInfos.get(position).getTopicName()));
            holder.text.setText(highLight(light,mSubjectInfos.get(position).getTopicDesc()));
        }
        // Loaded on every bind, so a recycled row's image is replaced by the current topic's
        // image.
        Glide.with(mContext).load(mSubjectInfos.get(position).getTopicImg()).into(holder.bitmap);
        return convertView;
    }
    /**
     * Matches the same way as in ResultItemAdapter: the quoted keyword matches as plain text, case
     * sensitive, and each match that does not overlap another gets its own colour span. For
     * example, keyword "ab" in "abab" gives spans 0–2 and 2–4.
     */
    private SpannableString highLight(String keyword, String text) {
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
    class ResultTopicHolder{
        TextView title;
        TextView text;
        ImageView bitmap;
    }
}
