/*
 * Replacement for the image cropper view, which is not served: an image view with a crop window
 * that starts as the whole image. It draws the window's outline and an orange marker at each
 * corner; a touch takes the corner nearest the finger and moves it with the finger, inside the
 * image. saveCroppedImageAsync crops the bitmap to that window and hands the result to the
 * listener on a later pass of the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Half the side of a corner marker, in view pixels. */
    private static final float MARKER = 12;
    /** Least distance between opposite corners, in bitmap pixels. */
    private static final float MIN_SIZE = 8;
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    /** The crop window in the bitmap's pixels. */
    private RectF window;
    /** Corner being dragged: bit 0 set for the right side, bit 1 for the bottom; -1 for none. */
    private int corner = -1;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        window = bitmap == null ? null : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window == null) {
            return;
        }
        RectF shown = new RectF(window);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        paint.setColor(0xFFFF9800);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawRect(shown, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float x : new float[]{shown.left, shown.right}) {
            for (float y : new float[]{shown.top, shown.bottom}) {
                canvas.drawRect(x - MARKER, y - MARKER, x + MARKER, y + MARKER, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (window == null) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(point[0], bitmap.getWidth()));
        float y = Math.max(0, Math.min(point[1], bitmap.getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = (x > window.centerX() ? 1 : 0) | (y > window.centerY() ? 2 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) {
                    break;
                }
                if ((corner & 1) != 0) {
                    window.right = Math.max(x, window.left + MIN_SIZE);
                } else {
                    window.left = Math.min(x, window.right - MIN_SIZE);
                }
                if ((corner & 2) != 0) {
                    window.bottom = Math.max(y, window.top + MIN_SIZE);
                } else {
                    window.top = Math.min(y, window.bottom - MIN_SIZE);
                }
                invalidate();
                break;
            default:
                corner = -1;
        }
        return true;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The cropped bitmap is not saved anywhere: the uri is not used.
     */
    public void saveCroppedImageAsync(Uri saveUri) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                window.round(rect);
                Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, new CropResult(cropped));
                }
            }
        });
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
