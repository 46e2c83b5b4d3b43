/*
 * After ShareResultListener reports a share, shows the server's message field as a toast.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultCallback extends StringCallback<String>
{
    final ShareResultListener shareResultListener;

    ShareResultCallback(ShareResultListener shareResultListener)
    {
        this.shareResultListener = shareResultListener;
    }

    @Override
    public void onResponse(String response)
    {
        Log.e("ExhibitActivity", "onResponse: " + response);
        // An empty reply shows nothing; if message is missing, JSONException is only printed and
        // no toast appears.
        if (!TextUtils.isEmpty(response))
        {
            JSONObject jsonObject;
            try
            {
                jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("message");
                Toast.makeText(shareResultListener.activity, msg, Toast.LENGTH_SHORT).show();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures are ignored, so the user sees no message.
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {
    }
}
