/*
 * Click handler that closes the agreement screen by finishing its activity, returning to the
 * previous screen.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class AgreementBackListener implements View.OnClickListener {

	final AgreementActivity activity;

	AgreementBackListener(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
