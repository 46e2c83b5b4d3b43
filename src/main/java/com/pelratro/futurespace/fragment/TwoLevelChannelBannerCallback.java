/*
 * Fills TwoLevelChannelFragment's banner from a response whose "data" field is an array of
 * BannerInfo. handleData parses the array and puts each entry's image into tabTitles and its title
 * into cachedTitles, in the same order. It then sets up the banner with those lists, the
 * BannerLoader, a 3000 ms delay and autoplay, registers the fragment as the click listener and
 * starts it. A failed request changes nothing.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.model.BannerLoader;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TwoLevelChannelBannerCallback extends HttpCallback.StringCallback {
    final TwoLevelChannelFragment fragment;

    TwoLevelChannelBannerCallback(TwoLevelChannelFragment fragment) {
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
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            //处理轮播图
            String data = jsonObject.getString("data");
            // The three lists are cleared only after "data" has been read, so a body without that
            // field leaves the current banner lists in place.
            fragment.bannerInfos.clear();
            fragment.tabTitles.clear();
            fragment.cachedTitles.clear();
            fragment.bannerInfos = new Gson().fromJson(data,
                    new ChannelBannerListToken(this).getType());
            // Images and titles are filled in one pass so the same index describes the same slide,
            // e.g. the third BannerInfo gives both the third image and the third title.
            for (BannerInfo info : fragment.bannerInfos) {
                fragment.tabTitles.add(info.getImg());
                fragment.cachedTitles.add(info.getTitile());
            }
            fragment.banner.setBannerStyle(5);
            fragment.banner.setImageLoader(new BannerLoader());
            //设置图片集合
            fragment.banner.setImages(fragment.tabTitles);
            //设置标题集合
            fragment.banner.setBannerTitles(fragment.cachedTitles);
            fragment.banner.setBannerAnimation(com.youth.banner.Transformer.enf);
            //设置轮播时间
            fragment.banner.setDelayTime(3000);
            fragment.banner.isAutoPlay(true);

            // setIndicatorGravity returns the banner, which lets the listener and start() chain
            // after all the settings above.
            fragment.banner.setIndicatorGravity(7).setOnBannerListener(fragment).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
