/*
 * Drives the grid of the user's chosen channels, with editing and drag reordering. Edit mode,
 * switched by setIsEditing, shows a delete icon on each row from position 2 on and rebinds the
 * whole list. Tapping a delete icon passes the adapter and the row's current position to
 * MyChannelAddListener, and touching a title passes the bind-time position to
 * MyChannelTouchListener. Reordering arrives through onItemMove, which swaps entries in the shared
 * list in place but refuses moves that touch the first two or the last two positions. The
 * other-channel list and both callbacks are only stored here, in package-visible fields.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.model.OnItemMoveListener;
import com.pelratro.futurespace.model.OnPositionSelectedListener;
import com.pelratro.futurespace.model.OnRefreshListener;

import java.util.Collections;
import java.util.List;

public class MyChannelAdapter extends RecyclerView.Adapter<MyChannelAdapter.MyChannelViewHolder> implements OnItemMoveListener{
    private static final String TAG = "MyChannelAdapter";

    /**
     * onBindViewHolder reads this flag; a change shows on screen only through setIsEditing, which
     * rebinds all rows.
     */
    boolean isEditing;

    /**
     * Public and also returned directly by getList, so callers see the swaps made by onItemMove.
     */
    public List<ChannelInfo> list;
    List<ChannelInfo> otherList;
    private Context ctx;


    OnRefreshListener mCallback;
    OnPositionSelectedListener mTouchedCallback;

    public MyChannelAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setMyChannel(List<ChannelInfo> list) {
        this.list = list;
    }



    public void setOtherList(List<ChannelInfo> otherList) {
        this.otherList = otherList;
    }

    public void setCallback(OnRefreshListener callback) {
        mCallback = callback;
    }

    public void setTouchedCallback(OnPositionSelectedListener touchedCallback) {
        mTouchedCallback = touchedCallback;
    }

    public void setIsEditing(boolean isEditing){
        this.isEditing = isEditing;
        // A full rebind is needed because the delete icon of every visible row depends on this
        // flag.
        notifyDataSetChanged();
    }
    @Override
    public MyChannelAdapter.MyChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new  MyChannelViewHolder(LayoutInflater.from(ctx).inflate(R.layout.channel_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final MyChannelAdapter.MyChannelViewHolder viewHolder, final int i) {
        viewHolder.titleText.setText(list.get(i).getName());
        // Position 0 gets the edit text color and, like position 1, never shows the delete icon,
        // even in edit mode.
        if( i == 0){
            viewHolder.titleText.setTextColor(ctx.getResources().getColor(R.color.toolbar_text_edit_color));
            viewHolder.cancelIcon.setVisibility(View.GONE);


        }else if (i == 1){
            viewHolder.cancelIcon.setVisibility(View.GONE);
        }else{
            //编辑状态下显示删除图标
            if(isEditing){
                viewHolder.cancelIcon.setVisibility(View.VISIBLE);

            }else{
                viewHolder.cancelIcon.setVisibility(View.GONE);
            }
        }



       // Listeners are created on every bind; the touch listener captures the position at bind time,
       // while the delete listener reads the current position when tapped.
       viewHolder.cancelIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               int pos = viewHolder.getLayoutPosition();
               // Taps are ignored while the holder has no layout position.
               if (pos != RecyclerView.NO_POSITION) {
                   new MyChannelAddListener(MyChannelAdapter.this, pos).onClick(v);
               }
           }
       });
        viewHolder.titleText.setOnTouchListener(new MyChannelTouchListener(this,i));
    }
    @Override
    public int getItemCount() {
        // The list must be set through setMyChannel before layout, since size() is called without
        // a check.
        return list.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Neither end may be position 0, 1, size-1 or size-2. With six channels only positions 2
        // and 3 can swap; with four or fewer, no move is accepted.
        if(fromPosition != 0 && toPosition!= 0
                && fromPosition != 1 && toPosition != 1
                && !(fromPosition == list.size() - 1) && !(toPosition == list.size() - 1)
                && !(fromPosition == list.size() - 2) && !(toPosition == list.size() - 2)){
            Collections.swap(list,fromPosition,toPosition);
            // Collections.swap exchanges the two entries; for adjacent positions this gives the
            // same order as a move.
            notifyItemMoved(fromPosition,toPosition);
        }
    }
    public List<ChannelInfo> getList(){
        return list;
    }

    class MyChannelViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private ImageView cancelIcon;

        public MyChannelViewHolder(View view){
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_tv);
            cancelIcon = (ImageView) view.findViewById(R.id.channel_cancel);

        }
    }
}
