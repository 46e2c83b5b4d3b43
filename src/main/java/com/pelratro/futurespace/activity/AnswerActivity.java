/*
 * Shows one question, whose title and description come from the launching intent, and lists its
 * answers. initData posts the stored uuid and the intent's problemId to the answers endpoint, and
 * AnswerListCallback handles the reply. onResume repeats the same post with a different callback
 * when a uuid is stored, so the collection state is fetched again each time the screen returns.
 * Tapping an answer opens AnswerDetailsActivity with that answer's fields.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.AnswerAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.AnswerInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.ExpandListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答界面
 */
public class AnswerActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private static final String TAG = "AnswerActivity";

    private ImageView mBack;
    ExpandListView answerListView;
    AnswerAdapter answerAdapter;
    /**
     * onItemClick reads this list by row position, so it must hold answers in the same order the
     * list view shows them.
     */
    List<AnswerInfo> mInfos = new ArrayList<>();
    private TextView questionTitleText;
    private TextView questionDescText;
    private ImageView shareButton;
    private TextView toAnswerView;
    private LinearLayout collectionLayout;
    ImageView collectionImg;
    private TextView collectionText;
    String problemId;


    @Override
    public void initView() {
        setContentView(R.layout.activity_answer);
        mBack = findViewById(R.id.answer_back);
        shareButton = findViewById(R.id.answer_share);
        answerListView = findViewById(R.id.answer_lv);
        // A divider height of 0 removes the gap between answer rows.
        answerListView.setDividerHeight(0);
        answerListView.setOnItemClickListener(this);
        toAnswerView = findViewById(R.id.answer_toAnswer);
        collectionLayout = findViewById(R.id.answer_collection);
        questionTitleText = findViewById(R.id.question_title);
        questionDescText = findViewById(R.id.question_desc);
        questionTitleText.setText(getIntent().getStringExtra("questionTitle"));
        questionDescText.setText(getIntent().getStringExtra("questionDesc"));
        collectionImg = findViewById(R.id.answer_collection_img);
        collectionText = findViewById(R.id.answer_collection_tv);
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // With no stored user this is an empty string, and it is still sent.
        String uuid = sp.getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.getAnswerByProblemIdUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("problemId", getIntent().getStringExtra("problemId"));
        Http.post(url, params, new AnswerListCallback(this));

    }


    @Override
    public void initListener() {
        mBack.setOnClickListener(new AnswerCloseListener(this));
        shareButton.setOnClickListener(new AnswerNoopListener(this));
        toAnswerView.setOnClickListener(new AnswerWriteListener(this));
        collectionLayout.setOnClickListener(new AnswerCollectListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否已经收藏
        if (mInfos != null) {
            SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String uuid = sp.getString("uuid", "");

            // Without a stored uuid no request is made here, unlike initData, which posts
            // regardless.
            if (!TextUtils.isEmpty(uuid)) {
                String url = ApiUrls.baseUrl + ApiUrls.getAnswerByProblemIdUrl + ApiUrls.jsonSuffix;
                Map<String, String> params = new HashMap<>();
                params.put("uuid", uuid);
                params.put("problemId", getIntent().getStringExtra("problemId"));
                Http.post(url, params, new AnswerCollectStatusCallback(this));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AnswerDetailsActivity.class);

        intent.putExtra("problemTitle", getIntent().getStringExtra("questionTitle"));
        intent.putExtra("answerId", mInfos.get(position).getAnswerId());
        intent.putExtra("answerDescAll", mInfos.get(position).getAnswerDescAll());
        intent.putExtra("answerDesc", mInfos.get(position).getAnswerDesc());
        intent.putExtra("answerImgs", mInfos.get(position).getAnswerImgs());

        startActivity(intent);
    }


}
