package com.nortefen.kanpianzhushou.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Addresses of local pictures.
 */
public class ImageUtil {

    /**
     * The address uri (file:// or content://); the file path when uri is empty.
     */
    public static Uri buildUri(String uri, String path) {
        return TextUtils.isEmpty(uri) ? Uri.fromFile(new File(path)) : Uri.parse(uri);
    }
}
