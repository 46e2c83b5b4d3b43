/*
 * Shows one topic: the header fields come straight from the launching Intent's extras, and the
 * topic's contents are fetched by an HTTP POST whose reply goes to SubjectDetailsCallback.
 * initView must run before initData and initListener, because both use the views it looks up. When
 * the screen is resumed after topicDetails has been set, the same request is posted again through
 * TopicDetailsCallback. Sharing goes through the Umeng share API in share3, and share results come
 * back through onActivityResult.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.SubjectRecommentAdapter;
import com.pelratro.futurespace.adapter.SubjectVideoAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.TopicDetailsInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.ExpandListView;
import com.pelratro.futurespace.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class SubjectDetailsActivity extends BaseActivity {
    private static final String TAG = "SubjectDetailsActivity";
    private ImageView backBtn;
    private TextView toolbarTitle;
    private ImageView shareImg;
    private TextView titleText;
    private TextView descText;
    private TextView timeText;
    private ImageView topicImg;
    RecyclerView videoRecycler;
    LinearLayout videoLayout;
    ExpandListView recommendList;

    /**
     * topicId is read from the Intent in initData and is reused for the content request, the
     * refresh in onResume and the share link, so initData must have run before those.
     */
    String topicId;
    String topicPic;

    private String topicTitle;
    private String topicDesc;
    private String topicTime;
    SubjectVideoAdapter videoAdapter;
    SubjectRecommentAdapter recommendAdapter;
    LinearLayout itemLayout;
    /**
     * onResume takes a non-null topicDetails to mean details have loaded, and only then refreshes;
     * the field is package-private, so same-package classes can set it.
     */
    TopicDetailsInfo topicDetails;
    TextView attentionView;
    String attention;
    WaitDialog loadingDialog;
    private ScrollView scrollView;
    /**
     * Both share listeners are built with this activity when the object is constructed, so they
     * exist before any share click can happen.
     */
    private UMShareListener shareListener = new SubjectShareListener(this);

    /**
     * shareImage starts null, and whatever it holds when share3 runs becomes the link thumbnail.
     */
    UMImage shareImage = null;
    ShareBoardlistener shareBoardListener = new ShareBoardCallback(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_subjectdetails);
        backBtn = (ImageView) findViewById(R.id.back);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        shareImg = (ImageView) findViewById(R.id.share);
        attentionView = (TextView) findViewById(R.id.attention);

        titleText = (TextView) findViewById(R.id.topic_title);
        descText = (TextView) findViewById(R.id.topic_text);
        timeText = (TextView) findViewById(R.id.topic_time);
        topicImg = (ImageView) findViewById(R.id.topic_img);
        scrollView = (ScrollView) findViewById(R.id.subject_scroll);
        videoLayout = (LinearLayout) findViewById(R.id.videoLayout);
        videoRecycler = (RecyclerView) findViewById(R.id.subject_video_rv);
        // A horizontal LinearLayoutManager makes the video row scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecycler.setLayoutManager(manager);
        itemLayout = (LinearLayout) findViewById(R.id.item_layout);
        recommendList = (ExpandListView) findViewById(R.id.subject_recommend_lv);
        // A zero divider height keeps the divider term in fixListViewHeight at zero, so only row
        // heights and padding count.
        recommendList.setDividerHeight(0);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topicId");
        topicTitle = intent.getStringExtra("topicTitle");
        topicPic = intent.getStringExtra("topicPic");
        topicTime = intent.getStringExtra("topicTime");
        topicDesc = intent.getStringExtra("topicDesc");
        toolbarTitle.setText("专题：" + topicTitle);
        titleText.setText(topicTitle);
        descText.setText(topicDesc);
        timeText.setText(topicTime);
        Glide.with(this).load(topicPic).into(topicImg);
        // The URL is baseUrl + topicContentsUrl + jsonSuffix, the same one onResume builds again.
        String url = ApiUrls.baseUrl + ApiUrls.topicContentsUrl + ApiUrls.jsonSuffix;
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token or uuid defaults to the empty string, and the request is still posted
        // with those values along with topicId.
        String token = sharedPreferences.getString("token", "");
        String uuid = sharedPreferences.getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", uuid);
        params.put("topicId", topicId);
        Http.post(url, params, new SubjectDetailsCallback(this));
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new SubjectBackClickListener(this));
        recommendList.setOnItemClickListener(new SubjectTextItemClickListener(this));
        shareImg.setOnClickListener(new ShareButtonListener(this));
        attentionView.setOnClickListener(new SubjectAttentionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //已加载过详情时重新获取数据
        if (topicDetails != null) {
            String url = ApiUrls.baseUrl + ApiUrls.topicContentsUrl + ApiUrls.jsonSuffix;
            String uuid = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
            // Unlike initData, the refresh sends no token and is skipped when uuid is empty, and
            // its reply goes to TopicDetailsCallback rather than SubjectDetailsCallback.
            if (!TextUtils.isEmpty(uuid)) {
                Map<String, String> params = new HashMap<>();
                params.put("uuid", uuid);
                params.put("topicId", topicId);
                Http.post(url, params, new TopicDetailsCallback(this));
            }
        }
    }

    /**
     * Shares a web link built as baseUrl + "topic/" + topicId + ".jspx", so topicId "17" gives
     * baseUrl + "topic/17.jspx", titled and described with the Intent's title and description;
     * shareListener receives the outcome.
     */
    final void share3(SHARE_MEDIA media){
        UMWeb web = new UMWeb(ApiUrls.baseUrl + "topic/" + topicId + ".jspx");
        web.setTitle(topicTitle);
        web.setThumb(shareImage);
        web.setDescription(topicDesc);
        new ShareAction(this).setPlatform(media).withText("我在科普航天app为你分享").withMedia(web).setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish flows that return through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //按所有子项的高度设置ListView的高度
    final void fixListViewHeight(ListView listView) {
        // The adapter is cast to SubjectRecommentAdapter, so the list is expected to use that
        // adapter; with no adapter set, the method returns without changing the layout.
        SubjectRecommentAdapter listAdapter = (SubjectRecommentAdapter)listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is inflated fresh and measured with spec 0, which is
            // MeasureSpec.UNSPECIFIED with size 0, so it reports its natural height.
            View listItem = listAdapter.getView(i, null, null);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Example: three rows of 100 px, a divider of 0 and 10 px top and bottom padding give 300
        // + 0 + 20 = 320 px; with an empty adapter the divider term is multiplied by -1.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+ listView.getPaddingTop() + listView.getPaddingBottom();
        // Fixed-height LinearLayout params make the list take full width and exactly the summed
        // height, so every row is laid out at once.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadingDialog may never have been created, so it is null-checked and dismissed only
        // while showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
