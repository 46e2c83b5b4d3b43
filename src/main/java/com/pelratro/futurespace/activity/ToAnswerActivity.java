/*
 * Screen for answering a question: initView looks up the views, initData puts the "questionTitle"
 * extra into the question text, and initListener passes cancel and submit clicks to listener
 * objects that are given this activity. descEdit is package-private, so same-package classes can
 * read the typed answer from it.
 */
package com.pelratro.futurespace.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

public class ToAnswerActivity extends BaseActivity {
    private TextView cancelBtn;
    private TextView upBtn;
    private TextView questionText;
    EditText descEdit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_to_answer);
        cancelBtn = (TextView) findViewById(R.id.to_answer_cancel);
        upBtn = (TextView) findViewById(R.id.to_answer_up);
        questionText = (TextView) findViewById(R.id.to_answer_question);
        descEdit = (EditText) findViewById(R.id.to_answer_desc);
    }

    @Override
    public void initData() {
        String question = getIntent().getStringExtra("questionTitle");
        questionText.setText(question);
    }

    @Override
    public void initListener() {
        cancelBtn.setOnClickListener(new ToAnswerCloseListener(this));
        upBtn.setOnClickListener(new AnswerSubmitListener(this));
    }
}
