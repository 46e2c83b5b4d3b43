/*
 * Feedback page with a text box, a send button and a back arrow. initData does nothing.
 * initListener hands this activity to a SuggestClickListener for sending and a
 * FinishSuggestClickListener for going back. suggestEdit is package-private, so those listeners in
 * the same package can read it.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

/**
 * 意见反馈页面
 */
public class MySuggestActivity extends BaseActivity {

    private static final String TAG = "MySuggestActivity";//用于在打印日志时使用
    private Toolbar toolbar;//顶部导航返回条
    EditText suggestEdit;//意见输入框
    private Button sendButton;//意见提交按钮

    @Override
    public void initView() {
        setContentView(R.layout.activity_mysuggest);
        toolbar = findViewById(R.id.toolbar);
        suggestEdit = findViewById(R.id.suggest);
        sendButton = findViewById(R.id.send);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //意见提交按钮被SuggestClickListener监听
        sendButton.setOnClickListener(new SuggestClickListener(MySuggestActivity.this));
        //顶部导航条点击事件被FinishSuggestClickListener监听
        toolbar.setNavigationOnClickListener(new FinishSuggestClickListener(MySuggestActivity.this));
    }
}
