/*
 * Lists QAInfo items in a ListView using the qa_item layout, caching the looked-up views in a
 * QaViewHolder stored as the row tag. Each row shows the tag view, hides the answer image, and
 * fills the title, description and time from the item.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

public class CollectQaAdapter extends BaseAdapter {
    private Context mContext;
    private List<QAInfo> mQAInfos;

    public CollectQaAdapter(Context context, List<QAInfo> qaInfos){
        this.mContext = context;
        this.mQAInfos = qaInfos;
    }

    @Override
    public int getCount() {
        return mQAInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mQAInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        QaViewHolder viewHolder;

        // Inflation and findViewById happen only for a fresh row; a recycled row reuses the holder
        // from its tag.
        if (convertView == null){
            viewHolder = new QaViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qa_item,null);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.qa_tag);
            viewHolder.title = (TextView) convertView.findViewById(R.id.qa_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.qa_content);
            viewHolder.answerImage = (ImageView) convertView.findViewById(R.id.answer_img);
            viewHolder.time = (TextView) convertView.findViewById(R.id.qa_time);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (QaViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind, not just at inflation, so in this list the tag view is
        // always shown and the answer image always hidden, whatever the layout's defaults.
        viewHolder.tag.setVisibility(View.VISIBLE);
        viewHolder.answerImage.setVisibility(View.GONE);
        // Five leading tab characters indent the start of the problem name in the title.
        viewHolder.title.setText("\t\t\t\t\t" + mQAInfos.get(position).getProblemName());
        viewHolder.content.setText(mQAInfos.get(position).getProblemDesc());
        viewHolder.time.setText(mQAInfos.get(position).getProblemTime());

        return convertView;
    }

    class QaViewHolder {
        TextView title;
        TextView tag;
        TextView content;
        ImageView answerImage;
        TextView time;
    }
}
