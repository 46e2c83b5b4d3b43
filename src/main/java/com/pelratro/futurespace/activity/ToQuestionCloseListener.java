/*
 * Click handler that finishes the question screen, dropping any typed title and description
 * without posting them.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ToQuestionCloseListener implements View.OnClickListener {

	final ToQuestionActivity activity;

	ToQuestionCloseListener(ToQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
