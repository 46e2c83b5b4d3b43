/*
 * Registration form. initView binds the account, code and password fields, the agreement checkbox
 * and the buttons, and initListener hands each click to a listener class that holds the activity.
 * The resend countdown is shared state: SignCountdownHandler reads time, timer and the code
 * button. On each message 1 it lowers time and updates the button; at zero it resets time to 60,
 * re-enables the button and cancels the timer.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

import java.util.Timer;

/**
 * 注册页面
 */
public class SignActivity extends BaseActivity {

    private Toolbar toolbar;
    EditText accountEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText checkPasswordEdit;
    CheckBox agreeCheckBox;
    private TextView agreementText;
    Button getVerifyCodeButton;
    private Button registerButton;
    ImageView showPasswordImage;
    ImageView checkShowPasswordImage;

    /**
     * The password field's visibility flag (true shows the text).
     */
    boolean timerRunning = false;
    /**
     * The confirmation field's visibility flag.
     */
    boolean verifying = false;
    /**
     * Starts at 60 and is set back to 60 when the countdown reaches zero, so the next countdown
     * starts full.
     */
    int time = 60;//倒计时秒数
    Timer timer;
    /**
     * Built while the activity is constructed, so the handler takes the main thread's looper and
     * its button updates run on the UI thread.
     */
    Handler handler = new SignCountdownHandler(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_sign);
        toolbar = findViewById(R.id.toolbar);
        accountEdit = findViewById(R.id.account_number);
        verifyCodeEdit = findViewById(R.id.account_verifyCode);
        passwordEdit = findViewById(R.id.account_password);
        checkPasswordEdit = findViewById(R.id.check_password);
        showPasswordImage = findViewById(R.id.show_password);
        checkShowPasswordImage = findViewById(R.id.check_show_password);
        getVerifyCodeButton = findViewById(R.id.get_verifyCode);
        agreeCheckBox = findViewById(R.id.agree_checkbox);
        agreementText = findViewById(R.id.agreement);
        registerButton = findViewById(R.id.register);
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new SignBackClickListener(this));
        showPasswordImage.setOnClickListener(new PasswordVisibilityToggleListener(this));
        checkShowPasswordImage.setOnClickListener(new ConfirmPasswordVisibilityToggleListener(this));
        agreementText.setOnClickListener(new AgreementClickListener(this));
        getVerifyCodeButton.setOnClickListener(new SendCodeClickListener(this));
        registerButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no countdown was started; cancelling it stops further ticks once the
        // page is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
