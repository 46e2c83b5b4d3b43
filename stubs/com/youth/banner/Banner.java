// Stand-in for the Youth banner library: a small working paged banner. A ViewPager shows one page
// per image, made and filled by the image loader; a tap reports the page's position to the banner
// listener; auto-play turns the pages after the delay; styles other than 0 show the page's title
// and its number.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final TextView caption;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener bannerListener;
    private int style = 1;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && images.size() > 1) {
                // The pager has one page per image and wraps from the last page back to the first
                // by a jump, unlike the library's banner, whose looping adapter adds a page at
                // each end; auto-play here also keeps turning while the banner is touched, where
                // the library's pauses on a touch and resumes on release.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        caption.setBackgroundColor(0x66000000);
        caption.setPadding(16, 8, 16, 8);
        caption.setVisibility(GONE);
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
    }

    /** 0 shows the images alone; the other styles add the title and page number. */
    public Banner setBannerStyle(int bannerStyle) {
        // Every style but 0 shows the same title-and-number caption here, with no dots drawn,
        // unlike the library, which draws a circle indicator for its circle styles.
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    /** Image URLs, drawable ids or whatever the loader takes. */
    public Banner setImages(List<?> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    /** One title for each image. */
    public Banner setBannerTitles(List<String> titleList) {
        titles.clear();
        if (titleList != null) {
            titles.addAll(titleList);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer class that cannot be made throws here, unlike the library's banner,
            // which logs the failure and goes on.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** In milliseconds between two auto-played pages. */
    public Banner setDelayTime(int delay) {
        delayTime = delay;
        return this;
    }

    /** 5 start, 6 center, 7 end. */
    public Banner setIndicatorGravity(int gravity) {
        caption.setGravity(gravity == 5 ? Gravity.START : gravity == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** Builds the pages from what was set, then starts auto-play if it is on. */
    public Banner start() {
        started = true;
        pager.setAdapter(new ImagePages());
        showCaption(0);
        handler.removeCallbacks(turnPage);
        if (autoPlay) {
            handler.postDelayed(turnPage, delayTime);
        }
        return this;
    }

    private void showCaption(int position) {
        if (style == 0 || images.isEmpty()) {
            caption.setVisibility(GONE);
            return;
        }
        String title = position < titles.size() && titles.get(position) != null ? titles.get(position) + "  " : "";
        caption.setText(title + (position + 1) + "/" + images.size());
        caption.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && autoPlay) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class ImagePages extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = loader == null ? new ImageView(getContext()) : loader.createImageView(getContext());
            if (loader != null) {
                loader.displayImage(getContext(), images.get(position), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
