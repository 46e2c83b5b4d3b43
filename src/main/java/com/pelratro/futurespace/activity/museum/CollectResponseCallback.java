/*
 * Handles the server reply to a collect or uncollect request sent from the share board. A
 * non-empty reply that passes isAccepted toggles the activity's collection flag between "1" and
 * "0", may swap the share item's icon to match, and then shows the reply's message field as a
 * toast.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectResponseCallback extends StringCallback<String>
{
    final ExhibitShareListener shareListener;
    final SnsPlatform shareItem;

    CollectResponseCallback(ExhibitShareListener shareListener, SnsPlatform shareItem)
    {
        this.shareListener = shareListener;
        this.shareItem = shareItem;
    }

    @Override
    public void onResponse(String response)
    {
        Log.e("===", "onResponse:collect -> " + response);
        // A null or empty reply does nothing, so the collection flag and the icon keep their
        // values.
        if (!TextUtils.isEmpty(response))
        {
            // Only a reply with code "0" flips the state; any other reply just shows its message.
            // Values other than "0" or "1" are left as they are.
            if (!isAccepted(shareListener.activity, response)) {
                return;
            }
            if ("1".equals(shareListener.activity.collection))
            {
                // 只修改ui
                Log.e("ExhibitActivity", "onClick:-1 ");
                shareListener.activity.collection = "0";
                // The icon is swapped only when isCountShown returns true for answerDetails;
                // otherwise only the flag changes.
                if (shareListener.activity.isCountShown(shareListener.activity.answerDetails)) {
                    // 还原默认图标
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_default);
                }
            } else if ("0".equals(shareListener.activity.collection))
            {
                Log.e("ExhibitActivity", "onClick:+1 ");
                // 修改ui
                shareListener.activity.collection = "1";
                if (shareListener.activity.isCountShown(shareListener.activity.answerDetails)) {
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_passed);
                }
            }

            JSONObject jsonObject;
            try
            {
                // The reply is parsed again just to read message. If message is missing,
                // JSONException is only printed, so no toast appears even though the flag has
                // already flipped.
                jsonObject = new JSONObject(response);
                Log.e("ExhibitActivity", "onResponse: " + jsonObject.getString("message"));
                Toast.makeText(shareListener.activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures are ignored: the flag and the icon stay as they were and the user sees no
     * message.
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {
    }
}
