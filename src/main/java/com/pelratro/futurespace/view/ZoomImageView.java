/*
 * Image view with pinch zoom, one-finger drag and animated double-tap zoom, all done by editing
 * one drawMatrix and pushing it with setImageMatrix. The first global layout that finds a drawable
 * fits and centers the image, then copies the result into baseMatrix, which counts as scale 1 for
 * getCurrentScale, isSmallerThanBase and isZoomed. onTouch passes events to a GestureDetector
 * first: double taps go through DoubleTapListener to animateDoubleTap, whose frames
 * PivotZoomUpdateListener applies. It then tracks drag and pinch with mode, lastX/lastY and
 * lastDistance. Zoom steps are clamped between the base scale and MAX_SCALE and recentered by
 * centerImage.
 */
package com.pelratro.futurespace.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 支持放大缩小的ImageView
 */
public class ZoomImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private GestureDetector gestureDetector;

    /**
     * Measured by getCurrentScale, so it is relative to baseMatrix, not to the drawable's pixels.
     */
    private static final float MAX_SCALE = 5.0f;        //最大缩放倍数

    /**
     * mode counts fingers: ACTION_DOWN sets MODE_DRAG, each ACTION_POINTER_DOWN adds 1 and each
     * ACTION_POINTER_UP subtracts 1. Two fingers give MODE_ZOOM, a third gives 3, which the >=
     * MODE_ZOOM test still treats as a pinch, and lifting back to one finger returns to drag.
     */
    private static final int MODE_DRAG = 0x01;
    private static final int MODE_ZOOM = 0x02;

    private int mode;               //标识模式：拖动1，放大2
    private float initScale = 1f;   //初始缩放倍数

    /**
     * Stays true until onGlobalLayout has a drawable to fit, so the fit runs once and later
     * layouts keep the user's zoom.
     */
    private boolean needInit = true;

    private int lastX = 0;          //触点的坐标，用于移动的距离计算
    private int lastY = 0;

    /**
     * Reused by calcMidPoint on every call, so the next call overwrites any Point it returned.
     */
    private Point mPoint = new Point();
    private float lastDistance;     //上次两点之间的距离
    private float currentDistance;  //当前两点之间的距离.

    /**
     * Snapshot taken at the start of each onTouch. The drag code and checkBounds read this
     * snapshot rather than recomputing it.
     */
    private RectF displayRect;

    /**
     * Working transform, package-private so PivotZoomUpdateListener can scale it. After each
     * change, setImageMatrix must run before the view and the scale getters see it.
     */
    final Matrix drawMatrix = new Matrix();
    /**
     * The fitted transform captured in onGlobalLayout. Zooming below its scale resets to it, and
     * getCurrentScale divides by its MSCALE_X.
     */
    Matrix baseMatrix = new Matrix();

    /**
     * Double-tap target relative to the fit, recomputed by updateDoubleTapScale after the initial
     * fit.
     */
    float doubleTapScale = 2.0f;
    /**
     * Current double-tap animation: PivotZoomUpdateListener reads its animated value, and
     * animateDoubleTap ignores taps while it runs.
     */
    ValueAnimator zoomAnimator;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type, ImageView draws using the matrix given to setImageMatrix,
        // which all zoom and drag code depends on.
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        gestureDetector = new GestureDetector(context,new DoubleTapListener(this));
    }

    public ZoomImageView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        displayRect = getDisplayRect();

        // A recognized double tap ends handling here, skipping drag and pinch for that event.
        if(gestureDetector.onTouchEvent(event)){
            return true;
        }

        //event.getAction()和event.getActionMasked()均可以获取事件类型
        int eventCode = event.getAction() & event.getActionMasked();
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                // When the image is larger than the view in either direction, this stops the
                // parent from intercepting, so the gesture can pan the image.
                if (displayRect.width() > getWidth() || displayRect.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                //第一个手指点击屏幕,单指拖动模式
                mode = MODE_DRAG;
                lastX = (int)event.getRawX();
                lastY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, edges left inside the view are moved back onto it. Mode 0 then
                // disables both MOVE branches until the next DOWN.
                checkBounds();
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode >= MODE_ZOOM) {
                    //此时两个手指都在屏幕上，双指缩放模式
                    //计算两个触点之间的距离
                    getParent().requestDisallowInterceptTouchEvent(true);

                    currentDistance = spacing(event);
                    Point midPoint = calcMidPoint(event);
                    // The 1-pixel dead band ignores jitter, and lastDistance changes only when a
                    // step is applied, so slow pinches build up until they pass it. Example:
                    // lastDistance 200 and currentDistance 210 call zoomTo with scale 210/200 =
                    // 1.05.
                    if (currentDistance > lastDistance + 1) {
                        //放大图片
                        zoomTo(lastDistance, currentDistance, midPoint);
                        lastDistance = currentDistance;

                    }
                    if (lastDistance > currentDistance + 1) {
                        //缩小图片
                        zoomTo(lastDistance, currentDistance, midPoint);
                        lastDistance = currentDistance;
                    }
                }
                if (mode == MODE_DRAG) {
                    //拖动模式

                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;

                    if (displayRect.width() > getWidth() || displayRect.height() > getHeight()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    //当图片左右都在边界之内的时候，交给父控件处理
                    if (displayRect.left >= 0 && dx > 0) {
                        // When the left edge is already at or inside the view and the finger moves
                        // right, the parent may intercept again; the right-edge test below does
                        // the same for moves to the left.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (displayRect.right <= getWidth() && dx < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    if (getDrawable() != null) {
                        // An axis where the image fits is locked, and vertical moves that would
                        // pull the top or bottom edge inward are dropped; e.g. with top at 0, dy
                        // 15 becomes 0. Horizontal edges are corrected only by checkBounds on
                        // release.
                        if (displayRect.width() <= getWidth()) {
                            dx = 0;
                        }
                        if (displayRect.height() < getHeight()) {
                            dy = 0;
                        }
                        if (displayRect.top >= 0 && dy > 0) {
                            dy = 0;
                        }
                        if (displayRect.bottom <= getHeight() && dy < 0) {
                            dy = 0;
                        }
                        // Moves of at most 1 pixel on both axes are skipped, and since lastX/lastY
                        // still update below, that small move is dropped rather than carried over.
                        if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                            drawMatrix.postTranslate(dx, dy);
                        }
                        setImageMatrix(drawMatrix);
                    }
                }
                //本次移动结束后，记录这次移动的坐标
                lastX = (int)event.getRawX();
                // Updated in pinch mode too, so a drag that follows starts from the latest finger
                // position.
                lastY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //第二个手指按下屏幕
                mode += 1;
                // Starting distance for the pinch; pointer index 1 exists here because a second
                // finger has just gone down.
                lastDistance = spacing(event);

                Log.e("q", "a");
                Log.e(":::", event.getPointerCount() + "   " + event.getActionIndex() + "   " + event.findPointerIndex(0));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode -= 1;
                // Track the pointer that becomes index 0 once this finger has lifted.
                int keepIndex = event.getActionIndex() == 0 ? 1 : 0;
                // The kept pointer's raw coordinate is its view-local coordinate plus the
                // raw-minus-local offset of the primary pointer. Example: getX 100, getRawX 300
                // and kept pointer at 250 give lastX 450, so the next drag delta does not jump.
                lastX = (int)(event.getX(keepIndex) + event.getRawX() - event.getX());
                lastY = (int)(event.getY(keepIndex) + event.getRawY() - event.getY());
                break;
        }
        // Returning true for every event keeps this view the target of the whole gesture.
        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1 in view coordinates. It is called from
     * POINTER_DOWN and from MOVE in zoom mode.
     */
    private float spacing(MotionEvent event){
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onAttachedToWindow() {        //当图片控件附着到屏幕时，注册监听函数
        super.onAttachedToWindow();
        // Adding the listener on attach and removing it in onDetachedFromWindow means
        // onGlobalLayout fires only while the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * 检查图片的边界范围
     */
    private void checkBounds() {
        // Each edge that sits inside the view is moved onto that edge. All four tests read the
        // displayRect snapshot, not the updated matrix, so when opposite tests both hold, their
        // shifts add up.
        if (displayRect.left >= 0) {
            drawMatrix.postTranslate(-displayRect.left, 0);
            setImageMatrix(drawMatrix);
        }
        if (displayRect.right <= getWidth()) {
            drawMatrix.postTranslate((getWidth() - displayRect.right), 0);
            setImageMatrix(drawMatrix);
        }
        if (displayRect.top >= 0) {
            drawMatrix.postTranslate(0, -displayRect.top);
            setImageMatrix(drawMatrix);
        }
        if (displayRect.bottom <= getHeight()) {
            drawMatrix.postTranslate(0, (getHeight() - displayRect.bottom));
            setImageMatrix(drawMatrix);
        }
    }

    /**
     * 计算两个触碰点的中点坐标
     * @param event 事件对象
     * @return Point对象
     */
    private Point calcMidPoint(MotionEvent event){
        // Each sum is cast to int before halving, so the midpoint is truncated to whole pixels.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mPoint.set((int) x / 2, (int) y / 2);
        return mPoint;
    }

    /**
     * 对图片进行重设大小，即所谓的放大缩小
     * @param oldDis 原两点距离
     * @param newDis 现两点距离
     * @param midPoint 两点中点坐标
     */
    private void zoomTo(float oldDis, float newDis, Point midPoint){
        // Ratio of new to old finger distance: 100 to 120 gives 1.2, and 120 to 100 gives about
        // 0.83.
        float scale = newDis / oldDis;          //计算缩放比例

        // Scale, recenter, then setImageMatrix, so the scale checks below read the updated matrix.
        drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        centerImage();
        setImageMatrix(drawMatrix);

        // Going below the base scale snaps back to the fitted layout. Going above MAX_SCALE scales
        // about the midpoint by MAX_SCALE / current; e.g. 5.5 gives a factor of about 0.909,
        // ending at 5.
        resetToBaseIfSmaller();

        if(getCurrentScale() >= MAX_SCALE){
            drawMatrix.postScale(MAX_SCALE / getCurrentScale(), MAX_SCALE / getCurrentScale(), midPoint.x, midPoint.y);
            centerImage();
            setImageMatrix(drawMatrix);
        }
    }

    /**
     * 双击放大缩小
     */
    final void animateDoubleTap(MotionEvent event){

        float pivotX = event.getX();
        float pivotY = event.getY();

        // Taps during an animation are ignored, so only one animator scales drawMatrix at a time.
        if(zoomAnimator != null && zoomAnimator.isRunning()){
            return ;
        }

        // Each frame multiplies drawMatrix by the animated value, so values 1 to 2 grow the scale
        // until PivotZoomUpdateListener caps it at doubleTapScale. Values 1 to 0 shrink it until
        // it drops below base and is reset to baseMatrix.
        if(!isZoomed()) {
            zoomAnimator = ValueAnimator.ofFloat(1f, 2f);
        }else{
            zoomAnimator = ValueAnimator.ofFloat(1f, 0f);
        }
        zoomAnimator.setTarget(this);
        zoomAnimator.setDuration(500L);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.start();
        zoomAnimator.addUpdateListener(new PivotZoomUpdateListener(this, pivotX, pivotY));
    }

    /**
     * Compares MSCALE_X of the view's image matrix with baseMatrix by exact float equality, so any
     * difference counts as zoomed.
     */
    private boolean isZoomed(){
        float[] values = new float[9];

        getImageMatrix().getValues(values);
        float scaleX = values[0];

        baseMatrix.getValues(values);
        float originalScale = values[0];

        if(scaleX == originalScale)
            return false;
        else
            return true;
    }

    private void resetToBaseIfSmaller(){
        if(isSmallerThanBase()){
            drawMatrix.set(baseMatrix);
            setImageMatrix(drawMatrix);
        }
    }

    /**
     * When the fitted image is more than 100 pixels shorter than the view, the target fills the
     * view height; e.g. a 1920-tall view and an 800-tall image give 2.4. Otherwise the target is
     * 2.
     */
    private void updateDoubleTapScale(RectF rect) {
        if(rect.height() < getHeight() -100){
            doubleTapScale = getHeight() / rect.height();
        }else{
            doubleTapScale = 2;
        }
    }

    /**
     * Only MSCALE_X is compared, so the matrix is taken to be scaled uniformly.
     */
    final boolean isSmallerThanBase(){
        float[] values = new float[9];

        getImageMatrix().getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        baseMatrix.getValues(values);
        float originalScale = values[Matrix.MSCALE_X];
        if(scaleX < originalScale)
            return true;
        else
            return false;

    }

    /**
     * Scale relative to baseMatrix, not to the drawable: base 0.5 with current 1.5 gives 3. It
     * reads getImageMatrix, so it shows drawMatrix changes only after setImageMatrix.
     */
    final float getCurrentScale(){
        float[] values = new float[9];

        getImageMatrix().getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        baseMatrix.getValues(values);
        float originalScale = values[Matrix.MSCALE_X];
        return scaleX / originalScale;
    }


    /**
     * Builds one translation per axis: an axis where the image is at least as large as the view
     * closes any gap at an edge, and an axis where it is smaller centers the image.
     */
    final void centerImage(){
        float deltaX = 0, deltaY = 0;
        RectF rectF = getDisplayRect();

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (rectF.width() >= viewWidth) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < viewWidth) {
                deltaX = viewWidth - rectF.right;
            }
        }

        if (rectF.height() >= viewHeight) {
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < viewHeight) {
                deltaY = viewHeight - rectF.bottom;
            }
        }

        // Example: a 1080-wide view and a 540-wide image with right at 700 give deltaX = 540 - 700
        // + 270 = 110, putting left at 270, the centered position.
        if (rectF.width() < viewWidth) {
            deltaX = viewWidth * 0.5f - rectF.right + 0.5f * rectF
                    .width();
        }
        if (rectF.height() < viewHeight) {
            deltaY = viewHeight * 0.5f - rectF.bottom + 0.5f * rectF
                    .height();
        }

        Log.e("TAG", "deltaX = " + deltaX + " , deltaY = " + deltaY);
        drawMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(drawMatrix);
    }

    /**
     * 获取当前图片在屏幕上显示的大小
     * @return RectF对象
     */
    private RectF getDisplayRect() {
        // Maps the drawable's intrinsic bounds through drawMatrix, not the view's image matrix, to
        // get its rectangle in view coordinates. With no drawable it returns an empty rect at the
        // origin.
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        }
        Log.e("aaaa", rect.bottom + "  " + rect.left + "   " + rect.right + "  " + rect.top);
        return rect;
    }

    @Override
    public void onGlobalLayout() {
        if(needInit){
            Drawable d = getDrawable();
            // Returning without clearing needInit lets the fit run again on the next layout.
            if(d == null){
                return ;
            }
            Log.e("TAG", d.getIntrinsicWidth() + " , " + d.getIntrinsicHeight());

            //图片加载之后，设置图片的大小
            int viewWidth = getWidth(); //控件的宽
            int viewHeight = getHeight();   //控件的高
            int imgWidth = d.getIntrinsicWidth();   //图片的原始宽
            int imgHeight = d.getIntrinsicHeight(); //图片的原始高

            float scale = 1.0f;

            // Shrinks to fit when only one side overflows, and uses the smaller ratio when both
            // sides overflow or both are smaller. Example: 2000x1000 in a 1000x1500 view gives
            // 0.5; 500x400 in 1000x1600 gives min(2, 4) = 2. An image equal to the view on one
            // side and smaller on the other stays at 1.
            if(imgWidth > viewWidth && imgHeight <= viewHeight){
                scale = 1.0f * viewWidth / imgWidth;
            }
            if(imgHeight > viewHeight && imgWidth <= viewWidth){
                scale = 1.0f * viewHeight / imgHeight;
            }
            if(imgWidth > viewWidth && imgHeight > viewHeight){
                scale = Math.min(1.0f * viewWidth / imgWidth, 1.0f * viewHeight / imgHeight);
            }
            if(imgWidth < viewWidth && imgHeight < viewHeight){
                scale = Math.min(1.0f * viewWidth / imgWidth, 1.0f * viewHeight / imgHeight);
            }

            initScale = scale;
            Log.e("TAG", "initScale = " + initScale);

            /** 缩放之前，将图片移动到中心位置 */
            //不要管它的大小，直接都移动到中心位置。
            int dx = (viewWidth - imgWidth) / 2;
            int dy = (viewHeight - imgHeight) / 2;
            // Centering first and then scaling about the view center keeps the image centered,
            // because that center stays fixed under the scale; integer division may leave it half
            // a pixel off.
            drawMatrix.postTranslate(dx, dy);

            //执行缩放
            drawMatrix.postScale(scale, scale, getWidth()/2, getHeight()/2);

            setImageMatrix(drawMatrix);
            // Copied from getImageMatrix after setImageMatrix, so baseMatrix holds exactly the
            // transform the view uses.
            baseMatrix.set(getImageMatrix());
            needInit = false;
            // Passes the fitted rectangle, so doubleTapScale is measured against the fit.
            updateDoubleTapScale(getDisplayRect());
        }
    }

}
