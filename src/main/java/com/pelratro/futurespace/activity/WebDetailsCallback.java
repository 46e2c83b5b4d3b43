/*
 * Builds the details page from a details reply. The JSON "data" string is parsed with the
 * activity's Gson into detailsInfo, then each section is filled only when it has content. These
 * are the send entry when commenting is allowed, the file list, the comment list and count, the
 * recommendations (hidden when empty), and the collect, share and praise counters when
 * isCountShowEnabled allows them. A non-empty tag also syncs the collect and praise icons. The
 * item listeners created here reach back to the activity through this callback's activity field.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.FileAdapter;
import com.pelratro.futurespace.adapter.RecommendAdapter;
import com.pelratro.futurespace.bean.DetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WebDetailsCallback extends HttpCallback.StringCallback {
    final WebActivity activity;
    /**
     * When empty or null, the flag and icon sync at the end is skipped.
     */
    final String tag;

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object obj) {
        showDetails((String) obj);
    }

    public void showDetails(String response) {
        // An empty reply returns early, and all sections keep their current state.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // A missing "data" key throws JSONException and skips every update after it.
            String data = (new JSONObject(response)).getString("data");
            activity.detailsInfo = activity.gson.fromJson(data, DetailsInfo.class);
            // Only "1" shows the send entry; nothing here hides it again.
            if ("1".equals(activity.detailsInfo.getIsComment()))
                activity.sendText.setVisibility(View.VISIBLE);
            // Files and recommendations get a new adapter on each reply, while comments reuse the
            // adapter the activity already holds.
            if (activity.detailsInfo.getFile() != null && activity.detailsInfo.getFile().size() != 0) {
                activity.fileAdapter = new FileAdapter(activity, activity.detailsInfo.getFile());
                activity.fileAdapter.setListener(new FileItemClickListener(this));
                activity.fileRecycler.setAdapter(activity.fileAdapter);
            }
            if (activity.detailsInfo.getComments() != null && activity.detailsInfo.getComments().size() != 0) {
                activity.commentsLayout.setVisibility(View.VISIBLE);
                // The label uses the server's getCommentCount, whereas CommentSender later shows
                // the local list size.
                activity.commentNumView.setText(activity.getString(R.string.comment_num_right, new Object[] {
                        Integer.valueOf(activity.detailsInfo.getCommentCount())
                }));
                // setList is called on the activity's existing adapter; no adapter is created
                // here.
                activity.commentUserAdapter.setList(activity.detailsInfo.getComments());
            }
            if (activity.detailsInfo.getRecommend() != null && activity.detailsInfo.getRecommend().size() != 0) {
                activity.recommendLayout.setVisibility(View.VISIBLE);
                activity.recommendAdapter = new RecommendAdapter(activity, activity.detailsInfo.getRecommend());
                // Passing this lets the listener read detailsInfo and recommendRecycler through
                // activity at click time.
                activity.recommendAdapter.setListener(new WebRecommendItemClickListener(this));
                activity.recommendRecycler.setAdapter(activity.recommendAdapter);
            } else {
                // Null or empty recommendations hide the section.
                activity.recommendLayout.setVisibility(View.GONE);
            }
            // When this is false the counters stay hidden; WebShareCountCallback checks the same
            // condition before changing shareText.
            if (activity.isCountShowEnabled(activity.detailsInfo)) {
                activity.collectionText.setVisibility(View.VISIBLE);
                activity.shareText.setVisibility(View.VISIBLE);
                activity.praiseText.setVisibility(View.VISIBLE);
                // Empty counts show as "0", which keeps the share text parseable for
                // WebShareCountCallback.
                activity.collectionText.setText(TextUtils.isEmpty(activity.detailsInfo.getCollectCount()) ? "0" : activity.detailsInfo.getCollectCount());
                activity.shareText.setText(TextUtils.isEmpty(activity.detailsInfo.getTransmitCount()) ? "0" : activity.detailsInfo.getTransmitCount());
                activity.praiseText.setText(TextUtils.isEmpty(activity.detailsInfo.getUps()) ? "0" : activity.detailsInfo.getUps());
            }
            if (!TextUtils.isEmpty(tag)) {
                activity.collection = activity.detailsInfo.getIsMyCollect();
                activity.commentCount = activity.detailsInfo.getIsUp();
                Log.e("WebActivity", (new StringBuilder()).append("onResponse:是否收藏 ").append(activity.collection).append("  是否点赞 ").append(activity.commentCount).toString());
                // Same rules as DetailsLoadCallback: only "1" or "0" change the collect icon, and
                // only an isUp of "0" shows the praise icon as unpraised.
                if ("1".equals(activity.collection))
                    activity.imgCollection.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                else
                if ("0".equals(activity.collection))
                    activity.imgCollection.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_default));
                if ("0".equals(activity.detailsInfo.getIsUp()))
                    activity.imgPraise.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_d));
                else
                    activity.imgPraise.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_p));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    WebDetailsCallback(WebActivity webactivity, String s) {
        super();
        activity = webactivity;
        tag = s;
    }
}
