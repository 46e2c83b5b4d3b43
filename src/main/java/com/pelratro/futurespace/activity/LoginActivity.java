/*
 * Login screen that binds the account, password, show-password, sign-up, forgot-password and
 * toolbar views in initView and hands each one's click handling to a separate listener class built
 * with this activity. The fields those listeners need, the two edit fields, the eye button,
 * userInfo and passwordVisible, are package-visible so they can read and change them.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.UserInfo;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    private Toolbar toolbar;

    EditText accountEdit;
    EditText passwordEdit;
    private Button loginButton;
    private TextView signUpText;
    private TextView forgetPasswordText;
    ImageView showPasswordButton;

    UserInfo userInfo = null;
    /**
     * Starts false, so the password field begins in the layout's default input mode.
     */
    boolean passwordVisible = false;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        accountEdit = (EditText) this.findViewById(R.id.account_number);
        passwordEdit = (EditText) this.findViewById(R.id.account_password);
        loginButton = (Button) this.findViewById(R.id.login);
        signUpText = (TextView) this.findViewById(R.id.user_sign);
        forgetPasswordText = (TextView) this.findViewById(R.id.forget_password);
        showPasswordButton = (ImageView) this.findViewById(R.id.show_password);
    }


    @Override
    public void initListeners() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        showPasswordButton.setOnClickListener(new PasswordVisibilityListener(this));
        signUpText.setOnClickListener(new LoginSignUpClickListener(this));
        forgetPasswordText.setOnClickListener(new ForgetPasswordClickListener(this));
        // The toolbar's navigation icon gets its own listener that receives this activity.
        toolbar.setNavigationOnClickListener(new FinishLoginClickListener(this));
    }
}
