/*
 * Binds a list of ChannelInfo into a RecyclerView of check boxes, and keeps each row's checked
 * state in a SparseBooleanArray keyed by adapter position rather than in the views. The
 * constructor marks every position unchecked, and setSelectedPosition(String) can then mark
 * positions from a comma-separated list. getSelectedPosition exposes that same array, so callers
 * read the choices back from it. Each bind detaches the old listener, restores the stored state,
 * then attaches a fresh AllChannelCheckListener for that position.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class AllChannelAdapter extends RecyclerView.Adapter<AllChannelAdapter.ChannelViewHolder> {

    private List<ChannelInfo> list;
    /**
     * Holds the checked state per position. SparseBooleanArray.get returns false for keys never
     * put, so unknown positions read as unchecked.
     */
    private SparseBooleanArray mSelectedPosition;
    private List<Boolean> checks;

    private Context ctx;

    private static final String TAG = "CheckBoxAdapter";

    public AllChannelAdapter(List<ChannelInfo> list, Context ctx) {
        this.checks = new ArrayList<>();
        this.mSelectedPosition = new SparseBooleanArray();
        this.list = list;
        this.ctx = ctx;

        // Seeds one false entry per item, so the array holds a key for every position from 0 to
        // size-1 before any selection is applied.
        for (int i = 0; i < this.list.size(); i++) {
            setItemChecked(i, false);
        }
    }

    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPosition.put(position, isChecked);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChannelViewHolder viewHolder = new ChannelViewHolder(LayoutInflater.from(ctx).inflate(R.layout.checkbox_item, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        holder.checkBox.setText(list.get(position).getName());
        // The holder may be recycled from another position. Clearing the listener first keeps
        // setChecked below from firing the previous row's listener with this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mSelectedPosition.get(position));
        holder.checkBox.setOnCheckedChangeListener(new AllChannelCheckListener(this, position));//设置CheckBox对应的SelectedPosition的状态
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public SparseBooleanArray getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Replaces the array object itself, so later binds and getSelectedPosition use the caller's
     * array rather than the seeded one.
     */
    public void setSelectedPosition(SparseBooleanArray mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    /**
     * The numbers are used as positions unchanged, so "0,2" marks positions 0 and 2 checked.
     * Entries are only set to true, never cleared, and a non-numeric entry makes Integer.valueOf
     * throw NumberFormatException. No notify call is made, so rows already on screen show the
     * change only when rebound.
     */
    public void setSelectedPosition(String position) {
        if (!TextUtils.isEmpty(position)) {
            String[] selects = position.split(",");
            Log.e(TAG, "setSelectedPosition: " + selects.toString());
            for (int i = 0; i < selects.length; i++) {
                Log.e(TAG, "setSelectedPosition: " + selects[i]);
            }
            for (int i = 0; i < selects.length; i++) {
                mSelectedPosition.put(Integer.valueOf(selects[i]), true);
            }
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

}
