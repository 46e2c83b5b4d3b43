/*
 * Lists topics in a ListView from a list of SubjectInfo that setSubjectInfos can replace. Each row
 * inflates item_subject once and caches its title, description, date and image views in a
 * SubjectItemHolder. Names and descriptions are shown plain, or, after setLight with a non-empty
 * keyword, with each literal occurrence coloured by highLight. The date and the Glide-loaded image
 * are set on every bind.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class SubjectAdapter extends BaseAdapter {
    private List<SubjectInfo> mInfos;
    private Context ctx;
    private String light = null;
    public SubjectAdapter(Context ctx,List<SubjectInfo> subjectInfos) {
        this.ctx = ctx;
        mInfos = subjectInfos;
    }
    public void setLight(String light) {
        this.light = light;
    }
    /**
     * Swaps the list by reference without notifying anyone; the owner refreshes the list view to
     * show the new data.
     */
    public void setSubjectInfos(List<SubjectInfo> subjectInfos) {
        this.mInfos = subjectInfos;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data arrives.
        return mInfos == null? 0:mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of calling get; otherwise the position
        // goes to the list unchanged.
        if(mInfos==null||mInfos.size()==0){
            return null;
        }
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectItemHolder holder = null;
        if(convertView == null) {
            holder = new SubjectItemHolder();
            convertView = View.inflate(ctx, R.layout.item_subject,null);
            holder.subjectTitle = (TextView) convertView.findViewById(R.id.subject_title);
            holder.subjectContent = (TextView) convertView.findViewById(R.id.subject_content);
            holder.subjectTime = (TextView) convertView.findViewById(R.id.subject_time);
            holder.subjectImage = (ImageView) convertView.findViewById(R.id.subject_img);
            convertView.setTag(holder);
        }else {
            holder = (SubjectItemHolder) convertView.getTag();
        }
        if(TextUtils.isEmpty(light)) {
            holder.subjectTitle.setText(mInfos.get(position).getTopicName());
            holder.subjectContent.setText(mInfos.get(position).getTopicDesc());
        }else {
            holder.subjectTitle.setText(highLight(light,mInfos.get(position).getTopicName()));
            holder.subjectContent.setText(highLight(light,mInfos.get(position).getTopicDesc()));
        }

        // The image and date are set on every bind, so a recycled row shows the current topic.
        Glide.with(ctx).load(mInfos.get(position).getTopicImg()).into(holder.subjectImage);
        holder.subjectTime.setText(mInfos.get(position).getDate());
        return convertView;
    }
    /**
     * Colours each case-sensitive match of the quoted keyword, where matches do not overlap, with
     * the tablayout_indicator_color resource. For example, keyword "go" in the text "go go" gives
     * spans 0–2 and 3–5.
     */
    private SpannableString highLight(String keyword,String text) {
        SpannableString spannable = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.tablayout_indicator_color)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    class SubjectItemHolder {
        TextView subjectTitle;
        TextView subjectContent;
        TextView subjectTime;
        ImageView subjectImage;
    }

}
