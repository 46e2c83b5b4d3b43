/*
 * Shows one answer. The question title comes from the intent, and the full answer text is
 * URL-decoded into HTML and shown in a JavaScript-enabled WebView with its images widened to full
 * width. It also posts uuid and answerId to the collect-status endpoint, whose reply
 * AnswerDetailsCallback handles. Sharing builds a web link from the answer id and sends it through
 * the Umeng share library. The share board and share result listeners are created in an instance
 * initializer, so they exist before any view is set up.
 */
package com.pelratro.futurespace.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.AnswerDetailsBean;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 回答详情
 */
public class AnswerDetailsActivity extends BaseActivity {
    private static final String TAG = "AnswerDetailsActivity";
    private ImageView mBack;
    private ImageView shareButton;
    private TextView problemText;
    private WebView answerWeb;
    String collection;
    AnswerDetailsBean answerBean;
    private String defaultState = "1";
    /**
     * share2 passes whatever this holds, null included, as the link thumbnail.
     */
    UMImage shareImage = null;
    ShareBoardlistener shareBoardListener;
    UMShareListener shareListener;

    {
        shareBoardListener = new AnswerShareBoardListener(this);
        shareListener = new AnswerShareResultListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        setContentView(R.layout.activity_answer_details);
        mBack = findViewById(R.id.answer_details_back);
        shareButton = findViewById(R.id.answer_details_share);
        problemText = findViewById(R.id.answer_details_problem);
        answerWeb = findViewById(R.id.answer_web);
        answerWeb.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {
        problemText.setText(getIntent().getStringExtra("problemTitle"));
        String descAll = getIntent().getStringExtra("answerDescAll");
        try {
            // URLDecoder turns "+" into spaces and %XX sequences into UTF-8 characters, so
            // "%3Cp%3Ea+b" becomes "<p>a b".
            String decode = URLDecoder.decode(descAll, "UTF-8");
            Log.e(TAG, "initData: " + decode);
            // Every "<img" gains left alignment and 100% width so images fit the WebView. For
            // example, "<img src=x>" becomes "<img align=\"left\" width=\"100%\" src=x>"; any
            // attributes already on the tag follow the inserted ones.
            String html = decode.replaceAll("<img", "<img align=\"left\" width=\"100%\"");
            answerWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.baseUrl + ApiUrls.answerIsCollectUrl + ApiUrls.jsonSuffix;
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // An "answerId" saved in preferences takes precedence; the intent extra is used only when
        // no such key is stored.
        String answerId = sp.getString("answerId", getIntent().getStringExtra("answerId"));
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("answerId", answerId);
        Http.post(url, params, new AnswerDetailsCallback(this));

    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new AnswerDetailsCloseListener(this));
        shareButton.setOnClickListener(new AnswerShareListener(this));


    }

    /**
     * 分享到指定平台
     */
    final void share2(SHARE_MEDIA platform) {
        // The link is base URL, share path, the intent's answerId and the jhtml suffix, and it
        // always uses the intent's id. The description falls back to an empty string when the
        // intent has none.
        UMWeb shareNetLinkBean = new UMWeb(ApiUrls.baseUrl + ApiUrls.shareWendaPath + getIntent().getStringExtra("answerId") + ApiUrls.jhtmlSuffix);
        shareNetLinkBean.setTitle(getIntent().getStringExtra("problemTitle"));
        shareNetLinkBean.setThumb(shareImage);
        shareNetLinkBean.setDescription(TextUtils.isEmpty(getIntent().getStringExtra("answerDesc")) ? "" : getIntent().getStringExtra("answerDesc"));
        new ShareAction(this)
                .setPlatform(platform)
                .withText("")
                .withMedia(shareNetLinkBean)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 当前是否显示阅读量
     */
    final boolean isCountShown(AnswerDetailsBean bean) {
        if (bean != null) {
            if ("1".equals(bean.getCountShow())) {
                return true;
            } else {

                return false;
            }
        }
        return false;
    }
}
