/*
 * Shows an article. initData loads the page at baseUrl plus pagePath into the WebView and posts
 * the id, token and uuid to the content URL, handing the reply to WebDetailsCallback. Once
 * detailsInfo is set, each onResume sends the request again through sendInfoRequest, which
 * refreshes the collect, praise and comment state. Clicks on back, more, share, collect, praise,
 * send and the comment count go to listener classes that hold the activity. share5 builds a web
 * share from pagePath, the title in detailsInfo and shareImage, and onActivityResult forwards
 * results to the share SDK.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.CommentUserAdapter;
import com.pelratro.futurespace.adapter.FileAdapter;
import com.pelratro.futurespace.adapter.RecommendAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.bean.DetailsInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情界面：网页正文、附件、评论、推荐，以及点赞、收藏、分享
 * Opened with the extras "id" and "newsType" (the page is baseUrl + newsType + "/" + id + ".jhtml"),
 * or "sharePath" (a banner's page path); "pic" is the share picture.
 */
public class WebActivity extends BaseActivity {

    String id;
    DetailsInfo detailsInfo;
    Gson gson;
    String collection;
    /**
     * 是否已点赞（"1"/"0"）
     */
    String commentCount;
    WaitDialog loadingDialog;
    /**
     * Null until a share picture is set; share5 uses whatever it holds as the thumbnail.
     */
    UMImage shareImage = null;
    ShareBoardlistener shareBoardListener = new WebShareBoardListener(this);
    private UMShareListener shareListener = new WebShareResultListener(this);

    WebView webView;
    ProgressBar progressBar;
    TextView collectionText;
    TextView shareText;
    TextView praiseText;
    TextView commentNumView;
    TextView sendText;
    ImageView imgCollection;
    ImageView imgPraise;
    private ImageView imgShare;
    private ImageView backView;
    private ImageView moreView;
    View commentsLayout;
    LinearLayout recommendLayout;
    RecyclerView fileRecycler;
    RecyclerView recommendRecycler;
    RecyclerView commentRecycler;
    FileAdapter fileAdapter;
    RecommendAdapter recommendAdapter;
    CommentUserAdapter commentUserAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
        gson = new Gson();
        backView = (ImageView) findViewById(R.id.web_back);
        moreView = (ImageView) findViewById(R.id.web_more);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the page's scripts, and the wide viewport lets the page's
        // viewport meta tag set its width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setWebViewClient(new WebViewErrorClient(this));

        collectionText = (TextView) findViewById(R.id.web_collection);
        imgCollection = (ImageView) findViewById(R.id.img_collection);
        praiseText = (TextView) findViewById(R.id.web_praise);
        imgPraise = (ImageView) findViewById(R.id.img_praise);
        shareText = (TextView) findViewById(R.id.web_share);
        imgShare = (ImageView) findViewById(R.id.img_share);
        sendText = (TextView) findViewById(R.id.web_send);

        fileRecycler = (RecyclerView) findViewById(R.id.web_file_rv);
        fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off for this list and the two below, so they do not scroll
        // on their own inside the page.
        fileRecycler.setNestedScrollingEnabled(false);
        recommendLayout = (LinearLayout) findViewById(R.id.web_recommend_layout);
        recommendRecycler = (RecyclerView) findViewById(R.id.web_recommend_rv);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendRecycler.setNestedScrollingEnabled(false);
        commentsLayout = findViewById(R.id.layout_comments);
        commentNumView = (TextView) findViewById(R.id.commentNumRight);
        commentRecycler = (RecyclerView) findViewById(R.id.commentRv);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setNestedScrollingEnabled(false);
        // The details callback only hands the comments to this adapter, so it exists from the start.
        commentUserAdapter = new CommentUserAdapter(this, new ArrayList<CommentUserInfo>());
        commentUserAdapter.setListener(new WebCommentStarClickListener(this));
        commentRecycler.setAdapter(commentUserAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // id must be read before pagePath runs, because pagePath builds the path from it.
        id = intent.getStringExtra("id");
        webView.loadUrl(ApiUrls.baseUrl + pagePath());
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        Http.post(ApiUrls.baseUrl + ApiUrls.CONTENT + ApiUrls.jsonSuffix, infoParams(token, sp.getString("uuid", "")),
                new WebDetailsCallback(this, token));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new WebBackClickListener(this));
        moreView.setOnClickListener(new WebShareBoardClickListener(this));
        imgShare.setOnClickListener(new ShareDirectClickListener(this));
        imgCollection.setOnClickListener(new WebCollectClickListener(this));
        imgPraise.setOnClickListener(new WebPraiseClickListener(this));
        sendText.setOnClickListener(new WebCommentClickListener(this));
        commentNumView.setOnClickListener(new CommentButtonListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from login or the comment page: the collect, praise and comment state is read again.
        if (detailsInfo != null) {
            SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            sendInfoRequest(ApiUrls.baseUrl + ApiUrls.CONTENT + ApiUrls.jsonSuffix,
                    sp.getString("token", ""), sp.getString("uuid", ""));
        }
    }

    /**
     * 重新获取详情（收藏、点赞状态和评论）
     */
    void sendInfoRequest(String url, String token, String uuid) {
        // Uses DetailsLoadCallback rather than the first load's WebDetailsCallback, with the same
        // id, token and uuid parameters.
        Http.post(url, infoParams(token, uuid), new DetailsLoadCallback(this, token));
    }

    private Map<String, String> infoParams(String token, String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", token);
        params.put("uuid", uuid);
        return params;
    }

    /**
     * The page's path under baseUrl, which the shared and copied links also name.
     */
    String pagePath() {
        String sharePath = getIntent().getStringExtra("sharePath");
        // sharePath is used only when newsType is empty and sharePath is not. Otherwise newsType
        // "news" and id "42" give "news/42" plus jhtmlSuffix.
        return TextUtils.isEmpty(getIntent().getStringExtra("newsType")) && !TextUtils.isEmpty(sharePath)
                ? sharePath : getIntent().getStringExtra("newsType") + "/" + id + ApiUrls.jhtmlSuffix;
    }

    boolean isCountShowEnabled(DetailsInfo info) {
        // Null-safe: with no details, or a countShow other than "1", it returns false.
        return info != null && "1".equals(info.getCountShow());
    }

    final void share5(SHARE_MEDIA media) {
        // The shared link is the page URL with "?flag=1" added, so it names the same path the
        // WebView loaded.
        UMWeb web = new UMWeb(ApiUrls.baseUrl + pagePath() + "?flag=1");
        // Before details arrive the title is empty rather than null.
        web.setTitle(detailsInfo == null ? "" : detailsInfo.getTitle());
        web.setThumb(shareImage);
        String content = getIntent().getStringExtra("content");
        // An absent or empty content extra is sent as a single space, never as an empty
        // description.
        web.setDescription(TextUtils.isEmpty(content) ? " " : content);
        new ShareAction(this).setPlatform(media).withText("").withMedia(web).setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, which needs it to finish shares that opened
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps a visible loading dialog from staying up after the page leaves
        // the foreground.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released along
        // with the page.
        webView.destroy();
        super.onDestroy();
    }
}
