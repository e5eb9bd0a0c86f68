/*
 * Reports a stored width and height pair as the preload size for every model and position. The
 * pair arrives through onSizeReady(int, int), either set directly or delivered through the nested
 * helper, which wraps a view and hands this instance to its getSize(...) method at construction.
 * Until that call, getPreloadSize(T, int, int) returns null. Once a size is stored, the helper reference is dropped and
 * later views are ignored.
 */
package com.a.a.j;

import android.view.View;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;

/**
 * Supplies preload sizes taken from a {@link View} once that view has been measured.
 *
 * @param <T> The type of model.
 */
public class ViewPreloadSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    private int[] size;
    private SizeViewTarget viewTarget;

    public ViewPreloadSizeProvider() { }

    /**
     * Uses the size of the given {@link View} as the preload size once it is known.
     */
    public ViewPreloadSizeProvider(View view) {
        viewTarget = new SizeViewTarget(view, this);
    }

    @Override
    public int[] getPreloadSize(T model, int adapterPosition, int itemPosition) {
        // Null means no size yet; otherwise a fresh copy is returned so callers can't alter the
        // stored pair.
        return size == null ? null : Arrays.copyOf(size, size.length);
    }

    @Override
    public void onSizeReady(int width, int height) {
        size = new int[] { width, height };
        // After a size arrives the helper is no longer needed; setView(View) stays a no-op from here
        // because size is non-null.
        viewTarget = null;
    }

    /**
     * Sets the view whose size is used, unless a size or a view is already known.
     *
     * @param view
     */
    public void setView(View view) {
        // Both checks stop a second helper being made while one is pending or after a size is
        // already known.
        if (size == null && viewTarget == null) {
            viewTarget = new SizeViewTarget(view, this);
        }
    }

    private static final class SizeViewTarget extends ViewTarget<View, Object> {
        public SizeViewTarget(View view, SizeReadyCallback sizeReadyCallback) {
            super(view);
            getSize(sizeReadyCallback);
        }

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) { }
    }
}
