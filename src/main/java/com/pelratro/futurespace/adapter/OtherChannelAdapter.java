/*
 * Lists the channels the user has not chosen; each row shows a name and handles clicks through an
 * OtherChannelAddListener built with this adapter and the row's position. The chosen-channel list,
 * the other list and the refresh callback are only stored here, in package-visible fields, and
 * setting them does not notify the adapter.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.model.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OtherChannelAdapter extends RecyclerView.Adapter<OtherChannelAdapter.OtherChannelViewHolder>{
    private static final String TAG = "OtherChannelAdapter";
    public List<ChannelInfo> otherList;
    List<ChannelInfo> myList;
    private List<ChannelInfo> myListBackUp = new ArrayList<>();
    private Context ctx;
    OnRefreshListener mCallback;

    public OtherChannelAdapter(Context ctx) {
        this.ctx = ctx;
    }


    public void setMyList(List<ChannelInfo> myList) {
        this.myList = myList;
    }
    public void setOtherList(List<ChannelInfo> otherList) {
        this.otherList = otherList;
    }

    public void setCallback(OnRefreshListener callback) {
        mCallback = callback;
    }
    @Override
    public OtherChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OtherChannelViewHolder(LayoutInflater.from(ctx).inflate(R.layout.other_channel_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(OtherChannelViewHolder viewHolder, int i) {
        viewHolder.titleText.setText(otherList.get(i).getName());
        // A new listener is made on each bind and keeps the bind-time position, so after
        // insertions or removals rows must be rebound for their positions to stay correct.
        viewHolder.itemView.setOnClickListener(new OtherChannelAddListener(this,i));
    }

    @Override
    public int getItemCount() {
        // otherList must be set before the RecyclerView lays out, since size() is called without a
        // check.
        return otherList.size();
    }


    class OtherChannelViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        public OtherChannelViewHolder(View view){
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_tv);
        }
    }
}
