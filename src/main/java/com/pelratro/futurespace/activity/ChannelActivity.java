/*
 * Lets the user edit their channel list. initData copies the passed "myChannel" list and builds
 * otherChannel from the channels in "allChannel" whose id is not among them. Both adapters receive
 * the same two list objects and report through onChannelsChanged, which redraws both grids.
 * onBackPressed returns the edited list to the caller.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.MyChannelAdapter;
import com.pelratro.futurespace.adapter.OtherChannelAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.model.DragCallback;
import com.pelratro.futurespace.model.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：我的频道（编辑时可删除、长按拖动排序）和其他频道（点击添加）。
 * Opened for a result with the extras "allChannel" and "myChannel"; gives "myChannel" back.
 */
public class ChannelActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Shared with both adapters and returned as the result, so its order is the order the caller
     * receives.
     */
    List<ChannelInfo> myChannel;
    /**
     * The channels of allChannel not found in myChannel, kept in allChannel's order.
     */
    List<ChannelInfo> otherChannel = new ArrayList<>();
    MyChannelAdapter myAdapter;
    OtherChannelAdapter otherAdapter;
    private RecyclerView myRecycler;
    private RecyclerView otherRecycler;
    private TextView editView;
    /**
     * Starts false and is flipped by the edit button.
     */
    private boolean editing;

    @Override
    public void initView() {
        setContentView(R.layout.activity_channel);
        myRecycler = (RecyclerView) findViewById(R.id.channel_my_rv);
        // Both grids show four columns.
        myRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        otherRecycler = (RecyclerView) findViewById(R.id.channel_other_rv);
        otherRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        editView = (TextView) findViewById(R.id.channel_edit);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The copy keeps edits here from touching the list object the caller passed in.
        myChannel = new ArrayList<>((List<ChannelInfo>) intent.getSerializableExtra("myChannel"));
        List<ChannelInfo> allChannel = (List<ChannelInfo>) intent.getSerializableExtra("allChannel");
        // Ids are compared with equals, and a channel counts as mine if any id matches. For
        // example, with all channels A, B, C and mine B, otherChannel becomes A, C. Because of the
        // |=, the inner loop keeps running after a match.
        for (ChannelInfo info : allChannel) {
            boolean mine = false;
            for (ChannelInfo my : myChannel) {
                mine |= my.getId().equals(info.getId());
            }
            if (!mine) {
                otherChannel.add(info);
            }
        }
        myAdapter = new MyChannelAdapter(this);
        myAdapter.setMyChannel(myChannel);
        myAdapter.setOtherList(otherChannel);
        myAdapter.setCallback(this);
        // One DragCallback drives both the ItemTouchHelper and the touch listener the adapter
        // uses, so drag sorting of my channels goes through a single callback.
        DragCallback dragCallback = new DragCallback(myAdapter);
        myAdapter.setTouchedCallback(new ChannelSelectionListener(this, dragCallback));
        new ItemTouchHelper(dragCallback).attachToRecyclerView(myRecycler);
        myRecycler.setAdapter(myAdapter);

        otherAdapter = new OtherChannelAdapter(this);
        otherAdapter.setMyList(myChannel);
        otherAdapter.setOtherList(otherChannel);
        otherAdapter.setCallback(this);
        otherRecycler.setAdapter(otherAdapter);
    }

    @Override
    public void initListener() {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                // The label names the action the next tap takes: 完成 while editing, 编辑 otherwise.
                editView.setText(editing ? "完成" : "编辑");
                myAdapter.setIsEditing(editing);
            }
        });
        findViewById(R.id.channel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onBackPressed, so it returns the result the same
                // way the back key does.
                onBackPressed();
            }
        });
    }

    /**
     * Either adapter may call this. Both grids are redrawn because the two adapters share the
     * lists.
     */
    @Override
    public void onChannelsChanged() {
        myAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * 返回首页时带回新的频道顺序
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The ArrayList copy is Serializable, which this putExtra overload needs. setResult must
        // come before super.onBackPressed, which finishes the activity.
        data.putExtra("myChannel", (Serializable) myChannel);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
