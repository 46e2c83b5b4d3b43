// Stand-in for the Youth banner library: the base of the app's image loaders (model.BannerLoader). It makes
// each page, a plain ImageView, and the loader puts one image (a URL, a drawable id...) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
