/*
 * Screen for asking a question, with a title box and a description box. It takes nothing from the
 * Intent, so initData is empty. Cancel and submit clicks go to listener objects that are given
 * this activity, and the two package-private EditText fields can be reached by same-package
 * classes.
 */
package com.pelratro.futurespace.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

public class ToQuestionActivity extends BaseActivity {
    private TextView cancelBtn;
    private TextView upBtn;
    EditText titleEdit;
    EditText descEdit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_to_question);
        cancelBtn = (TextView) findViewById(R.id.to_question_cancel);
        upBtn = (TextView) findViewById(R.id.to_question_up);
        titleEdit = (EditText) findViewById(R.id.to_question_title);
        descEdit = (EditText) findViewById(R.id.to_question_desc);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        cancelBtn.setOnClickListener(new ToQuestionCloseListener(this));
        upBtn.setOnClickListener(new QuestionSubmitListener(this));
    }
}
