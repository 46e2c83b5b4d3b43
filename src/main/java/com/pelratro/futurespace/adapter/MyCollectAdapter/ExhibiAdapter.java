/*
 * Shows collected exhibition entries in a RecyclerView, filling each row with title, description,
 * image and area name from the list passed to the constructor. Images load through Glide into each
 * row's image view. Each bind attaches a new ExhibiClickListener with that row's position, which
 * calls the listener from setOnItemClickListener, so that setter needs to run before rows are
 * clicked.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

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
import com.pelratro.futurespace.bean.CollectBean.ExhibisBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class ExhibiAdapter extends RecyclerView.Adapter<ExhibiAdapter.ViewHolder> {

    Context mContext;
    List<ExhibisBean.DataBean> list;
    OnItemViewListener mOnItemClickListener;

    public ExhibiAdapter(Context mContext, List<ExhibisBean.DataBean> list) {
        this.mContext=mContext;
        this.list= list;
    }

    public void setOnItemClickListener(OnItemViewListener onItemViewListener) {
        mOnItemClickListener = onItemViewListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.exhibi_item,null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mText_title_exhi.setText(list.get(position).getTitle());
        holder.text_desc_exhi.setText(list.get(position).getDesc());
        Glide.with(mContext).load(list.get(position).getImgs()).into(holder.exhibi_img);
        // Concatenating with an empty string turns the area name into a String whatever its type,
        // so setText always receives text.
        holder.txt_name.setText(""+list.get(position).getAreaName());
        // Replacing the listener on every bind keeps a recycled row from reporting the position of
        // its previous item.
        holder.itemView.setOnClickListener(new ExhibiClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mText_title_exhi;
        private final TextView text_desc_exhi;
        private final TextView txt_name;
        private final ImageView exhibi_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText_title_exhi = itemView.findViewById(R.id.text_title_exhi);
            text_desc_exhi = itemView.findViewById(R.id.text_desc_exhi);
            exhibi_img = itemView.findViewById(R.id.exhibi_img);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
