/*
 * Turns the museum screen's HTTP reply into ScienceMuseumFragment state and views. The JSON "data"
 * field is parsed into museumInfo and the raw body is cached. Then, only while the fragment still
 * has an activity, the banner, the newest-activity list, the exhibit list and the integral total
 * are rebuilt. Both list adapters get click listeners that read museumInfo back through this
 * callback, so museumInfo must match what the adapters display.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.InterestDisplayAdapter;
import com.pelratro.futurespace.adapter.museum.NewestActivityAdapter;
import com.pelratro.futurespace.bean.museum.MuseumAllInfo;
import com.pelratro.futurespace.http.HttpCallback;
import com.pelratro.futurespace.model.BannerLoader;

import org.json.JSONException;
import org.json.JSONObject;

class MuseumDataCallback extends HttpCallback.StringCallback {
    final ScienceMuseumFragment museumFragment;

    MuseumDataCallback(ScienceMuseumFragment museumFragment) {
        this.museumFragment = museumFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleMuseumData((String) response);
    }

    public void handleMuseumData(String response) {
        // A null or empty body is ignored, leaving the previous state and cache unchanged.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                String dataStr = object.getString("data");
                museumFragment.museumInfo = new Gson().fromJson(dataStr, MuseumAllInfo.class);
                // Stored only after parsing, so a malformed body keeps the cached copy.
                museumFragment.cacheManager.put("cache_channel_data_93", response);
                // A detached fragment has no activity to build views with, so work stops after the
                // parse and the cache write.
                if (museumFragment.getActivity() == null) {
                    return;
                }
                String token = museumFragment.getActivity().getSharedPreferences("userinfo",
                        Context.MODE_PRIVATE).getString("token", "");
                // bannerImages is cleared, but the carousel's images come straight from
                // museumInfo.getImagesList().
                museumFragment.bannerImages.clear();
                //配置轮播图并启动
                museumFragment.banner.setBannerStyle(1);
                museumFragment.banner.setImageLoader(new BannerLoader());
                museumFragment.banner.setImages(museumFragment.museumInfo.getImagesList());
                // Guarded so that a null or empty bannerTitles never reaches the banner.
                if (museumFragment.bannerTitles != null && museumFragment.bannerTitles.size() > 0) {
                    museumFragment.banner.setBannerTitles(museumFragment.bannerTitles);
                }
                museumFragment.banner.setBannerAnimation(com.youth.banner.Transformer.enf);
                museumFragment.banner.setDelayTime(3000);
                museumFragment.banner.isAutoPlay(true);
                museumFragment.banner.setIndicatorGravity(7).setOnBannerListener(museumFragment).start();
                museumFragment.newestActivityAdapter = new NewestActivityAdapter(museumFragment.getActivity(),
                        museumFragment.museumInfo.getActivityList());
                museumFragment.newestActivityAdapter.setOnItemClickListener(new MuseumActivityClickListener(this));
                museumFragment.newActivityList.setAdapter(museumFragment.newestActivityAdapter);
                museumFragment.interestDisplayAdapter = new InterestDisplayAdapter(museumFragment.getActivity(),
                        museumFragment.museumInfo.getItem());
                museumFragment.interestDisplayAdapter.setOnItemClickListener(new MuseumExhibitClickListener(this));
                museumFragment.interestList.setAdapter(museumFragment.interestDisplayAdapter);
                // getString throws JSONException when "integral" is absent, which skips the text
                // update after the banner and both lists are already built.
                String addIntegral = object.getString("integral");
                // An empty integral value shows as "0"; any other value is shown as the server's
                // string.
                if (TextUtils.isEmpty(addIntegral)) {
                    museumFragment.totalIntegralText.setText("0");
                } else {
                    museumFragment.totalIntegralText.setText(object.getString("integral"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
