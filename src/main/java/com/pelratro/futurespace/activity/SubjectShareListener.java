/*
 * Receives the share progress events for the topic screen. onStart shows a wait dialog and stores
 * it in the activity. Each outcome (result, error or cancel) clears shareImage so the next share
 * picks a fresh image, then dismisses that stored dialog. This relies on onStart having stored the
 * dialog first.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.view.WaitDialog;

class SubjectShareListener implements UMShareListener {

	final SubjectDetailsActivity activity;

	SubjectShareListener(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Log.e("SubjectDetailsActivity", "onStart: ");
		if(activity.loadingDialog == null)
		{
			activity.loadingDialog = new WaitDialog(activity);
			activity.loadingDialog.setText("请稍后");
			activity.loadingDialog.show();
			// The image is cleared here only on the path that creates the dialog.
			activity.shareImage = null;
		}
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Log.e("SubjectDetailsActivity", "onResult: "+platform.toString());
		// The two WEIXIN platforms get no success toast; every other platform gets one.
		if("WEIXIN".equals(platform.toString()) || "WEIXIN_CIRCLE".equals(platform.toString()))
		{

		}
		else {
			Toast.makeText(activity, "分享成功",Toast.LENGTH_SHORT).show();
		}
		activity.shareImage = null;
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Log.e("SubjectDetailsActivity", "onError: ");
		Toast.makeText(activity, "分享失败",Toast.LENGTH_SHORT).show();
		activity.shareImage = null;
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, "取消分享",Toast.LENGTH_SHORT).show();
		activity.shareImage = null;
		activity.loadingDialog.dismiss();
	}
}
