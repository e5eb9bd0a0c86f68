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
public class l<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    private int[] a;
    private a b;

    public l() { }

    /**
     * Uses the size of the given {@link View} as the preload size once it is known.
     */
    public l(View view) {
        b = new a(view, this);
    }

    @Override
    public int[] getPreloadSize(T model, int adapterPosition, int itemPosition) {
        // Null means no size yet; otherwise a fresh copy is returned so callers can't alter the
        // stored pair.
        return a == null ? null : Arrays.copyOf(a, a.length);
    }

    @Override
    public void onSizeReady(int width, int height) {
        a = new int[] { width, height };
        // After a size arrives the helper is no longer needed; a(View) stays a no-op from here
        // because a is non-null.
        b = null;
    }

    /**
     * Sets the view whose size is used, unless a size or a view is already known.
     *
     * @param view
     */
    public void a(View view) {
        // Both checks stop a second helper being made while one is pending or after a size is
        // already known.
        if (a == null && b == null) {
            b = new a(view, this);
        }
    }

    private static final class a extends ViewTarget<View, Object> {
        public a(View view, SizeReadyCallback sizeReadyCallback) {
            super(view);
            getSize(sizeReadyCallback);
        }

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) { }
    }
}
