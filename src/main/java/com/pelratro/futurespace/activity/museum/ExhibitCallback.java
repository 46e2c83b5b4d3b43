/*
 * Fills the exhibit detail screen from the server's reply. handleResponse parses the data field
 * into ExhibitInfo and shows its text content. It then installs a media adapter when there are
 * videos or images, and a related-items adapter when xgtj is non-empty. The two click listeners it
 * creates read that same ExhibitInfo through this callback's activity reference.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.ExhibitInfoAdapter;
import com.pelratro.futurespace.adapter.museum.MuseumInfoRecyclerAdapter;
import com.pelratro.futurespace.bean.museum.ExhibitInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展品详情页面的json解析回调类
 */

class ExhibitCallback extends HttpCallback.StringCallback {
    final ExhibitActivity activity;

    ExhibitCallback(ExhibitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {

    }

    public void handleResponse(String response) {
        Log.e("ExhibitActivity", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data_string = jsonObject.getString("data");
            activity.exhibitInfo = new Gson().fromJson(data_string, ExhibitInfo.class);
            activity.contentView.setText(activity.exhibitInfo.getContent());
            // The media adapter is created if either the video list or the image list has entries.
            // It is given null and the image list as its data.
            if (activity.exhibitInfo.getVideos() != null && activity.exhibitInfo.getVideos().size() != 0
                    || activity.exhibitInfo.getImgs() != null && activity.exhibitInfo.getImgs().size() != 0) {
                activity.infoAdapter = new ExhibitInfoAdapter(activity, null, activity.exhibitInfo.getImgs());
                activity.infoRecycler.setAdapter(activity.infoAdapter);
                activity.infoAdapter.setOnItemClickListener(new ExhibitImageClickListener(this));
            }
            if (activity.exhibitInfo.getXgtj() != null && activity.exhibitInfo.getXgtj().size() != 0) {
                // The item listener's position indexes the same xgtj list handed to this adapter.
                // If the two stopped being the same list, clicks would open the wrong entry.
                activity.linkAdapter = new MuseumInfoRecyclerAdapter(activity, activity.exhibitInfo.getXgtj());
                activity.linkAdapter.setOnItemClickListener(new ExhibitItemClickListener(this));
                activity.linkRecycler.setAdapter(activity.linkAdapter);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that has no data key, is printed here and leaves the
            // screen without content.
            e.printStackTrace();
        }
    }

}
