/*
 * Binds a ranked list of hot words into a RecyclerView, numbering each row from one and choosing
 * the rank badge background by position: red, orange and yellow for the top three and gray for the
 * rest. Each holder gets its click handler once, when it is created, and that handler receives
 * this adapter. The item listener passed to setItemClickListener is kept in a package-visible
 * field. setHotWordInfos only swaps the list reference and does not notify the adapter.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.HotWordInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder> {
    OnItemViewListener mItemClickListener;
    /**
     * 设置Item的监听事件的接口
     */
    public void setItemClickListener(OnItemViewListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setHotWordInfos(List<HotWordInfo> hotWordInfos) {
        mHotWordInfos = hotWordInfos;
    }

    private List<HotWordInfo> mHotWordInfos;
    private Context ctx;

    public HotWordAdapter(Context ctx, List<HotWordInfo> hotWordInfos) {
        this.ctx = ctx;
        mHotWordInfos = hotWordInfos;
    }

    @Override
    public HotWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotWordViewHolder holder = new HotWordViewHolder(LayoutInflater.from(ctx).inflate(R.layout.search_item, parent, false));
        // Attaching the handler here rather than in onBindViewHolder makes one listener per holder
        // instead of one per bind.
        holder.itemView.setOnClickListener(new HotWordClickListener(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(HotWordViewHolder holder, int position) {
        holder.wordText.setText(mHotWordInfos.get(position).getName());
        // Holders are recycled, so the color captured at creation is restored first; without this,
        // a row that last showed position 3 or later would keep the gray-branch color when reused
        // at positions 0 to 2.
        holder.rankText.setTextColor(holder.rankDefaultColors);
        if(position == 0){
            holder.rankText.setBackground(ctx.getResources().getDrawable(R.drawable.hot_red_bg));
        }else if(position == 1){
            holder.rankText.setBackground(ctx.getResources().getDrawable(R.drawable.hot_orange_bg));
        }else if(position == 2){
            holder.rankText.setBackground(ctx.getResources().getDrawable(R.drawable.hot_yellow_bg));
        }else{
            holder.rankText.setBackground(ctx.getResources().getDrawable(R.drawable.hot_gray_bg));
            // Only the gray branch overrides the default text color.
            holder.rankText.setTextColor(ctx.getResources().getColor(R.color.title_color));
        }
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        holder.rankText.setText((position + 1) + "");

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called without a check.
        return mHotWordInfos.size();
    }

    class HotWordViewHolder extends RecyclerView.ViewHolder {
        TextView wordText;
        TextView rankText;
        ColorStateList rankDefaultColors;
        public HotWordViewHolder(View view){
            super(view);
            wordText = (TextView) view.findViewById(R.id.search_item_tv);
            rankText = (TextView) view.findViewById(R.id.hot_img);
            // This is captured before any bind changes the color, so it holds the layout's
            // original text colors.
            rankDefaultColors = rankText.getTextColors();
        }
    }
}
