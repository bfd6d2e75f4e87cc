package com.nortefen.kanpianzhushou.util;

import android.net.Uri;

import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.widget.ImageViewTarget;
import com.squareup.picasso.Picasso;

/**
 * Loads local pictures (file:// and content:// addresses) into image views through Picasso.
 */
public class ImageLoader {
    /** Largest side of a loaded picture, in pixels; smaller pictures keep their size. */
    private static final int MAX_SIZE = 480;
    private static Picasso instance;

    private static synchronized Picasso getInstance() {
        if (instance == null) {
            instance = new Picasso.Builder(App.getContext()).build();
        }
        return instance;
    }

    /** Main thread only. */
    public static void load(Uri uri, ImageViewTarget target) {
        getInstance().load(uri).resize(MAX_SIZE, MAX_SIZE).centerInside().onlyScaleDown().into(target);
    }
}
