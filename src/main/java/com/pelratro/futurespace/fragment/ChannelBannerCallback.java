/*
 * Parses a banner reply for RocketFragment and configures and starts its carousel only when the
 * fragment's channelId is "1". Gson decodes the JSON "data" field into the fragment's bannerInfos
 * list. The image address of each entry is appended to channelTitles, which then becomes the
 * carousel's image source.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.http.HttpCallback;
import com.pelratro.futurespace.model.BannerLoader;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelBannerCallback extends HttpCallback.StringCallback {
    final RocketFragment rocketFragment;

    ChannelBannerCallback(RocketFragment rocketFragment) {
        this.rocketFragment = rocketFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleChannelBanner((String) response);
    }

    public void handleChannelBanner(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String dataStr = object.getString("data");
            // The list type comes from ChannelBannerListType; a reply without "data" throws
            // JSONException and leaves bannerInfos as it was.
            rocketFragment.bannerInfos = new Gson().fromJson(dataStr, new ChannelBannerListType(this).getType());
            for (BannerInfo info : rocketFragment.bannerInfos) {
                // Appends rather than replaces, so repeated replies add more images to
                // channelTitles.
                rocketFragment.channelTitles.add(info.getImg());
            }
            if ("1".equals(rocketFragment.channelId)) {
                //配置轮播图并启动
                rocketFragment.banner.setBannerStyle(1);
                rocketFragment.banner.setImageLoader(new BannerLoader());
                rocketFragment.banner.setImages(rocketFragment.channelTitles);
                rocketFragment.banner.setBannerAnimation(com.youth.banner.Transformer.enf);
                rocketFragment.banner.setDelayTime(3000);
                rocketFragment.banner.isAutoPlay(true);
                rocketFragment.banner.setIndicatorGravity(6).setOnBannerListener(rocketFragment).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
