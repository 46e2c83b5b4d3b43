/*
 * A Glide BitmapTransformation that centre-crops the source to the requested size, then redraws it
 * with rounded corners into an ARGB_8888 bitmap taken from Glide's pool, or newly created when the
 * pool has none.
 */
package com.pelratro.futurespace.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation{

    /**
     * Static, so each construction overwrites the radius used by every instance, including ones
     * already passed to Glide.
     */
    private static float radius    = 0f;

    public RoundedCornerTransformation() {
        // The default corner radius is 5 dp.
        this(5);
    }

    public RoundedCornerTransformation(int radius) {
        // Converts dp to pixels with the system display density. For example, 5 at density 2 gives
        // 10 px.
        RoundedCornerTransformation.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop yields a bitmap of outWidth by outHeight, so the rounded corners match the
        // target size.
        return drawRoundedBitmap(bitmapPool, TransformationUtils.centerCrop(bitmapPool, toTransform, outWidth, outHeight));
    }

    private static Bitmap drawRoundedBitmap(BitmapPool bitmapPool, Bitmap bitmap){
        if (bitmap == null) {
            // Null input gives null output.
            return null;
        }
        Bitmap result = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //画图
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader rect equals the bitmap size, so the source maps 1:1, and CLAMP only matters
        // at the edges.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
