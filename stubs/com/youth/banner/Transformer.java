// Stand-in for the Youth banner library: the page animations a banner can be given.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Pages slide in side by side, with no extra effect. */
    public static final Class<? extends ViewPager.PageTransformer> enf = Slide.class;

    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
