/*
 * Binds InterestInfo items to a RecyclerView of check boxes whose checked state lives in a
 * SparseBooleanArray keyed by position. The constructor seeds every position as false, and
 * setSelectedPosition(String) marks positions from a comma-separated list of 1-based numbers.
 * getSelectedPosition hands out the live array for reading the result. Each bind restores the
 * stored state with the listener detached, then attaches a CheckBoxCheckedListener holding this
 * adapter and the position.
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
import com.pelratro.futurespace.bean.InterestInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxViewHolder> {

    private List<InterestInfo> list;
    private SparseBooleanArray mSelectedPosition;
    private List<Boolean> checks;

    private Context ctx;

    private static final String TAG = "CheckBoxAdapter";

    public CheckBoxAdapter(List<InterestInfo> list, Context ctx) {
        this.checks = new ArrayList<>();
        this.mSelectedPosition = new SparseBooleanArray();
        this.list = list;
        this.ctx = ctx;

        for (int i = 0; i < this.list.size(); i++) {
            setItemChecked(i, false);
        }
    }

    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPosition.put(position, isChecked);
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CheckBoxViewHolder viewHolder = new CheckBoxViewHolder(LayoutInflater.from(ctx).inflate(R.layout.checkbox_item, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, final int position) {

        holder.checkBox.setText(list.get(position).getName());
        // Detaching first stops setChecked from reporting the restored state to the listener left
        // over from the holder's previous position.
        holder.checkBox.setOnCheckedChangeListener(null);
        // SparseBooleanArray.get returns false for a missing key, so positions never stored show
        // unchecked.
        holder.checkBox.setChecked(mSelectedPosition.get(position));
        holder.checkBox.setOnCheckedChangeListener(new CheckBoxCheckedListener(this, position));//设置CheckBox对应的SelectedPosition的状态
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public SparseBooleanArray getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Swaps in the caller's array object, so binds and getSelectedPosition then use it directly.
     */
    public void setSelectedPosition(SparseBooleanArray mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public void setSelectedPosition(String position) {
        // Null or empty input leaves the current state untouched.
        if (position == null || TextUtils.isEmpty(position)) {
            return;
        }
        String[] selects = position.split(",");
        for (int i = 0; i < selects.length; i++) {
            Log.e(TAG, "setSelectedPosition: " + selects[i]);
        }
        // Position 0 is set false before the ids are applied, so it ends checked only when "1" is
        // in the list. Other existing true entries are not cleared.
        mSelectedPosition.put(0, false);
        // the string holds 1-based ids; positions are 0-based
        for (int i = 0; i < selects.length; i++) {
            // For example, "1,3" marks positions 0 and 2. A value of 0 stores key -1, outside the
            // list, and a non-numeric entry throws NumberFormatException.
            mSelectedPosition.put(Integer.valueOf(selects[i]) - 1, true);
        }
    }

    class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

}
