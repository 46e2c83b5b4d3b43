/*
 * Fills TwoTabFragment's banner from a response whose "data" field is an array of BannerInfo,
 * caching the body per channel first. handleData skips empty bodies. Otherwise it parses the array
 * and fills bannerImages and bannerTitles side by side from each entry. It then sets up the banner
 * with those lists, the BannerLoader, a 3000 ms delay and autoplay, sets the fragment as click
 * listener and starts it. A failed request changes nothing.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.model.BannerLoader;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TwoTabBannerCallback extends HttpCallback.StringCallback {
    final TwoTabFragment fragment;

    TwoTabBannerCallback(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final String responseStr = (String) response;
        handleData(responseStr);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleData(String responseStr) {
        if (!TextUtils.isEmpty(responseStr)) {
            //将轮播图的数据放入缓存之中
            fragment.dataCache.put("cache_channel_banner_" + fragment.channelId, responseStr);
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                //处理轮播图
                String data = jsonObject.getString("data");
                // The lists are cleared only after "data" has been read, so a body without that
                // field leaves the current banner data untouched.
                fragment.bannerInfos.clear();
                fragment.bannerImages.clear();
                fragment.bannerTitles.clear();
                fragment.bannerInfos = new Gson().fromJson(data,
                        new TwoTabBannerListToken(this).getType());
                // Both lists grow in one pass so index i of each refers to the same BannerInfo,
                // e.g. entry 0 gives image 0 and title 0.
                for (BannerInfo info : fragment.bannerInfos) {
                    fragment.bannerImages.add(info.getImg());
                    fragment.bannerTitles.add(info.getTitile());
                }
                fragment.banner.setBannerStyle(5);
                fragment.banner.setImageLoader(new BannerLoader());
                //设置图片集合
                fragment.banner.setImages(fragment.bannerImages);
                //设置标题集合
                fragment.banner.setBannerTitles(fragment.bannerTitles);
                fragment.banner.setBannerAnimation(com.youth.banner.Transformer.enf);
                //设置轮播时间
                fragment.banner.setDelayTime(3000);
                fragment.banner.isAutoPlay(true);

                // The chained call works because setIndicatorGravity returns the banner; start()
                // comes after every setting above.
                fragment.banner.setIndicatorGravity(7).setOnBannerListener(fragment).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
