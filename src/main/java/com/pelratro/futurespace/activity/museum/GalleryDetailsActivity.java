/*
 * Full-screen pager over the image list in the Intent's gallery bundle, opened at the page given
 * by gallery_num, with a one-based position counter. The list is read in initView so that initData
 * can size both the adapter and the counter. Page changes go to GalleryPageListener, which is
 * given this activity and can reach num and mImgs.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.PicViewPagerAdapter;
import com.pelratro.futurespace.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailsActivity extends BaseActivity {

    ViewPager viewPager;
    TextView num;
    List<String> mImgs = new ArrayList<>();
    private static final String TAG = "GalleryDetailsActivity";

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_details);
        viewPager = (ViewPager) findViewById(R.id.gallery_viewpager);
        num = (TextView) findViewById(R.id.gallery_num);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("gallery");
        mImgs = bundle.getStringArrayList("gallery_imgs");
    }

    @Override
    public void initData() {
        Log.e(TAG, "initData: " + mImgs.size());
        viewPager.setAdapter(new PicViewPagerAdapter(this, mImgs));
        viewPager.setCurrentItem(getIntent().getIntExtra("gallery_num", 0));
        // The counter is one-based: gallery_num 2 with 5 images shows 3/5. With no extra, both the
        // page and the counter default to 0, shown as 1/5.
        num.setText((getIntent().getIntExtra("gallery_num", 0) + 1) + "/" + mImgs.size());
        viewPager.addOnPageChangeListener(new GalleryPageListener(this));
    }

    @Override
    public void initListener() {
    }
}
