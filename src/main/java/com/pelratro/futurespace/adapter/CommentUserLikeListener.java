/*
 * Handles a like tap on one comment row: it reads that row's comment text, records a "zanAction"
 * analytics event tagged with it, then tells the adapter's listener which view and position were
 * tapped.
 */
package com.pelratro.futurespace.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.bean.CommentUserInfo;

class CommentUserLikeListener implements View.OnClickListener {
    final CommentUserAdapter adapter;
    final int position;

    CommentUserLikeListener(CommentUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        CountEvent countEvent = new CountEvent("zanAction");
        String title = ((CommentUserInfo) adapter.mList.get(position)).getCommentText();
        // Rows with empty or null comment text send no event and skip the listener callback as
        // well.
        if (!TextUtils.isEmpty(title)) {
            countEvent.addKeyValue("title", title);
            JAnalyticsInterface.onEvent(adapter.mContext, countEvent);
            if (adapter.mListener != null) {
                Log.i("CommentUserAdapter", "点赞回调..");
                adapter.mListener.onViewPositionChanged(v, position);
            }
        }
    }
}
