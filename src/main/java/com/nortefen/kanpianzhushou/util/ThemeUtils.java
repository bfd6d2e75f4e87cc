package com.nortefen.kanpianzhushou.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ThemeUtils {
    /**
     * Colours the status bar with the given colour resource.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
