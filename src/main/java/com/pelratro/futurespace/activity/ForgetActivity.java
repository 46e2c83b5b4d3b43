/*
 * Password-reset screen whose views and state are package-private so the listener classes, each
 * given this activity, can read and change them. A send-code tap with an accepted number creates
 * countdownTimer, and the reset listener works on the filled-in fields. onDestroy cancels the
 * timer if one was ever started.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

import java.util.Timer;

/**
 * 忘记密码页面
 */
public class ForgetActivity extends BaseActivity {

    private Toolbar toolbar;
    EditText accountNumberEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText checkPasswordEdit;
    Button getVerifyCodeButton;
    private Button resetButton;
    ImageView showPasswordView;
    ImageView checkShowPasswordView;

    /**
     * The new-password field's visibility flag (true shows the text).
     */
    boolean isCodeSending = false;
    /**
     * The confirmation field's visibility flag.
     */
    boolean isPasswordShown = false;
    int time = 60;//倒计时秒数
    /**
     * Null until a number passes the send-code check; each accepted tap creates a new Timer here.
     */
    Timer countdownTimer;
    Handler handler = new ForgetCountdownHandler(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget);
        toolbar = findViewById(R.id.toolbar);
        accountNumberEdit = findViewById(R.id.account_number);
        verifyCodeEdit = findViewById(R.id.account_verifyCode);
        passwordEdit = findViewById(R.id.account_password);
        checkPasswordEdit = findViewById(R.id.check_password);
        showPasswordView = findViewById(R.id.show_password);
        checkShowPasswordView = findViewById(R.id.check_show_password);
        getVerifyCodeButton = findViewById(R.id.get_verifyCode);
        resetButton = findViewById(R.id.reset);
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new ForgetCloseListener(this));
        showPasswordView.setOnClickListener(new NewPasswordVisibilityListener(this));
        checkShowPasswordView.setOnClickListener(new ConfirmPasswordVisibilityListener(this));
        getVerifyCodeButton.setOnClickListener(new ForgetSendCodeClickListener(this));
        resetButton.setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving before any code was requested, and cancel drops the
        // pending ticks so none are scheduled after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
