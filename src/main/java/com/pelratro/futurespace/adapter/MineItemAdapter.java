/*
 * Feeds a fixed menu of labeled rows to a ListView, pairing each label from the list with an icon
 * from a seven-entry resource array by position. Rows are recycled through a tagged holder. Every
 * bind resets two divider views and then applies the position rules: row 0 hides the regular
 * divider, and row 5 shows the second divider view in its place.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;

import java.util.List;

public class MineItemAdapter extends BaseAdapter {
    private List<String> list;
    private Context ctx;

    /**
     * The array is indexed by row position, so the label list may hold at most seven entries; an
     * eighth row would throw ArrayIndexOutOfBoundsException in getView.
     */
    private int[] drawables = new int[]{R.mipmap.icon_collection, R.mipmap.icon_focus, R.mipmap.icon_channel, R.mipmap.icon_enroll, R.mipmap.icon_qrcode, R.mipmap.icon_account, R.mipmap.icon_setting};

    public MineItemAdapter(List<String> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, but getItem and getView still index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        MineItemViewHolder holder;
        if (view == null){
            rowView = View.inflate(ctx, R.layout.mine_item_layout, null);
            holder = new MineItemViewHolder();
            holder.divider = (TextView) rowView.findViewById(R.id.mine_divider);
            holder.dividerHeight = (TextView) rowView.findViewById(R.id.mine_divider_height);
            holder.leftIcon = (ImageView) rowView.findViewById(R.id.iv_left_icon);
            holder.labelText = (TextView) rowView.findViewById(R.id.tv_class);
            rowView.setTag(holder);
        } else {
            rowView = view;
            holder = (MineItemViewHolder) view.getTag();
        }

        // Both dividers are reset on every bind because a recycled row may still carry the
        // visibility set for row 0 or row 5.
        holder.divider.setVisibility(View.VISIBLE);
        holder.dividerHeight.setVisibility(View.GONE);
        if (i == 0){
            holder.divider.setVisibility(View.GONE);
        }
        // Every row other than 0 and 5 shows only the regular divider.
        if (i == 5){
            holder.divider.setVisibility(View.GONE);
            holder.dividerHeight.setVisibility(View.VISIBLE);
        }

        holder.leftIcon.setImageDrawable(ctx.getResources().getDrawable(drawables[i]));
        holder.labelText.setText(list.get(i));
        return rowView;
    }

    class MineItemViewHolder{
        ImageView leftIcon;
        TextView labelText;
        TextView divider;
        TextView dividerHeight;
    }
}
