package com.norralor.qrscanner.model;

import android.graphics.drawable.Drawable;

/**
 * A row of the installed apps list: its label, its package name as path, and its icon.
 */
public class MediaItem {
    private String title;
    private String path;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
