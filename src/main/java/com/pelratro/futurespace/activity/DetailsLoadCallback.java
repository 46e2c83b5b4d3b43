/*
 * Refreshes WebActivity's details from a reply. The JSON "data" string is parsed with the
 * activity's Gson into detailsInfo, and the comment adapter, when it exists, gets the new comment
 * list. When a non-empty tag was supplied, the collect and praise icons are also synced from the
 * user's flags. Unlike WebDetailsCallback it does not rebuild files, recommendations or counters.
 * Empty replies and failures leave the current state untouched.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.DetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DetailsLoadCallback extends HttpCallback.StringCallback {
    final WebActivity activity;
    /**
     * When empty or null, only detailsInfo and the comment list are refreshed; flags and icons
     * stay as they are.
     */
    final String tag;

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object obj) {
        loadDetails((String) obj);
    }

    public void loadDetails(String response) {
        com.a.a.k.c(response);
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // A missing "data" key throws JSONException and skips every update below. detailsInfo
            // is replaced as a whole, so local edits such as a just-inserted comment give way to
            // the server's list.
            String data = (new JSONObject(response)).getString("data");
            activity.detailsInfo = activity.gson.fromJson(data, DetailsInfo.class);
            // The adapter may still be null when the content had no comments, and then the list is
            // only stored in detailsInfo.
            if (activity.commentUserAdapter != null) {
                activity.commentUserAdapter.setList(activity.detailsInfo.getComments());
                activity.commentUserAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(tag)) {
                activity.collection = activity.detailsInfo.getIsMyCollect();
                // commentCount is given the isUp flag here, not a number of comments.
                activity.commentCount = activity.detailsInfo.getIsUp();
                Log.e("WebActivity", (new StringBuilder()).append("onResponse:是否收藏 ").append(activity.collection).append("  是否点赞 ").append(activity.commentCount).toString());
                // isMyCollect "1" shows the collected icon and "0" the default one; any other
                // value leaves the icon unchanged.
                if ("1".equals(activity.collection))
                    activity.imgCollection.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                else
                if ("0".equals(activity.collection))
                    activity.imgCollection.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_collection_default));
                // Only "0" shows the unpraised icon; any other value, including null, shows the
                // praised one.
                if ("0".equals(activity.detailsInfo.getIsUp()))
                    activity.imgPraise.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_d));
                else
                    activity.imgPraise.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_p));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    DetailsLoadCallback(WebActivity webactivity, String s) {
        super();
        activity = webactivity;
        tag = s;
    }
}
