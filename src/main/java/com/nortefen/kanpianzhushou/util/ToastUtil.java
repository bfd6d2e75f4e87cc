package com.nortefen.kanpianzhushou.util;

import android.widget.Toast;

import com.nortefen.kanpianzhushou.App;

/**
 * The app's one toast helper. Safe to call from any thread.
 */
public class ToastUtil {
    public static void show(final String message) {
        App.post(() -> Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
