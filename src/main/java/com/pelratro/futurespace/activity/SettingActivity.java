/*
 * Builds the settings page. initView binds the rows and places a SettingFragment in the
 * setting_fragment container. initData shows the cache size and shows the logout button only when
 * a token is stored. initListener gives each row a listener class that holds the activity. The
 * clear-cache and logout confirmations are built on first use and reused after that; their buttons
 * are handled by separate listener classes.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.fragment.SettingFragment;
import com.pelratro.futurespace.util.CacheUtils;

/**
 * 系统设置: hosts SettingFragment (R.xml.pref_setting) above the page's own rows.
 */
public class SettingActivity extends BaseActivity {

    private Toolbar toolbar;
    TextView cacheText;
    private View cacheLayout;
    private View aboutLayout;
    private View privacyLayout;
    private View privacyText;
    private View appRecommendLayout;
    private View suggestLayout;
    private View exitButton;
    AlertDialog clearCacheDialog;
    AlertDialog exitDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        cacheLayout = findViewById(R.id.setting_cache);
        cacheText = findViewById(R.id.setting_cache_size);
        aboutLayout = findViewById(R.id.setting_about);
        privacyLayout = findViewById(R.id.setting_privacy);
        privacyText = findViewById(R.id.setting_privacy_text);
        appRecommendLayout = findViewById(R.id.setting_app_recommend);
        suggestLayout = findViewById(R.id.setting_suggest);
        exitButton = findViewById(R.id.setting_exit);
        // Uses the framework fragment manager to put the preference fragment into the
        // setting_fragment container.
        getFragmentManager().beginTransaction().replace(R.id.setting_fragment, new SettingFragment()).commit();
    }

    @Override
    public void initData() {
        // A failure reading the cache size is only printed, and cacheText keeps its layout text.
        try {
            cacheText.setText(CacheUtils.getCacheSize(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 未登录时隐藏退出登录
        String token = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "");
        // An absent or empty token hides the button, so a logged-out user is not offered logout.
        exitButton.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new SettingBackClickListener(this));
        cacheLayout.setOnClickListener(new CacheDialogClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        privacyLayout.setOnClickListener(new ActionClickListener(this));
        privacyText.setOnClickListener(new PrivacyPolicyClickListener(this));
        appRecommendLayout.setOnClickListener(new AppRecommendClickListener(this));
        suggestLayout.setOnClickListener(new SettingSuggestClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    void showPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    void showClearCacheDialog() {
        // Built once and reused on later calls; the positive button goes to
        // CacheClearConfirmListener and the negative to DismissDialogListener.
        if (clearCacheDialog == null) {
            clearCacheDialog = new AlertDialog.Builder(this)
                    .setTitle("确定清除缓存？")
                    .setPositiveButton("确定", new CacheClearConfirmListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .create();
        }
        clearCacheDialog.show();
    }

    /**
     * Only asks for confirmation; the logout itself is left to LogoutConfirmListener on the
     * positive button.
     */
    void exit() {
        // Created lazily like clearCacheDialog, so repeated taps reuse one dialog.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setTitle("确定退出？")
                    .setPositiveButton("确定", new LogoutConfirmListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .create();
        }
        exitDialog.show();
    }
}
