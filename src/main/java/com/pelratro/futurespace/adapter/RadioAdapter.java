/*
 * Shows one RadioButton for each IdentityInfo in a RecyclerView and keeps a single chosen row in
 * the index field. Binding checks only the button whose position equals index and unchecks every
 * other one. The rows therefore act as a single choice, as long as they are rebound after index
 * changes.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.IdentityInfo;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioItemHolder>{

    private static final String TAG = "RadioAdapter";
    private Context ctx;
    private List<IdentityInfo> mList;

    /**
     * Starts at 0, so the first row is checked until setIndex is called.
     */
    int index = 0;
    UpdateRadioCallback callback;


    public RadioAdapter(List<IdentityInfo> mList,Context ctx) {
        this.mList = mList;
        this.ctx = ctx;
    }
    public void setCallback(UpdateRadioCallback callback) {
        this.callback = callback;
    }

    @Override
    public RadioItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioItemHolder holder = new RadioItemHolder(LayoutInflater.from(ctx).inflate(R.layout.radio_button_item,null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RadioItemHolder holder, int position) {
        holder.radioButton.setText(mList.get(position).getName());
        // A fresh listener, built from this adapter and the current position, replaces any
        // listener left on a recycled holder, so events carry the position the row shows now.
        holder.radioButton.setOnCheckedChangeListener(new RadioCheckedListener(this,position));
        if(index == position) {
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public int getIndex() {
        return index;
    }
    /**
     * Only stores the value; rows change their checked state the next time they are bound.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    class RadioItemHolder extends RecyclerView.ViewHolder{
        private RadioButton radioButton;
        public RadioItemHolder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.radio);
        }
    }
    public interface UpdateRadioCallback {
        void update();
    }
}
