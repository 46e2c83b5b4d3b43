/*
 * Exhibit page. Title, area label and image come from intent extras. The exhibit id is posted for
 * details, which ExhibitCallback handles, and the saved uuid plus an exhibit id are posted to the
 * collect-status endpoint, handled by CollectCallback. The page can also read the exhibit text
 * aloud. At the end of initView, requestSpeechPermissions either calls initSpeech at once or
 * defers to the c and d callbacks. initSpeech builds one SynthesizerConfig, initialises
 * SpeechManager with it and creates a NonBlockSynthesizer that reports through handler. speak
 * reads contentView, so it only has text once the details reply has filled that view. speechEngine
 * stays null until initSpeech runs, and onDestroy checks for that.
 */
package com.pelratro.futurespace.activity.museum;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.ExhibitInfoAdapter;
import com.pelratro.futurespace.adapter.museum.MuseumInfoRecyclerAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.AnswerDetailsBean;
import com.pelratro.futurespace.bean.museum.ExhibitInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.tts.AbstractSynthesizer;
import com.pelratro.futurespace.tts.NonBlockSynthesizer;
import com.pelratro.futurespace.tts.SpeechListener;
import com.pelratro.futurespace.tts.SpeechManager;
import com.pelratro.futurespace.tts.SynthesizerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展品页面、语音识别后的展品页面
 */
public class ExhibitActivity extends BaseActivity implements d.a.a.b_2.a_2 {

    private static final String TAG = "ExhibitActivity";
    private static final int PERMISSION_REQUEST_CODE = 1;

    private ImageView mBack;
    private ImageView speakButton;
    private TextView introduceView;
    private ImageView voiceButton;
    private TextView titleView;
    private ImageView imageView;

    TextView contentView;
    RecyclerView infoRecycler;
    RecyclerView linkRecycler;
    ExhibitInfoAdapter infoAdapter;
    MuseumInfoRecyclerAdapter linkAdapter;

    ExhibitInfo exhibitInfo;

    AnswerDetailsBean answerDetails;
    String collection;
    UMImage shareImage = null;
    /**
     * Both share listeners are built during field initialisation, before initView binds any view.
     */
    ShareBoardlistener shareBoardListener = new ExhibitShareListener(this);
    UMShareListener shareListener = new ShareResultListener(this);

    // AI合成引擎
    protected AbstractSynthesizer speechEngine;

    // 设置APPID/AK/SK
    protected String appId = "YOUR_APP_ID";
    protected String apiKey = "YOUR_API_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";
    /**
     * Created in initView before the permission step, because initSpeech passes it to both
     * SpeechListener and the synthesizer.
     */
    protected Handler handler;

    /**
     * This TtsMode is copied into the SynthesizerConfig when initSpeech runs.
     */
    protected TtsMode ttsMode = TtsMode.ONLINE;


    @Override
    public void initView() {
        setContentView(R.layout.activity_exhibit);

        handler = new ExhibitHandler(this);
        mBack = (ImageView) findViewById(R.id.exhibit_back);
        speakButton = (ImageView) findViewById(R.id.exhibit_speak);
        introduceView = (TextView) findViewById(R.id.exhibit_introduce);
        voiceButton = (ImageView) findViewById(R.id.exhibit_voice);
        titleView = (TextView) findViewById(R.id.exhibit_title);
        imageView = (ImageView) findViewById(R.id.exhibit_img);
        contentView = (TextView) findViewById(R.id.exhibit_content);

        infoRecycler = (RecyclerView) findViewById(R.id.exhibit_info);
        // Info items scroll horizontally in one row. The link list is vertical with nested
        // scrolling turned off.
        infoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        linkRecycler = (RecyclerView) findViewById(R.id.exhibit_link);
        linkRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        linkRecycler.setNestedScrollingEnabled(false);

        // This is called last, after handler exists, because initSpeech may run straight from it.
        requestSpeechPermissions();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("exhibitTitle"));
        introduceView.setText("展品介绍-" + intent.getStringExtra("exhibitArea"));
        // 展品图
        Glide.with(this).load(intent.getStringExtra("exhibitImg")).into(imageView);

        // 展品详情数据
        String path = ApiUrls.baseUrl + ApiUrls.kjgGetItemByIdUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        // The detail request sends only the intent's exhibitisId extra, never a saved value.
        map.put("id", getIntent().getStringExtra("exhibitisId"));
        Http.post(path, map, new ExhibitCallback(this));

        // 是否收藏状态
        String path2 = ApiUrls.baseUrl + ApiUrls.exhibitisIsCollectUrl + ApiUrls.jsonSuffix;
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // A saved exhibitisId in preferences wins over the intent extra, so this id can differ
        // from the one sent in the detail request above.
        String exhibitisId = sp.getString("exhibitisId", getIntent().getStringExtra("exhibitisId"));
        Map<String, String> map2 = new HashMap<>();
        map2.put("uuid", uuid);
        map2.put("exhibitisId", exhibitisId);
        Http.post(path2, map2, new CollectCallback(this));
    }

    @Override
    public void initListener() {
        // 返回按钮
        mBack.setOnClickListener(new FinishClickListener(this));

        // Each button's behaviour lives in the listener class named here, which receives this
        // activity.
        voiceButton.setOnClickListener(new ShareClickListener(this));

        speakButton.setOnClickListener(new ShareBoardClickListener(this));
    }

    /*************************************** 分享 *************************************************************/

    final void share(SHARE_MEDIA share_media) {
        // Built from the exhibitisId extra and the exhibit page path. The title comes from exhibitTitle.
        UMWeb web = new UMWeb(ApiUrls.baseUrl + ApiUrls.kjgExhibitPath + getIntent().getStringExtra("exhibitisId") + ApiUrls.jhtmlSuffix);
        web.setTitle(getIntent().getStringExtra("exhibitTitle"));
        web.setThumb(shareImage);
        // A missing or empty answerDesc extra becomes "", so the description is never null.
        web.setDescription(TextUtils.isEmpty(getIntent().getStringExtra("answerDesc")) ? "" : getIntent().getStringExtra("answerDesc"));

        new ShareAction(ExhibitActivity.this)
                .setPlatform(share_media)
                .withText("")
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


/*************************************** 朗读语音 **********************************************************/

    @Override
    protected void onStop() {
        // Only super is called, so speech is not stopped here and keeps going until onDestroy.
        super.onStop();
    }

    /**
     * 申请朗读所需权限
     */
    private void requestSpeechPermissions() {

        // Both permissions are passed together as one set, in this order.
        String[] modSet = {
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_PHONE_STATE
        };

        // When d.a.a.b_2.e returns true for this set, the engine starts immediately. Otherwise
        // d.a.a.b_2.a is called with the prompt text, PERMISSION_REQUEST_CODE and the same set.
        if (d.a.a.b_2.e(this, modSet)) {
            initSpeech();
        } else {
            d.a.a.b_2.a(this, "请求获取播报运行相关权限", PERMISSION_REQUEST_CODE, modSet);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 将结果转发给权限处理
        d.a.a.b_2.a(requestCode, permissions, grantResults, this);
    }

    /**
     * 合成参数
     */
    protected Map<String, String> createSpeechParams() {
        // Every value is passed as a string, since the map is String to String. Speaker "0",
        // volume "9", speed "5" and pitch "5" are fixed for every synthesis.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        return params;
    }

    /**
     * 初始化语音合成引擎
     */
    protected void initSpeech() {
        LoggerProxy.printable(true); // 日志打印在logcat中
        SpeechListener listener = new SpeechListener(handler);
        Map<String, String> params = createSpeechParams();//获取合成时的参数
        // One config carries the credentials, the online mode, the parameters and the listener.
        // The same object feeds both SpeechManager and the engine below.
        SynthesizerConfig config = new SynthesizerConfig(appId, apiKey, secretKey, ttsMode, params, listener);
        // The AutoCheckHandler built here receives this activity.
        SpeechManager.getInstance(getApplicationContext()).init(config, new AutoCheckHandler(this));//初始化and回调
        // 初始化引擎合成器
        speechEngine = new NonBlockSynthesizer(this, config, handler);
    }

    /**
     * Returns silently when contentView is empty, for example before the details reply arrives.
     * Otherwise the SDK's result code goes to checkResult.
     */
    final void speak() {
        String text = contentView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int result = speechEngine.speak(text);
        checkResult(result, "speak");
    }

    private void checkResult(int result, String method) {
        // Zero counts as success. Any other code is only logged with the method name and is never
        // shown to the user.
        if (result != 0) {
            Log.e(TAG, "checkResult: error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private void pause() {
        int result = speechEngine.pause();
        checkResult(result, "pause");
    }

    private void resume() {
        int result = speechEngine.resume();
        checkResult(result, "resume");
    }

    private void stop() {
        int result = speechEngine.stop();
        checkResult(result, "stop");
    }

    /**
     * 记录合成引擎发来的消息
     */
    protected void handleMessage(Message message) {
        // Messages from the synthesizer are only logged, with their what and obj. Nothing on
        // screen changes.
        Log.e(TAG, "handle: " + message.what + " ------- " + message.obj);
    }

    /**
     * 计数是否展示
     */
    final boolean isCountShown(AnswerDetailsBean answerDetails) {
        // Same rule as the details page: true only for a non-null bean whose flag is exactly "1".
        if (answerDetails != null) {
            if ("1".equals(answerDetails.getCountShow())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // 权限被拒绝时引擎未初始化
        if (speechEngine != null) {
            // Playback is stopped before release, so the engine is not freed mid-speech.
            speechEngine.stop();
            speechEngine.release();
        }
        Log.e(TAG, "释放资源成功");
        super.onDestroy();
    }

    @Override
    public void c(int requestCode, List<String> perms) {
        // The engine starts only when exactly two entries come back, matching the two requested
        // permissions. A null list or any other count shows the refusal toast instead.
        if (perms != null && perms.size() == 2) {
            initSpeech();
        } else {
            com.pelratro.futurespace.aliyun.utils.ToastUtils.show(this, "朗读权限被拒绝，将无法使用语音朗读功能!");
        }
    }

    @Override
    public void d(int requestCode, List<String> perms) {
        // This path always shows the refusal toast, whatever requestCode or perms hold.
        com.pelratro.futurespace.aliyun.utils.ToastUtils.show(this, "朗读权限被拒绝，将无法使用语音朗读功能!");
    }
}
