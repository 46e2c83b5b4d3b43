/*
 * Builds RocketFragment's top carousel from a banner reply. The JSON "data" field becomes
 * bannerInfos. Each entry adds its image to channelTitles and its title to bannerTitles. Both
 * lists then go to the banner, which starts with autoplay and a 3000 ms delay.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.http.HttpCallback;
import com.pelratro.futurespace.model.BannerLoader;

import org.json.JSONException;
import org.json.JSONObject;

class RocketBannerCallback extends HttpCallback.StringCallback {
    final RocketFragment rocketFragment;

    RocketBannerCallback(RocketFragment rocketFragment) {
        this.rocketFragment = rocketFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleRocketBanner((String) response);
    }

    public void handleRocketBanner(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String dataStr = object.getString("data");
            rocketFragment.bannerInfos = new Gson().fromJson(dataStr, new RocketBannerListType(this).getType());
            for (BannerInfo info : rocketFragment.bannerInfos) {
                rocketFragment.channelTitles.add(info.getImg());
                // Images and titles are appended in the same loop, so index i of channelTitles
                // pairs with index i of bannerTitles as long as both lists start empty.
                rocketFragment.bannerTitles.add(info.getTitile());
            }
            //配置轮播图并启动
            rocketFragment.banner.setBannerStyle(5);
            rocketFragment.banner.setImageLoader(new BannerLoader());
            rocketFragment.banner.setImages(rocketFragment.channelTitles);
            rocketFragment.banner.setBannerTitles(rocketFragment.bannerTitles);
            rocketFragment.banner.setBannerAnimation(com.youth.banner.Transformer.enf);
            rocketFragment.banner.setDelayTime(3000);
            rocketFragment.banner.isAutoPlay(true);
            rocketFragment.banner.setIndicatorGravity(7).setOnBannerListener(rocketFragment).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
