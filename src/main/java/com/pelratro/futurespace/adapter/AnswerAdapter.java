/*
 * Shows AnswerInfo items in a ListView as a name, a circular avatar, a trimmed description with a
 * trailing blue suffix, up to three images and a divider. Row views are found once and cached in
 * an AnswerViewHolder kept in the view tag. The image strip is driven by the answerImgs string
 * split on semicolons. The divider is hidden only on the final row.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.AnswerInfo;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {
    private List<AnswerInfo> mInfos;
    private Context mContext;
    private static final String TAG = "AnswerAdapter";

    public AnswerAdapter(Context context, List<AnswerInfo> infos){
        this.mContext = context;
        this.mInfos = infos;
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AnswerViewHolder viewHolder;

        if (convertView == null){
            viewHolder = new AnswerViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_answer,null);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.answer_img);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.answer_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.answer_content);
            viewHolder.divider = (TextView) convertView.findViewById(R.id.answer_divider);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.answer_img_layout);
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.answer_img1);
            viewHolder.image2 = (ImageView) convertView.findViewById(R.id.answer_img2);
            viewHolder.image3 = (ImageView) convertView.findViewById(R.id.answer_img3);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (AnswerViewHolder) convertView.getTag();
        }

        viewHolder.userName.setText(mInfos.get(position).getAnswerUsername());

        // getAnswerDesc must be non-null. The substring keeps at most 100 chars: a 250-char
        // description shows its first 100, and a 40-char one shows whole.
        String fullDesc = mInfos.get(position).getAnswerDesc();
        String AnswerDesc = fullDesc.substring(0, Math.min(100, fullDesc.length()));
        // The cut text and the fixed suffix are passed through Html.fromHtml, so markup inside the
        // description is parsed as HTML rather than shown literally.
        viewHolder.content.setText(Html.fromHtml("<font color==#000000>" + AnswerDesc + "<font/>" +"<font color='blue'>"+"...更多>"+ "<font/>"));


        RequestOptions options = new RequestOptions().circleCrop()
                .placeholder(R.drawable.icon_launcher)
                .fallback(R.drawable.icon_launcher)
                .error(R.drawable.icon_launcher);

        Glide.with(mContext).load(mInfos.get(position).getAnswerUserImg())
                .apply(options)
                .into(viewHolder.headImage);

        // A null or empty image string hides the whole strip. Otherwise the number of
        // ';'-separated parts decides how many image views are filled.
        if (!TextUtils.isEmpty(mInfos.get(position).getAnswerImgs())){
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a;b;" yields two URLs and takes the
            // two-image branch.
            String[] imgUrls = mInfos.get(position).getAnswerImgs().split(";");
            // With one URL, image1 is loaded and the Glide requests on image2 and image3 are
            // cleared so a recycled row drops their old pictures. Their visibility is left as it
            // was.
            if (imgUrls.length == 1){
                viewHolder.image1.setVisibility(View.VISIBLE);
                Glide.with(mContext).clear(viewHolder.image2);
                Glide.with(mContext).clear(viewHolder.image3);
                Glide.with(mContext).load(imgUrls[0]).into(viewHolder.image1);
            } else if (imgUrls.length == 2){
                viewHolder.image1.setVisibility(View.VISIBLE);
                Glide.with(mContext).clear(viewHolder.image3);
                viewHolder.image2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imgUrls[0]).into(viewHolder.image1);
                Glide.with(mContext).load(imgUrls[1]).into(viewHolder.image2);
            }else {
                viewHolder.image1.setVisibility(View.VISIBLE);
                viewHolder.image2.setVisibility(View.VISIBLE);
                viewHolder.image3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imgUrls[0]).into(viewHolder.image1);
                Glide.with(mContext).load(imgUrls[1]).into(viewHolder.image2);
                Glide.with(mContext).load(imgUrls[2]).into(viewHolder.image3);
            }

        }else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }

        // The final row hides its divider and every other row shows it again, which matters
        // because the view may come back recycled from the final row.
        if(position == mInfos.size()-1){
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class AnswerViewHolder {
        ImageView headImage;
        TextView userName;
        TextView extraText;
        TextView content;
        TextView divider;
        LinearLayout imageLayout;
        ImageView image1;
        ImageView image2;
        ImageView image3;
    }
}
