/*
 * Shows a titled four-column grid of image URLs passed in through the launching Intent, with a
 * back button. initData fills the views that initView looks up, so initView must run first. Taps
 * on grid items go to GalleryItemListener and the back button goes to GalleryCloseListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.GalleryAdapter;
import com.pelratro.futurespace.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private TextView titleView;
    private ImageView mBack;
    private List<String> mImgs = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_gallery);
        mBack = (ImageView) findViewById(R.id.gallery_back);
        titleView = (TextView) findViewById(R.id.gallery_title);
        recyclerView = (RecyclerView) findViewById(R.id.gallery_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("gallery_name"));
        // Precondition: the launcher must put a Bundle under the gallery key; getBundleExtra gives
        // null without it, and the next line would throw.
        Bundle bundle = intent.getBundleExtra("gallery");
        mImgs = bundle.getStringArrayList("gallery_imgs");
        adapter = new GalleryAdapter(this, mImgs);
        // The click listener gets the same bundle. GalleryDetailsActivity reads its gallery_imgs
        // list back under the same keys.
        adapter.setOnItemClickListener(new GalleryItemListener(this, bundle));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new GalleryCloseListener(this));
    }
}
