/*
 * An ImageView whose drawing is clipped to a rounded rectangle by layer compositing. draw paints a
 * white rounded mask into an offscreen layer, then draws the normal view into a second layer that
 * merges with SRC_IN, keeping only pixels covered by the mask. onLayout keeps the bounds rectangle
 * matched to the view size, and draw depends on it.
 */
package com.pelratro.futurespace.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private final RectF    bounds      = new RectF();
    private final Paint    imagePaint  = new Paint();
    private final Paint    maskPaint   = new Paint();
    /**
     * A value in dp that init converts to pixels.
     */
    private       float    radius      = 90f;
    public RoundImageView(Context context) {
        super(context, null);
        init();
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        imagePaint.setFilterBitmap(true);

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setFilterBitmap(true);

        final float density = getResources().getDisplayMetrics().density;
        // Scales the dp default to pixels. For example, density 3 turns 90 into 270 px.
        radius = radius * density;
    }

    /**
     * Takes pixels directly; unlike the default, it is not scaled by density.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int w = getWidth();
        final int h = getHeight();
        // Bounds are in the view's own coordinates, so the origin is always 0,0.
        bounds.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers are restored in reverse order. The inner restore merges the view drawing onto the
        // mask using SRC_IN, and the outer restore puts the clipped result on the real canvas.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }
}
