/*
 * Click handler that finishes the answer screen, discarding any typed answer without submitting
 * it.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ToAnswerCloseListener implements View.OnClickListener {

	final ToAnswerActivity activity;

	ToAnswerCloseListener(ToAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
