/*
 * When the name field is clicked, shows its cursor and moves it to the end of the text, after the
 * fifth character for a five-character name.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class UserNameFocusListener implements View.OnClickListener {

	final UserNameModifyActivity activity;

	UserNameFocusListener(UserNameModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.usernameEdit.setCursorVisible(true);
		activity.usernameEdit.setSelection(activity.usernameEdit.getText().length());
	}
}
