/*
 * Password reset form with fields for the phone number, the verification code, the new password
 * and its repeat. Each password field has a visibility toggle. initListener gives each control its
 * own listener, and each listener receives this activity. The package-private fields are the state
 * those listeners share with this class: the views, passwordVisible and checkPasswordVisible (both
 * start false), the 60-second time, countdownTimer and handler. onDestroy cancels countdownTimer
 * if one was created.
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
 * 修改密码页面
 */
public class PasswordModifyActivity extends BaseActivity {

    /**
     * 声明手机号码，验证码，新密码，重复密码，获取验证码按钮，修改按钮，新密码和重复密码的可见性图标
     */
    EditText accountEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText checkPasswordEdit;
    Button verifyCodeButton;
    private Button modifyButton;
    ImageView showPasswordIcon;
    ImageView checkShowPasswordIcon;
    /**
     * 声明顶部返回导航条
     */
    private Toolbar toolbar;

    /**
     * 新密码   重新输入的密码    密码的可见性   验证码重新获取的倒计时
     */
    boolean passwordVisible = false;
    boolean checkPasswordVisible = false;

    int time = 60;//设置倒计时时间
    Timer countdownTimer;//倒计时计时器

    /**
     * The handler is built with this activity when the field is initialized, at construction and
     * before initView runs.
     */
    Handler handler = new CountdownHandler(this);


    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
        toolbar = findViewById(R.id.toolbar);
        accountEdit = findViewById(R.id.account_number);
        verifyCodeEdit = findViewById(R.id.account_verifyCode);
        passwordEdit = findViewById(R.id.account_password);
        checkPasswordEdit = findViewById(R.id.check_password);

        checkShowPasswordIcon = findViewById(R.id.check_show_password);
        modifyButton = findViewById(R.id.modify);
        showPasswordIcon = findViewById(R.id.show_password);
        verifyCodeButton = findViewById(R.id.get_verifyCode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //新密码的可见性图标被PasswordModifyNewPasswordVisibilityListener监听
        showPasswordIcon.setOnClickListener(new PasswordModifyNewPasswordVisibilityListener(PasswordModifyActivity.this));
        //确定密码的可见性图标被PasswordModifyConfirmPasswordVisibilityListener监听
        checkShowPasswordIcon.setOnClickListener(new PasswordModifyConfirmPasswordVisibilityListener(PasswordModifyActivity.this));
        //重新获取验证码按钮的点击事件被PasswordModifySendCodeClickListener监听
        verifyCodeButton.setOnClickListener(new PasswordModifySendCodeClickListener(PasswordModifyActivity.this));
        //提交修改的密码按钮的点击事件被PasswordSubmitListener监听
        modifyButton.setOnClickListener(new PasswordSubmitListener(PasswordModifyActivity.this));
        //顶部导航栏导航点击事件被PasswordModifyBackListener监听
        toolbar.setNavigationOnClickListener(new PasswordModifyBackListener(PasswordModifyActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTimer stays null until a countdown is started elsewhere. Cancelling it here
        // stops scheduled ticks from running after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
