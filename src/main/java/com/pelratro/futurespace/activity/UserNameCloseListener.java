/*
 * Click handler that finishes the user-name screen without saving, so an edited name is discarded.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class UserNameCloseListener implements View.OnClickListener {

	final UserNameModifyActivity activity;

	UserNameCloseListener(UserNameModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
