/*
 * Handles the reply to an answer post made by AnswerSubmitListener, reaching the answer screen
 * through that listener's activity field for its toasts. onSuccess casts the reply body to a
 * String and hands it to showAnswerSubmitted, which logs it, while onFailure logs the exception
 * text instead.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.logger.util.LogUtil;
import com.pelratro.futurespace.http.HttpCallback;

class AnswerSubmitCallback extends HttpCallback.StringCallback {
	final AnswerSubmitListener answerListener;

	AnswerSubmitCallback(AnswerSubmitListener answerListener) {
		this.answerListener = answerListener;
	}

	@Override
	public void onSuccess(Object response) {
		showAnswerSubmitted((String) response);
	}

	public void showAnswerSubmitted(String response) {
		LogUtil.log(response);
		// Any reply counts as success. The screen stays open, and a failure shows a message.
		Toast.makeText(answerListener.activity, "回答成功，待审核...",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
		LogUtil.log(String.valueOf(e));
		Toast.makeText(answerListener.activity, "回答提交失败，请重试",Toast.LENGTH_SHORT).show();
	}
}
