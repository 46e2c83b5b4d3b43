/*
 * Edits the user name: initData copies the "user_name" extra into the text box, whose cursor
 * initView hides. Clicks on the box, on the toolbar's navigation icon and on the modify button
 * each go to a listener object that is given this activity. usernameEdit and userName are
 * package-private, so same-package classes can use them.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

/**
 * 修改用户名界面
 */
public class UserNameModifyActivity extends BaseActivity {
    private Toolbar toolbar;
    EditText usernameEdit;
    private TextView modifyBtn;
    String userName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_username);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        usernameEdit = (EditText) findViewById(R.id.username_et);
        usernameEdit.setCursorVisible(false);   //光标消失
        modifyBtn = (TextView) findViewById(R.id.modify);
    }

    @Override
    public void initData() {
        userName = getIntent().getStringExtra("user_name");
        usernameEdit.setText(userName);
    }

    @Override
    public void initListener() {
        usernameEdit.setOnClickListener(new UserNameFocusListener(this));
        toolbar.setNavigationOnClickListener(new UserNameCloseListener(this));
        modifyBtn.setOnClickListener(new UserNameSaveListener(this));
    }
}
