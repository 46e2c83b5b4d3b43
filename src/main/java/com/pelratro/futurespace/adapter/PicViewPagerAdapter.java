/*
 * Pages through a list of image strings in a ViewPager, building a fresh ZoomImageView for each
 * page and loading it with Glide. The view itself is the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view from the container.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.view.ZoomImageView;

import java.util.List;

public class PicViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImgPaths;
    private String mDirPath;

    public PicViewPagerAdapter(Context context, List<String> imgPaths) {
        mContext = context;
        mImgPaths = imgPaths;
    }

    @Override
    public int getCount() {
        return mImgPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView zoomImageView = new ZoomImageView(mContext);
        Glide.with(mContext).load(mImgPaths.get(position)).into(zoomImageView);
        // The page has to be added to the container here, because the pager does not add it.
        container.addView(zoomImageView);
        return zoomImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
