/*
 * Replacement for the image cropper view, which is not served: an image view whose crop window is
 * the whole image unless setCropRect sets one. saveCroppedImageAsync crops the bitmap to that
 * window and hands the result to the listener on a later pass of the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropRect;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        cropRect = null;
    }

    /**
     * Sets the crop window in the bitmap's pixels.
     */
    public void setCropRect(Rect rect) {
        cropRect = rect;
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
                Rect rect = cropRect != null ? cropRect : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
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
