/*
 * Plays one video and shows its details. initData fills the text views from Intent extras, starts
 * playback at once on Wi-Fi or else shows a prompt with cancel and play buttons, and posts a
 * content request whose reply goes to VideoDetailsCallback. Views looked up in initView are used
 * by initData and initListener, so that order matters. The JzvdStd player's static controls follow
 * the activity lifecycle: resume continues playback, pause pauses it, destroy releases every
 * video, and the player handles a back press first. Once details have loaded, each resume posts
 * the request again through VideoCollectCallback, and sharing runs through the Umeng API in
 * share4.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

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
import com.pelratro.futurespace.adapter.VideoMoreAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.VideoDetailsInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;
import com.pelratro.futurespace.view.ExpandListView;
import com.pelratro.futurespace.view.JzvdStd;
import com.pelratro.futurespace.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情界面
 */

public class VideoActivity extends BaseActivity implements JzvdStd.FinishNormalWindow {
    private static final String TAG = "VideoActivity";
    private ImageView backBtn;
    private String videoUrl;
    String id;

    TextView collectionBtn;
    TextView shareBtn;
    TextView sendBtn;
    ImageView collectionImg;
    private ImageView shareImgBtn;
    LinearLayout countLayout;
    private InputMethodManager inputManager;
    LinearLayout commentsLayout;
    RecyclerView commentList;
    CommentUserAdapter commentAdapter;
    TextView commentNum;
    String commentContent;

    ImageView praiseImg;
    TextView videoTitle;
    TextView videoDesc;
    TextView videoSource;
    TextView viewNum;
    TextView praiseNum;
    ExpandListView moreList;
    String collection;
    VideoMoreAdapter moreAdapter;

    /**
     * onResume takes a non-null videoDetails to mean details have loaded, and only then requests
     * them again; the field is package-private, so same-package classes can set it.
     */
    VideoDetailsInfo videoDetails;
    WaitDialog loadingDialog;
    Gson gson;
    LinearLayout recommendLayout;
    JzvdStd videoPlayer;
    LinearLayout netLayout;
    private TextView playerCancel;
    private TextView playerPlay;
    String picUrl;
    String shareTitle;
    String shareDesc;

    /**
     * shareImage starts null, and whatever it holds when share4 runs becomes the link thumbnail;
     * both share listeners are created with this activity at construction.
     */
    UMImage shareImage = null;
    ShareBoardlistener shareBoardListener = new VideoShareBoardCallback(this);
    UMShareListener shareListener = new ShareResultListener(this);

    /**
     * Builds the link from baseUrl, the "newsType" extra and id, so newsType "video" and id "42"
     * give baseUrl + "video/42.jhtml?flag=1". A null or empty shareDesc is replaced by a single
     * space so the description is never empty, and the share text is the empty string.
     */
    final void share4(SHARE_MEDIA media){
        UMWeb web = new UMWeb(ApiUrls.baseUrl + getIntent().getStringExtra("newsType") + "/" + id  + ".jhtml?flag=1");
        web.setTitle(shareTitle);
        web.setThumb(shareImage);
        web.setDescription(TextUtils.isEmpty(shareDesc) ? " " : shareDesc);
        new ShareAction(this).setPlatform(media).withText("").withMedia(web).setCallback(shareListener).share();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_video);

        // The fullscreen flag hides the status bar, and onResume adds it again each time the
        // activity returns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        inputManager = (InputMethodManager) VideoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

        backBtn = (ImageView) findViewById(R.id.video_back);
        videoTitle = (TextView) findViewById(R.id.video_title);
        videoDesc = (TextView) findViewById(R.id.video_desc);
        videoSource = (TextView) findViewById(R.id.video_source);
        viewNum = (TextView) findViewById(R.id.video_view_num);
        countLayout = (LinearLayout) findViewById(R.id.countShowLayout);
        praiseImg = (ImageView) findViewById(R.id.video_praise_img);
        praiseNum = (TextView) findViewById(R.id.video_praise_num);

        moreList = (ExpandListView) findViewById(R.id.video_more_lv);
        moreList.setDividerHeight(0);
        recommendLayout = (LinearLayout) findViewById(R.id.recommend_layout);

        gson = new Gson();
        videoPlayer = (JzvdStd) findViewById(R.id.videoplayer);
        videoPlayer.setFinishNormalWindow(this); //播放完毕后关闭播放界面
        netLayout = (LinearLayout) findViewById(R.id.player_net_layout);
        playerCancel = (TextView) findViewById(R.id.player_cancel);
        playerPlay = (TextView) findViewById(R.id.player_play);

        collectionBtn = (TextView) findViewById(R.id.web_collection);
        collectionImg = (ImageView) findViewById(R.id.img_collection);
        shareBtn = (TextView) findViewById(R.id.web_share);
        shareImgBtn = (ImageView) findViewById(R.id.img_share);
        sendBtn = (TextView) findViewById(R.id.web_send);

        commentsLayout = (LinearLayout) findViewById(R.id.layout_comments);
        commentList = (RecyclerView) findViewById(R.id.commentRv);
        // Comments are listed vertically, and turning off nested scrolling keeps the RecyclerView
        // out of nested scrolling with an enclosing scroll container.
        LinearLayoutManager commentManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(commentManager);
        commentList.setNestedScrollingEnabled(false);
        commentNum = (TextView) findViewById(R.id.commentNumRight);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String subjectId = intent.getStringExtra("subjectid");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String desc = intent.getStringExtra("desc");
        String sourceName = intent.getStringExtra("source");
        String gmtCreate = intent.getStringExtra("time");
        String videoPath = intent.getStringExtra("videoPath");
        String videoSize = intent.getStringExtra("videoSize");
        String read = intent.getStringExtra("read");
        String comment = intent.getStringExtra("comment");
        String countShow = intent.getStringExtra("countShow");
        String ups = intent.getStringExtra("ups");

        // shareTitle and shareDesc come from the "title" and "content" extras, so the shared
        // description is the content text, not the "desc" text shown on screen.
        picUrl = intent.getStringExtra("pic");
        shareTitle = intent.getStringExtra("title");
        shareDesc = intent.getStringExtra("content");
        videoTitle.setText(title);
        videoDesc.setText(desc);
        videoSource.setText(sourceName + " " + gmtCreate);
        // The size extra gets an M suffix on the prompt's play button, so "25" shows as "25M".
        playerPlay.setText(videoSize + "M");

        // On Wi-Fi the player is set up in normal screen mode and starts at once. On any other
        // connection playback waits for the prompt, whose play listener receives videoPath and
        // title.
        if (NetworkUtils.isWifiConnected(this)) {
            videoPlayer.setUp(videoPath, title, JzvdStd.SCREEN_NORMAL);
            videoPlayer.startVideo();   //播放视频
        } else {
            netLayout.setVisibility(View.VISIBLE);
            playerCancel.setOnClickListener(new SubjectOpenListener(this));
            playerPlay.setOnClickListener(new PlayVideoClickListener(this, videoPath, title));
        }

        String url = ApiUrls.baseUrl + ApiUrls.CONTENT + ApiUrls.jsonSuffix;
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token or uuid defaults to the empty string and is still sent;
        // VideoDetailsCallback also receives the read and ups extras and the token.
        String token = sharedPreferences.getString("token", "");
        String uuid = sharedPreferences.getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", token);
        params.put("uuid", uuid);
        Http.post(url, params, new VideoDetailsCallback(this, read, ups, token));
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new FinishVideoClickListener(this));
        moreList.setOnItemClickListener(new RecommendItemClickListener(this));
        shareImgBtn.setOnClickListener(new VideoShareClickListener(this));
        collectionImg.setOnClickListener(new VideoCollectClickListener(this));
        praiseImg.setOnClickListener(new VideoPraiseListener(this));
        sendBtn.setOnClickListener(new CommentClickListener(this));
        commentNum.setOnClickListener(new OpenCommentListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding the flag again keeps the screen fullscreen after returning from another screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //从别的界面跳回来的时候，自动播放视频
        Jzvd.goOnPlayOnResume();
        //已加载过详情时重新获取数据
        if (videoDetails != null) {
            String url = ApiUrls.baseUrl + ApiUrls.CONTENT + ApiUrls.jsonSuffix;
            SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = sharedPreferences.getString("token", "");
            String uuid = sharedPreferences.getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("token", token);
            params.put("uuid", uuid);
            // The refresh sends the same id, token and uuid as initData, even when uuid is empty,
            // and VideoCollectCallback is given the uuid along with the activity.
            Http.post(url, params, new VideoCollectCallback(this, uuid));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish flows that come back
        // through another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example by leaving fullscreen, the activity
        // stays open; otherwise the normal back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the player here pairs with goOnPlayOnResume in onResume; the loading dialog is
        // dismissed only if it exists and is showing.
        Jzvd.goOnPlayOnPause();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all videos frees the player's static playback state as the activity is
        // destroyed.
        Jzvd.releaseAllVideos();
    }

    //按所有子项的高度设置ListView的高度
    private void fixListViewHeight(ListView listView) {
        // Works like the SubjectDetailsActivity version but accepts any BaseAdapter: measured row
        // heights, plus the divider height times (count - 1), plus padding; with moreList's zero
        // divider, two 80 px rows and no padding give 160 px.
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, null);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+ listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
    }

    //播放完后自动关闭
    @Override
    public void finishNormalWindow() {
        // JzvdStd calls this through the FinishNormalWindow interface registered in initView, and
        // it closes the activity.
        finish();
    }
}
