/*
 * Feeds a ListView with rows of question entries, taken from a list of QAInfo that is supplied
 * through setList. Each row inflates qa_item once and caches its four TextViews in a QAItemHolder
 * stored as the view tag. Every call rewrites the title, description, time and answer count from
 * the entry at that position, so a recycled row never keeps old text.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.QAInfo;

import java.util.List;

public class QAAdapater extends BaseAdapter {
    private Context ctx;
    private List<QAInfo> mList;
    public QAAdapater(Context ctx) {
        this.ctx = ctx;
    }
    /**
     * Replaces the backing list by reference. getCount, getItem and getView all read it, so it has
     * to be set before the list view first asks for rows.
     */
    public void setList(List<QAInfo> mList) {
        this.mList = mList;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QAItemHolder holder;
        if(convertView == null) {
            holder = new QAItemHolder();
            convertView = View.inflate(ctx,R.layout.qa_item,null);
            holder.title = (TextView) convertView.findViewById(R.id.qa_title);
            holder.content = (TextView) convertView.findViewById(R.id.qa_content);
            holder.time = (TextView) convertView.findViewById(R.id.qa_time);
            holder.num = (TextView) convertView.findViewById(R.id.answer_num);
            convertView.setTag(holder);
        }else {
            holder = (QAItemHolder) convertView.getTag();
        }
        holder.title.setText(mList.get(position).getProblemName());
        holder.content.setText(mList.get(position).getProblemDesc());
        holder.time.setText(mList.get(position).getProblemTime());
        holder.num.setText(mList.get(position).getProblemAnswerCount());

        return convertView;
    }

    class QAItemHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView num;
    }
}
