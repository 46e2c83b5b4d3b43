/*
 * Fills a display-area screen from a server reply. The "data" object is mapped onto
 * DisplayAreaInfo and stored on the fragment, and the fragment's title, description and cover
 * image are then set from it. When the area has items, a new adapter is built for them, with a
 * click listener that opens the tapped item. Network failures are ignored.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.DisplayAreaAdapter;
import com.pelratro.futurespace.bean.DisplayAreaInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DisplayAreaDataCallback extends HttpCallback.StringCallback {

    final DisplayAreaFragment displayAreaFragment;

    DisplayAreaDataCallback(DisplayAreaFragment displayAreaFragment) {

        this.displayAreaFragment = displayAreaFragment;
    }

    @Override
    public void onResponse(Object response) {
        parseDisplayArea((String) response);
    }

    public void parseDisplayArea(String result) {

        Log.e("DisplayAreaFragment", "onResponse: " + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String json = jsonObject.getString("data");
            // The parsed info is kept on the fragment because the item click listener later reads
            // the items and the area name from it.
            displayAreaFragment.info = new Gson().fromJson(json, DisplayAreaInfo.class);
            displayAreaFragment.titleView.setText(displayAreaFragment.info.getName());
            displayAreaFragment.contentView.setText(displayAreaFragment.info.getDesc());
            com.bumptech.glide.Glide.with(displayAreaFragment).load(displayAreaFragment.info.getImgs()).into(displayAreaFragment.coverImage);

            // With a null or empty item list, the recycler view keeps whatever adapter it had
            // before.
            if (displayAreaFragment.info.getItem() != null && displayAreaFragment.info.getItem().size() != 0) {
                displayAreaFragment.adapter = new DisplayAreaAdapter(displayAreaFragment.getActivity(), displayAreaFragment.info.getItem());
                displayAreaFragment.adapter.setOnItemClickListener(new DisplayAreaItemClickListener(this));
                displayAreaFragment.recyclerView.setAdapter(displayAreaFragment.adapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
