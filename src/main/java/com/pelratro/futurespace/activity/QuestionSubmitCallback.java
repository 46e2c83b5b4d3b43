/*
 * Handles the reply to a question post made by QuestionSubmitListener. Any reply body is logged
 * and taken as success: a pending-review toast is shown and the question screen is finished. A
 * failure leaves the screen open with its typed text so the user can retry.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.logger.util.LogUtil;
import com.pelratro.futurespace.http.HttpCallback;

class QuestionSubmitCallback extends HttpCallback.StringCallback {

	final QuestionSubmitListener questionListener;

	QuestionSubmitCallback(QuestionSubmitListener questionListener) {
		this.questionListener = questionListener;
	}

	@Override
	public void onSuccess(Object response) {
		onQuestionSubmitted((String) response);
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
		Toast.makeText(questionListener.activity, "提问失败，请检查网络后重试",Toast.LENGTH_SHORT).show();
	}

	public void onQuestionSubmitted(String response) {
		LogUtil.log(response);
		Toast.makeText(questionListener.activity, "提问成功，待审核通过...",Toast.LENGTH_SHORT).show();
		questionListener.activity.finish();
	}
}
