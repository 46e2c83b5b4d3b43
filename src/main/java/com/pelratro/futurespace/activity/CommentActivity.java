/*
 * Lists the comments on one content item, named by the "contentId" extra, page by page from the
 * comment-list API. The first page is loaded on start with CommentListCallback. Pull-down asks for
 * page 1 again with CommentReplaceCallback, and pull-up asks for the next page with
 * CommentAppendCallback. Every request carries the uuid stored in the "userinfo" preferences.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.AllCommentAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论：下拉刷新、上拉加载更多，可给评论点赞。Opened with the extra "contentId".
 */
public class CommentActivity extends BaseActivity {

    List<CommentUserInfo> mUserInfos = new ArrayList<>();
    List<CommentUserInfo> commentUsers = new ArrayList<>();
    AllCommentAdapter commentAdapter;
    PullToRefreshListView pullToRefreshListView;
    /**
     * The last page requested. It starts at 1, matching the first load.
     */
    int pageNo = 1;
    private String contentId;
    private View backView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_comment);
        backView = findViewById(R.id.comment_back);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.comment_lv);
        // BOTH enables pulling from the top and from the bottom.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        // Must be read before the request, since params puts contentId into it.
        contentId = getIntent().getStringExtra("contentId");
        Http.post(listUrl(), params(1), new CommentListCallback(this, uuid()));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new BackClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshListener(this));
    }

    final void refreshComments() {
        Http.post(listUrl(), params(1), new CommentReplaceCallback(this));
    }

    final void loadMoreComments() {
        // Pre-increment: with pageNo at 1, the first load-more asks for page 2 and leaves pageNo
        // at 2.
        Http.post(listUrl(), params(++pageNo), new CommentAppendCallback(this));
    }

    private String listUrl() {
        return ApiUrls.baseUrl + ApiUrls.getCommentListUrl + ApiUrls.jsonSuffix;
    }

    private String uuid() {
        // Returns "" when no uuid is stored.
        return getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
    }

    private Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid());
        params.put("contentId", contentId);
        params.put("pageNo", String.valueOf(page));
        return params;
    }
}
