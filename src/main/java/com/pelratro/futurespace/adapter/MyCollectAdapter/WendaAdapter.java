/*
 * Shows collected questions in a RecyclerView, each row with the question's name, description,
 * time and up count. Unlike the other collection adapters, the list is not taken by the
 * constructor but set later through setList, and both getItemCount and binding read it directly,
 * so setList has to be called before the RecyclerView asks for items. Clicks go through a
 * WendaClickListener made on each bind, which calls the listener from setOnItemClickListener.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.CollectBean.WenDaBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class WendaAdapter extends RecyclerView.Adapter<WendaAdapter.ViewHolder> {

    private Context mContext;
    List<WenDaBean.DataBean.MyProblemBean> list;
    OnItemViewListener mOnItemClickListener;


    public WendaAdapter(Context mContext) {
        this.mContext= mContext;
    }

    /**
     * Only stores the reference; the caller has to notify the adapter for an already shown list to
     * redraw.
     */
    public void setList(List<WenDaBean.DataBean.MyProblemBean> list) {
        this.list= list;
    }

    public void setOnItemClickListener(OnItemViewListener onItemViewListener) {
        mOnItemClickListener = onItemViewListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.qa_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getProblemName());
        holder.content.setText(list.get(position).getProblemDesc());
        holder.time.setText(list.get(position).getProblemTime());
        holder.num.setText(list.get(position).getProblemUps());
        holder.itemView.setOnClickListener(new WendaClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Being static, holders keep no reference to the adapter; each view is looked up once here
     * rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView num;

        public ViewHolder(View inflate) {
            super(inflate);

            title = (TextView) inflate.findViewById(R.id.qa_title);
            content = (TextView) inflate.findViewById(R.id.qa_content);
            time = (TextView) inflate.findViewById(R.id.qa_time);
            num = (TextView) inflate.findViewById(R.id.answer_num);
        }
    }

}
